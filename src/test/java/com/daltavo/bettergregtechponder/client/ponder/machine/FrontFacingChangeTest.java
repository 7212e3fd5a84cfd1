/*
 * Tests FrontFacingChange, the MachineEdit that turns a machine's front. Each test places a
 * machine facing north at (1, 2, 3), then applies and reverts turns. Refused turns must change
 * nothing: a null machine, rotation state NONE, a side the state rejects, or the side already
 * faced. Revert must undo only a turn its own apply made, and only once.
 */
package com.daltavo.bettergregtechponder.client.ponder.machine;

import static net.minecraft.core.Direction.EAST;
import static net.minecraft.core.Direction.NORTH;
import static net.minecraft.core.Direction.SOUTH;
import static net.minecraft.core.Direction.UP;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.machine.MetaMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class FrontFacingChangeTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own level.
     */
    private final BlockPos pos = new BlockPos(1, 2, 3);
    private final Level level = new Level();

    private MetaMachine machine(RotationState rotation) {
        return MetaMachine.place(level, pos, rotation, NORTH);
    }

    /** the machine, its block state in the level and its block entity's state all show the side. */
    private void assertFaces(Direction side, MetaMachine machine) {
        assertEquals(side, machine.getFrontFacing());
        assertEquals(side, level.m_8055_(pos).facing());
        // Fails if a turn reaches the level's block but not the state the block entity holds.
        assertEquals(level.m_8055_(pos), machine.holder.getBlockState());
    }

    @Test
    void turnsTheFrontAndTurnsItBack() {
        MetaMachine machine = machine(RotationState.NON_Y_AXIS);
        FrontFacingChange turn = new FrontFacingChange(EAST);
        turn.apply(machine, pos);
        assertFaces(EAST, machine);
        // Revert restores the front held before apply, here east back to north.
        turn.revert(machine, pos);
        assertFaces(NORTH, machine);
    }

    @Test
    void refusalsChangeNothingAndTheirRevertMovesNothing() {
        FrontFacingChange toEast = new FrontFacingChange(EAST);
        // A null machine must not throw on either call.
        toEast.apply(null, pos);
        toEast.revert(null, pos);
        MetaMachine fixed = machine(RotationState.NONE);
        toEast.apply(fixed, pos);
        assertFaces(NORTH, fixed);

        MetaMachine machine = machine(RotationState.NON_Y_AXIS);
        FrontFacingChange toUp = new FrontFacingChange(UP);
        toUp.apply(machine, pos);
        assertFaces(NORTH, machine);
        // Another edit turns the machine east; toUp made no turn, so its revert must leave east.
        new FrontFacingChange(EAST).apply(machine, pos);
        toUp.revert(machine, pos);
        assertFaces(EAST, machine);
    }

    @Test
    void revertsOnlyATurnItMadeAndOnlyOnce() {
        MetaMachine machine = machine(RotationState.ALL);
        FrontFacingChange same = new FrontFacingChange(NORTH);
        // The machine already faces north, so this apply is no turn, and its revert must not undo
        // the later south turn.
        same.apply(machine, pos);
        new FrontFacingChange(SOUTH).apply(machine, pos);
        same.revert(machine, pos);
        assertFaces(SOUTH, machine);

        FrontFacingChange toUp = new FrontFacingChange(UP);
        toUp.apply(machine, pos);
        // ALL accepts up, so the front goes from south to up and back; the second revert below
        // must then be a no-op.
        toUp.revert(machine, pos);
        assertFaces(SOUTH, machine);
        new FrontFacingChange(EAST).apply(machine, pos);
        toUp.revert(machine, pos);
        assertFaces(EAST, machine);
    }
}
