package com.daltavo.bettergregtechponder.client.ponder.machine;

import com.daltavo.bettergregtechponder.BetterGregTechPonder;
import com.gregtechceu.gtceu.api.machine.MetaMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Turns the front face of one GT machine and can turn it back.
 *
 * <p>both halves of the turn matter: the meta machine's facing, and the rotation property on the
 * block state, which is synced to the machine's holder once it shows the new side.
 */
public final class FrontFacingChange implements MachineEdit {
    private final Direction facing;

    /** the facing to put back, taken off the machine before the turn; null once reverted or never applied. */
    @Nullable
    private Direction previous;

    /** a turn happened and has not been put back. guards against double reverts and blind reverts. */
    private boolean applied;

    public FrontFacingChange(Direction facing) {
        this.facing = facing;
    }

    @Override
    public void apply(MetaMachine machine, BlockPos machinePos) {
        if (machine == null) {
            report(machinePos, "there is no machine here");
            return;
        }
        // ask first whether the machine has a front face at all.
        if (!machine.hasFrontFacing()) {
            report(machinePos, "this machine has no front face");
            return;
        }
        Direction before = machine.getFrontFacing();
        if (before == facing) return; // already there: nothing moved, and a later revert must not move it either.

        if (!turn(machine, machinePos, facing)) return;
        previous = before;
        applied = true;
    }

    @Override
    public void revert(MetaMachine machine, BlockPos machinePos) {
        // the one-shot contract: clear before acting so a second revert is a no-op even if this one throws.
        Direction before = previous;
        boolean wasApplied = applied;
        previous = null;
        applied = false;
        if (!wasApplied || before == null || machine == null) return;
        turn(machine, machinePos, before);
    }

    /**
     * sets the machine's facing and syncs the block state. false when a step throws, when the block
     * state did not take the new side, or when the machine's facing is not the target afterwards.
     */
    private boolean turn(MetaMachine machine, BlockPos machinePos, Direction target) {
        try {
            machine.setFrontFacing(target);
        } catch (Throwable t) {
            BetterGregTechPonder.LOGGER.error("BetterGregTechPonder: turning the front of the machine at {} to {} threw",
                machinePos, target, t);
            return false;
        }
        // verify the block's rotation property shows the new side before syncing it.
        BlockState turned;
        try {
            turned = machine.getLevel() == null ? null : machine.getLevel().m_8055_(machinePos);
        } catch (Throwable t) {
            BetterGregTechPonder.LOGGER.error("BetterGregTechPonder: reading the block state of the machine at {} threw",
                machinePos, t);
            return false;
        }
        if (turned == null || !turned.m_61138_(machine.getRotationState().property) || turned.m_61143_(machine.getRotationState().property) != target) {
            report(machinePos, "that side cannot become the front face");
            return false;
        }
        try {
            machine.holder.getSelf().m_155250_(turned);
        } catch (Throwable t) {
            BetterGregTechPonder.LOGGER.error("BetterGregTechPonder: syncing the block state of the machine at {} threw",
                machinePos, t);
            return false;
        }
        return machine.getFrontFacing() == target;
    }

    /** a turn that did not take is logged and dropped. */
    private void report(BlockPos machinePos, String reason) {
        BetterGregTechPonder.LOGGER.error("BetterGregTechPonder: cannot turn the front of the machine at {} "
            + "to {}: {}", machinePos, facing, reason);
    }
}
