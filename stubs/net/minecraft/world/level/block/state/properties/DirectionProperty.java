// Stand-in for Minecraft's DirectionProperty: a block state property whose value is a side.
package net.minecraft.world.level.block.state.properties;

public record DirectionProperty(String name) {
}
