// Stand-in for Minecraft's Level: the block states and block entities at each position, air elsewhere.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final BlockState AIR = new BlockState(new Block(), null, null);
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> entities = new HashMap<>();

    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, AIR); }

    /**
     * This stub only stores the state, with no neighbour updates or block entity changes, unlike
     * Minecraft's setBlock.
     */
    public void setBlock(BlockPos pos, BlockState state) { states.put(pos, state); }

    public BlockEntity m_7702_(BlockPos pos) { return entities.get(pos); }

    public void setBlockEntity(BlockEntity be) {
        be.level = this;
        entities.put(be.pos, be);
    }
}
