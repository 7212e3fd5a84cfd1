// Stand-in for Minecraft's Block: a kind of block, with no behaviour of its own.
package net.minecraft.world.level.block;

public class Block {
}
