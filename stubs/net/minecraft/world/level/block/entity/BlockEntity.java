// Stand-in for Minecraft's BlockEntity: the data at one position, with the block state it last took.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    public final BlockPos pos;
    public Level level;
    private BlockState state;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public BlockState getBlockState() { return state; }

    public void m_155250_(BlockState state) { this.state = state; }
}
