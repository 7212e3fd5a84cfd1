package com.daltavo.bettergregtechponder.client.ponder.machine;

import com.gregtechceu.gtceu.api.machine.MetaMachine;

import net.minecraft.core.BlockPos;

/**
 * One change to a GT machine in a ponder scene, which can be put back.
 */
public interface MachineEdit {
    void apply(MetaMachine machine, BlockPos machinePos);

    void revert(MetaMachine machine, BlockPos machinePos);
}
