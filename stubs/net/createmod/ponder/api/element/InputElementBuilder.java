// Stand-in for Ponder's InputElementBuilder: the controls window a scene shows, as it is built.
package net.createmod.ponder.api.element;

import net.createmod.catnip.math.Pointing;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Ponder's InputElementBuilder is an interface; this stub class only records each choice in public
 * fields.
 */
public class InputElementBuilder {
    public final Vec3 anchor;
    public final Pointing pointing;
    public final int ticks;
    public boolean rightClick, sneaking;
    public ItemStack item = ItemStack.EMPTY;

    public InputElementBuilder(Vec3 anchor, Pointing pointing, int ticks) {
        this.anchor = anchor;
        this.pointing = pointing;
        this.ticks = ticks;
    }

    public InputElementBuilder rightClick() {
        rightClick = true;
        return this;
    }

    public InputElementBuilder whileSneaking() {
        sneaking = true;
        return this;
    }

    public InputElementBuilder withItem(ItemStack stack) {
        item = stack;
        return this;
    }

    @Override
    public String toString() {
        return "controls at " + anchor + " pointing " + pointing + " for " + ticks + " ticks: right-click " + rightClick
            + ", sneaking " + sneaking + ", item " + item;
    }
}
