// Stand-in for GT's ToolItemHelper: GT's item for a tool.
package com.gregtechceu.gtceu.utils;

import com.gregtechceu.gtceu.api.item.tool.GTToolType;

import java.util.Locale;

import net.minecraft.world.item.ItemStack;

public class ToolItemHelper {
    public static ItemStack getToolItem(GTToolType type) { return new ItemStack("gtceu:" + type.name().toLowerCase(Locale.ROOT), 1); }
}
