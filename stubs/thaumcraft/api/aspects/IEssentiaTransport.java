// Stand-in for Thaumcraft API's IEssentiaTransport: only the members this mod calls.
package thaumcraft.api.aspects;

public interface IEssentiaTransport extends tc4revival.content.EssentiaTransport {}
