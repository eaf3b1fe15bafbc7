// Stand-in for tc4revival's TCConfig: only the members this mod calls.
package tc4revival.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class TCConfig {
    private static final ForgeConfigSpec.Builder SB = new ForgeConfigSpec.Builder(), CB = new ForgeConfigSpec.Builder();
    public static final class Server { public final ForgeConfigSpec.BooleanValue hardNodes = SB.define("hardNodes", false); }
    public static final class Client { public final ForgeConfigSpec.BooleanValue crookedLabels = CB.define("crookedLabels", true); }
    public static final Server SERVER = new Server();
    public static final Client CLIENT = new Client();
    public static final ForgeConfigSpec SERVER_SPEC = SB.build(), CLIENT_SPEC = CB.build();
}
