// Stand-in for Minecraft's BlockState: a block with at most one facing property and its value.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public record BlockState(Block m_60734_, DirectionProperty property, Direction facing) {
    public boolean m_61138_(DirectionProperty p) { return property != null && property.equals(p); }

    public Direction m_61143_(DirectionProperty p) { return m_61138_(p) ? facing : null; }

    public BlockState setValue(DirectionProperty p, Direction value) { return new BlockState(m_60734_, p, value); }
}
