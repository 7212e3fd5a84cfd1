package com.daltavo.bettergregtechponder.client.ponder.ui;

import com.daltavo.bettergregtechponder.BetterGregTechPonder;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;
import com.gregtechceu.gtceu.utils.ToolItemHelper;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Builds one tool-grid segment on a block face: which tool, which cells light up, and the floating
 * tool icon with its right-click.
 */
public final class ToolGridPlacement {
    private final SceneBuilder builder;
    private final BlockPos pos;
    private final Direction face;
    private final List<Highlight> highlights = new ArrayList<>();

    /**
     * WRENCH unless tool(...) is called.
     */
    private GTToolType tool = GTToolType.WRENCH;
    private boolean tips = true;
    private boolean toolIcon = true;
    private boolean sneakClick;
    private Pointing iconPointing = Pointing.DOWN;
    /** null = the default lift, see {@link #toolIconLift}. */
    @Nullable
    private Double iconLift;
    @Nullable
    private ItemStack iconOverride;


    public ToolGridPlacement(SceneBuilder builder, BlockPos pos, Direction face) {
        this.builder = builder;
        this.pos = pos;
        this.face = face;
    }

    public ToolGridPlacement tool(GTToolType type) {
        this.tool = type;
        return this;
    }

    /**
     * the item shown in the tool icon; the stack is copied. the default is
     * {@link ToolItemHelper#getToolItem(GTToolType)} for the chosen tool.
     */
    public ToolGridPlacement toolItem(ItemStack icon) {
        // copied, so later changes to the caller's stack do not reach the icon.
        this.iconOverride = icon.m_41777_();
        return this;
    }

    /** which way the icon's arrow points. */
    public ToolGridPlacement toolIcon(Pointing pointing) {
        this.iconPointing = pointing;
        return this;
    }

    /**
     * how far the icon floats above the face's center, in blocks; negative values count as 0.
     * unset, it is one block for UP and half a block for every other face.
     */
    public ToolGridPlacement toolIconLift(double blocks) {
        // for example, -2 becomes 0, which anchors the icon right on the face's center.
        this.iconLift = Math.max(0, blocks);
        return this;
    }

    /** shows the click as a sneaking right-click. */
    public ToolGridPlacement sneakClick() {
        this.sneakClick = true;
        return this;
    }

    /** no tool icon, only the grid. */
    public ToolGridPlacement hideTool() {
        this.toolIcon = false;
        return this;
    }

    /** no side tips on the grid, only the lines. */
    public ToolGridPlacement hideTips() {
        // with tips off, the grid lines still draw and the warning about an unopened grid never
        // fires.
        this.tips = false;
        return this;
    }

    /**
     * marks a cell as active: it is drawn at full alpha while the others are dimmed. with any
     * highlights set, they decide which cells light up; without, the cell facing the face does.
     * cells: {@code 0} top-left, {@code 2} top-right, {@code 4} center, {@code 6} bottom-left, {@code 8} bottom-right;
     * values outside 0..8 are clamped.
     */
    public ToolGridPlacement highlight(int cell) {
        return highlight(cell, 0);
    }

    /** the cell lights from the given element tick on: delay 0 is visible from the segment's first frame; negative delays count as 0. */
    public ToolGridPlacement highlight(int cell, int tick) {
        // a cell may be added more than once; the earliest delay that has passed lights it.
        highlights.add(new Highlight(clamp(cell), Math.max(0, tick)));
        return this;
    }

    public void show(int ticks) {
        // the icon and the grid get the same ticks, and the icon instruction is added first.
        if (toolIcon) showToolIcon(ticks);
        // highlights are copied, so highlight() calls made after show() do not change this
        // segment. each show() builds a fresh element, so one placement can show several segments.
        builder.addInstruction(new ShowToolGridInstruction(new ToolGridElement(new Plan(
            pos, face, tool, tips, List.copyOf(highlights))), ticks));
    }

    /** the floating tool icon with a right-click, anchored above the face's center ({@link #toolIconLift}). */
    private void showToolIcon(int ticks) {
        // an override always wins, even after tool(...) changes.
        ItemStack icon = iconOverride != null ? iconOverride : defaultToolItem(tool);
        // with no usable item there is no controls overlay at all, not even the right-click.
        if (icon == null || icon.m_41619_()) return;
        double lift = iconLift != null ? iconLift : (face == Direction.UP ? 1.0 : 0.5);
        // the lift is added to y only, so side faces get their icon raised, not pushed outward.
        // offsets with the default lift: NORTH gives (0, +0.5, -0.5), UP gives (0, +1.5, 0).
        Vec3 anchor = Vec3.m_82512_(pos).m_82520_(face.m_122429_() * 0.5, face.m_122430_() * 0.5 + lift, face.m_122431_() * 0.5);
        InputElementBuilder input = builder.overlay().showControls(anchor, iconPointing, ticks);
        if (sneakClick) {
            input.whileSneaking();
        }
        input.rightClick();
        input.withItem(icon);
    }

    private static int clamp(int cell) {
        // 9 becomes 8 and -1 becomes 0, so a wrong index lights an edge cell instead of failing.
        return Math.max(0, Math.min(8, cell));
    }

    /**
     * the tool's default item from {@link ToolItemHelper#getToolItem(GTToolType)}, or null when there
     * is none or building it throws; the grid still shows, only the icon is skipped, and the warning
     * names {@link #toolItem(ItemStack)} as the way out.
     */
    @Nullable
    private static ItemStack defaultToolItem(GTToolType tool) {
        try {
            ItemStack icon = ToolItemHelper.getToolItem(tool);
            // an empty stack is treated the same as no item.
            return icon == null || icon.m_41619_() ? null : icon;
        } catch (Throwable t) {
            // a failing lookup only drops the icon, never the grid.
            BetterGregTechPonder.LOGGER.warn("BetterGregTechPonder: cannot build a default item icon for the tool {} - pass toolItem(stack) to choose one yourself; this segment keeps the grid and drops the icon", tool, t);
            return null;
        }
    }

    record Plan(BlockPos pos, Direction face, GTToolType tool, boolean tips, List<Highlight> highlights) {
    }

    /**
     * built only through highlight(...), so cell is in 0..8 and delayTicks is never negative.
     */
    record Highlight(int cell, int delayTicks) {
    }
}
