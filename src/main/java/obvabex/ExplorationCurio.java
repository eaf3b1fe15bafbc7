/*
 * An unstackable item carrying two strings for other code to read while it is worn; the
 * constructor checks neither value.
 */
package obvabex;

import net.minecraft.world.item.Item;

/** A worn curio: its type (belt, tentacle, discount) and, for discount rings, the aspect. */
public class ExplorationCurio extends Item {
    public final String type;
    public final String aspect;

    public ExplorationCurio(String type, String aspect) {
        super(new Item.Properties().m_41487_(1));
        this.type = type;
        this.aspect = aspect;
    }
}
