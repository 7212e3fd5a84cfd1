// Stand-in for Minecraft's Player: what it holds in the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Player {
    public ItemStack mainHand = ItemStack.EMPTY;

    public ItemStack m_21205_() { return mainHand; }
}
