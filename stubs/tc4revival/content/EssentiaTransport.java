// Stand-in for tc4revival's EssentiaTransport: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.Direction;
import tc4revival.aspect.Aspect;

public interface EssentiaTransport {
    boolean connectable(Direction face);
    boolean canInput(Direction face);
    boolean canOutput(Direction face);
    int suction(Direction face);
    int minimumSuction();
    Aspect suctionType(Direction face);
    Aspect essentiaType(Direction face);
    int essentiaAmount(Direction face);
    int takeEssentia(Aspect aspect, int amount, Direction face);
    int addEssentia(Aspect aspect, int amount, Direction face);
}
