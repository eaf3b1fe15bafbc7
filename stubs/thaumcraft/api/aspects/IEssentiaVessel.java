// Stand-in for Thaumcraft API's IEssentiaVessel: only the members this mod calls.
package thaumcraft.api.aspects;

public interface IEssentiaVessel {}
