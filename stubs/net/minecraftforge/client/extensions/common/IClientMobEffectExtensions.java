// Stand-in for Forge's IClientMobEffectExtensions: only the members this mod calls.
package net.minecraftforge.client.extensions.common;

public interface IClientMobEffectExtensions {}
