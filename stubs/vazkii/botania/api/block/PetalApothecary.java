// Stand-in for Botania's PetalApothecary: only the members this mod calls.
package vazkii.botania.api.block;

public interface PetalApothecary {
    enum State { EMPTY, WATER, LAVA }
    State getFluid();
    void setFluid(State fluid);
}
