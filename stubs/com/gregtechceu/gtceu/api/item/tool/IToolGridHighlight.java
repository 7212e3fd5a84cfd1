// Stand-in for GT's IToolGridHighlight: a block that shows the 3x3 tool grid and a tip per side.
package com.gregtechceu.gtceu.api.item.tool;

import com.lowdragmc.lowdraglib.gui.texture.ResourceTexture;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public interface IToolGridHighlight {
    boolean shouldRenderGrid(Player player, BlockPos pos, BlockState state, ItemStack held, Set<GTToolType> tools);

    ResourceTexture sideTips(Player player, BlockPos pos, BlockState state, Set<GTToolType> tools, Direction side);
}
