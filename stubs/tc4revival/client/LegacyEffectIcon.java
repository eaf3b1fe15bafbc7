// Stand-in for tc4revival's LegacyEffectIcon: only the members this mod calls.
package tc4revival.client;

import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public record LegacyEffectIcon(int column, int row) implements IClientMobEffectExtensions {}
