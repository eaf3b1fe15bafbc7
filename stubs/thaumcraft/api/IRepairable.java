// Stand-in for Thaumcraft API's IRepairable: only the members this mod calls.
package thaumcraft.api;

public interface IRepairable {}
