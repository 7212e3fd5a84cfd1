// Stand-in for GT's MetaMachine: a machine whose front face is the facing of its block state.
package com.gregtechceu.gtceu.api.machine;

import com.gregtechceu.gtceu.api.data.RotationState;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class MetaMachine {
    public final MetaMachineBlockEntity holder;
    private final RotationState rotationState;

    public MetaMachine(MetaMachineBlockEntity holder, RotationState rotationState) {
        this.holder = holder;
        this.rotationState = rotationState;
    }

    public static MetaMachine place(Level level, BlockPos pos, RotationState rotationState, Direction front) {
        BlockState state = new BlockState(new Block(), rotationState.property, front);
        MetaMachineBlockEntity be = new MetaMachineBlockEntity(pos, state, rotationState);
        level.setBlock(pos, state);
        level.setBlockEntity(be);
        return be.machine;
    }

    public Level getLevel() { return holder.level; }

    public RotationState getRotationState() { return rotationState; }

    public boolean hasFrontFacing() { return rotationState != RotationState.NONE; }

    public Direction getFrontFacing() { return hasFrontFacing() ? holder.getBlockState().m_61143_(rotationState.property) : Direction.NORTH; }

    public void setFrontFacing(Direction facing) {
        if (!rotationState.test(facing) || facing == getFrontFacing()) return;
        getLevel().setBlock(holder.pos, getLevel().m_8055_(holder.pos).setValue(rotationState.property, facing));
    }
}
