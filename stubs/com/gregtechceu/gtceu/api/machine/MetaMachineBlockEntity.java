// Stand-in for GT's machine block entity: holds a MetaMachine and shows the tool grid for it.
package com.gregtechceu.gtceu.api.machine;

import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;
import com.gregtechceu.gtceu.api.item.tool.IToolGridHighlight;
import com.lowdragmc.lowdraglib.gui.texture.ResourceTexture;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MetaMachineBlockEntity extends BlockEntity implements IToolGridHighlight {
    public static final ResourceTexture FRONT_FACING_ROTATION = new ResourceTexture("gtceu:textures/gui/overlay/tool_front_facing_rotation.png");
    public static final ResourceTexture PAUSE = new ResourceTexture("gtceu:textures/gui/overlay/tool_pause.png");
    public final MetaMachine machine;

    public MetaMachineBlockEntity(BlockPos pos, BlockState state, RotationState rotationState) {
        super(pos, state);
        machine = new MetaMachine(this, rotationState);
    }

    public BlockEntity getSelf() { return this; }

    @Override
    public boolean shouldRenderGrid(Player player, BlockPos pos, BlockState state, ItemStack held, Set<GTToolType> tools) {
        return tools.contains(GTToolType.WRENCH);
    }

    @Override
    public ResourceTexture sideTips(Player player, BlockPos pos, BlockState state, Set<GTToolType> tools, Direction side) {
        if (tools.contains(GTToolType.WRENCH)) return machine.getRotationState().test(side) ? FRONT_FACING_ROTATION : null;
        return tools.contains(GTToolType.SOFT_MALLET) ? PAUSE : null;
    }
}
