package com.daltavo.bettergregtechponder.client.ponder.ui;

import com.daltavo.bettergregtechponder.BetterGregTechPonder;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;
import com.gregtechceu.gtceu.api.item.tool.IToolGridHighlight;
import com.gregtechceu.gtceu.api.pattern.util.RelativeDirection;
import com.gregtechceu.gtceu.client.util.RenderUtil;
import com.lowdragmc.lowdraglib.gui.texture.ResourceTexture;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.createmod.catnip.render.PonderRenderTypes;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.enums.PonderSpecialTextures;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.element.AnimatedSceneElementBase;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * GT's 3x3 tool grid drawn on one face of a block in the ponder scene - the face is cut by
 * {@code DIVISIONS} into a 3x3 of cells, and each cell shows the tip texture of the side its
 * {@code CELL_DIRECTION} entry points to, resolved through
 * {@code RelativeDirection.getActualDirection(face)}.
 *
 * <p>the grid and the tips come from the block's {@link IToolGridHighlight}, asked with the local
 * player and the given tool. when the block does not render the grid for the tool, only the face's
 * own tip is drawn in the middle of the face.
 *
 * <p>drawn render-last on a 16x16 canvas in face-local units, moved and rotated onto the face.
 */
public class ToolGridElement extends AnimatedSceneElementBase {

    /** below this fade the element draws nothing. */
    private static final float MIN_FADE = 0.0625f;

    private final BlockPos pos;
    private final Direction face;
    private final GTToolType tool;
    private final boolean tips;
    /**
     * the List.copyOf snapshot taken in ToolGridPlacement.show.
     */
    private final List<ToolGridPlacement.Highlight> highlights;

    /** per-side tip textures, re-read every frame. index = world {@link Direction} ordinal. */
    private final ResourceTexture[] sideTips = new ResourceTexture[6];
    /**
     * set by refreshTips every frame. it is false only when shouldRenderGrid answers false.
     */
    private boolean grid = true;
    /** ticks since the element was last reset. */
    private int ticksShown;
    /** a failing tip lookup is logged only once. */
    private boolean reportedTips;
    /**
     * like reportedTips, reset never clears this.
     */
    private boolean reportedNoCells;

    ToolGridElement(ToolGridPlacement.Plan plan) {
        this.pos = plan.pos();
        this.face = plan.face();
        this.tool = plan.tool();
        this.tips = plan.tips();
        this.highlights = plan.highlights();
    }

    /** moves the current pose onto the face, one canvas unit per pixel of a 16x16 face. */
    private void applyCanvas(PoseStack ms, Direction spin) {
        // lift the canvas slightly off the face so it does not sit in the block's own surface.
        ms.m_252880_(face.m_122429_() * PLANE_LIFT, face.m_122430_() * PLANE_LIFT, face.m_122431_() * PLANE_LIFT);
        // the lift runs before moveToFace, so it stays along the face normal in block units: 0.01
        // on x, y or z.
        RenderUtil.moveToFace(ms, new Vector3f(pos.m_123341_() + 0.5f, pos.m_123342_() + 0.5f, pos.m_123343_() + 0.5f), face);
        RenderUtil.rotateToFace(ms, face, spin);
        // one block = 16 canvas units.
        ms.m_85841_(1 / 16f, 1 / 16f, 0);
        // center the 16x16 canvas on the face.
        ms.m_252880_(-SIZE / 2, -SIZE / 2, 0);
    }

    @Override
    public void reset(PonderScene scene) {
        // each reset restarts the highlight delays.
        ticksShown = 0;
    }

    @Override
    public void tick(PonderScene scene) {
        // the clock the highlight delays are measured against.
        ticksShown++;
    }

    @Override
    protected void renderLast(PonderLevel world, MultiBufferSource buffer, GuiGraphics graphics, float fade, float partialTicks) {
        if (fade < MIN_FADE) return;

        boolean hasTips = refreshTips(world);
        PoseStack ms = graphics.m_280168_();
        // the pose is pushed before the try and popped after the catch, so a draw that throws
        // still leaves the pose stack balanced.
        ms.m_85836_();
        // side faces shown without the grid are spun to NORTH; everything else uses SOUTH.
        applyCanvas(ms, grid || face.m_122434_() == Direction.Axis.Y ? Direction.SOUTH : Direction.NORTH);
        PoseStack.Pose pose = ms.m_85850_();

        try {
            if (grid) {
                drawGrid(buffer, pose, fade);
                // tips are only drawn over the grid when refreshTips found a provider.
                if (hasTips) drawCellTips(buffer, pose, fade);
            } else if (hasTips) {
                // no grid: one icon for the whole face.
                drawFaceTip(buffer, pose, fade);
            }
        } catch (Throwable t) {
            // a failing draw must not break the whole frame.
            BetterGregTechPonder.LOGGER.error("BetterGregTechPonder: drawing the tool grid on {} at {} threw", face, pos, t);
        }
        ms.m_85849_();
    }

    /** the two interior lines in each direction that split the face into the 3x3, one quad per line. */
    private void drawGrid(MultiBufferSource buffer, PoseStack.Pose pose, float fade) {
        VertexConsumer vc = buffer.m_6299_(lineType());
        float half = LINE_WIDTH / 2;
        // only the inner boundaries 4 and 12 get a line; 0 and 16 are the face's own edges.
        for (int i = 1; i < DIVISIONS.length - 1; i++) {
            float d = DIVISIONS[i];
            // each line is a quad LINE_WIDTH thick, centered on its boundary (3.7..4.3 for d = 4),
            // that runs across the whole 16.
            quad(vc, pose, d - half, 0, d + half, SIZE, null, GRID_R, GRID_G, GRID_B, fade);
            quad(vc, pose, 0, d - half, SIZE, d + half, null, GRID_R, GRID_G, GRID_B, fade);
        }
    }

    /** each cell's side tip, white, dimmed unless the cell is active. */
    private void drawCellTips(MultiBufferSource buffer, PoseStack.Pose pose, float fade) {
        // cells are grouped by texture so each texture gets one buffer.
        Map<ResourceLocation, List<Integer>> byTexture = new LinkedHashMap<>();
        for (int cell = 0; cell < CELL_DIRECTION.length; cell++) {
            ResourceTexture tex = tip(cell);
            if (tex != null) {
                // the LinkedHashMap keeps first-seen order, so textures draw in the same order
                // every frame. cells whose side has no tip are left out.
                byTexture.computeIfAbsent(tex.imageLocation, l -> new ArrayList<>()).add(cell);
            }
        }
        for (var e : byTexture.entrySet()) {
            // one render type per texture, because the texture is part of the type.
            VertexConsumer vc = buffer.m_6299_(PonderRenderTypes.outlineTranslucent(e.getKey(), false));
            for (int cell : e.getValue()) {
                float[] at = iconOrigin(cell);
                // tip(cell) is read again here. sideTips does not change between the two loops, so
                // this is the same texture as the map key.
                quad(vc, pose, at[0], at[1], at[0] + 4, at[1] + 4, tip(cell), 1f, 1f, 1f, fade * cellAlpha(cell));
            }
        }
    }

    /** without the grid: the face's own tip, centered on the face. */
    private void drawFaceTip(MultiBufferSource buffer, PoseStack.Pose pose, float fade) {
        ResourceTexture tex = sideTips[face.ordinal()];
        if (tex == null) return;
        VertexConsumer vc = buffer.m_6299_(PonderRenderTypes.outlineTranslucent(tex.imageLocation, false));
        // ICON_ORIGIN 4 plus ICON_SIZE 8 covers 4..12, exactly the middle cell's square.
        quad(vc, pose, ICON_ORIGIN, ICON_ORIGIN, ICON_ORIGIN + ICON_SIZE, ICON_ORIGIN + ICON_SIZE, tex, 1f, 1f, 1f, fade);
    }

    /**
     * with highlights, only those cells are at full alpha, each from its delay on; without, the cell
     * pointing at the face itself is. every other cell is dimmed.
     */
    private float cellAlpha(int cell) {
        if (highlights.isEmpty()) {
            // without highlights, only cells whose resolved direction equals the face are focused;
            // every other cell is dimmed.
            return CELL_DIRECTION[cell].getActualDirection(face) == face ? ICON_ALPHA_FOCUS : ICON_ALPHA_DIM;
        }
        for (var h : highlights) {
            // one cell may have several highlights; the earliest delay that has passed lights it.
            // delays count from the last reset.
            if (h.cell() == cell && ticksShown >= h.delayTicks()) return ICON_ALPHA_FOCUS;
        }
        return ICON_ALPHA_DIM;
    }

    /** the tip for this cell, read against the same actual direction the alpha uses, or null for an empty cell. */
    @Nullable
    private ResourceTexture tip(int cell) {
        return sideTips[CELL_DIRECTION[cell].getActualDirection(face).ordinal()];
    }

    /** origin of a cell's icon on the 16x16 canvas; cells are counted row by row from the top. */
    private static float[] iconOrigin(int cell) {
        // cells are counted row by row from the top, but canvas y grows upward, so row 0 takes the
        // highest band: cell 0 starts at (0, 12) and cell 7 at (6, 0).
        int row = cell / 3;
        int col = cell % 3;
        // the corner bands are 4 units wide and the icon is 4, so it fills them. the middle band
        // (4..12) is 8 wide, so +2 centers the icon there: cell 4 covers 6..10 on both axes.
        return new float[] {DIVISIONS[col] + (col == 1 ? 2 : 0), DIVISIONS[2 - row] + (row == 1 ? 2 : 0)};
    }

    /**
     * re-reads the per-side tips from the block's {@link IToolGridHighlight} every frame and decides
     * whether the grid shows. returns false when tips are off, there is no local player or the block
     * has no {@link IToolGridHighlight}; the grid lines are then drawn alone.
     */
    private boolean refreshTips(PonderLevel world) {
        // cleared first so that a side which fails or is skipped never keeps the previous frame's
        // tip.
        Arrays.fill(sideTips, null);
        // reset every frame, so the grid lines always draw when tips are off, there is no player
        // or there is no IToolGridHighlight.
        grid = true;
        if (!tips) return false;
        // the player comes from the running client, not from the ponder level.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return false;
        BlockEntity be = world.m_7702_(pos);
        BlockState state = world.m_8055_(pos);
        // the block entity is asked before the block.
        IToolGridHighlight gridHighlight = be instanceof IToolGridHighlight entity ? entity
            : state.m_60734_() instanceof IToolGridHighlight block ? block : null;
        if (gridHighlight == null) return false;
        // the provider is asked about this one tool only.
        Set<GTToolType> tools = Set.of(tool);
        // asked with whatever the local player holds in the main hand.
        ItemStack held = player.m_21205_();
        try {
            grid = gridHighlight.shouldRenderGrid(player, pos, state, held, tools);
            // warn only when highlights asked for cells this grid does not render.
            if (!grid && !highlights.isEmpty()) reportNoCells();
            for (Direction side : Direction.values()) {
                sideTips[side.ordinal()] = gridHighlight.sideTips(player, pos, state, tools, side);
            }
        } catch (Throwable t) {
            // only the tips are dropped; grid keeps whatever shouldRenderGrid already answered.
            if (!reportedTips) {
                // reset never clears this flag, so the error is logged once for the element's
                // whole life, not once per replay.
                reportedTips = true;
                BetterGregTechPonder.LOGGER.error(
                    "BetterGregTechPonder: asking the block at {} for its tool tips threw - the cells stay empty for this segment", pos, t);
            }
            Arrays.fill(sideTips, null);
        }
        // still true after a throw, so drawCellTips runs, but every cell is null and nothing is
        // drawn.
        return true;
    }

    /** warns once per element. */
    private void reportNoCells() {
        if (reportedNoCells) return;
        reportedNoCells = true;
        BetterGregTechPonder.LOGGER.warn(
            "BetterGregTechPonder: the tool {} does not open the 3x3 grid on the block at {} - only one icon is drawn on {} and highlight(...) is ignored", tool, pos, face);
    }

    // ---- line rendering ----

    /** the blank-textured translucent outline type the grid lines are drawn with. */
    private static RenderType lineType() {
        return PonderRenderTypes.outlineTranslucent(PonderSpecialTextures.BLANK.getLocation(), false);
    }

    /** one quad on the canvas; without a texture every UV is zero. */
    private static void quad(VertexConsumer vc, PoseStack.Pose pose, float x1, float y1, float x2, float y2, @Nullable ResourceTexture tex, float r, float g, float b, float a) {
        // the grid lines depend on this: with lineType()'s blank texture they sample a single
        // texel.
        float u = tex == null ? 0 : tex.offsetX;
        float v = tex == null ? 0 : tex.offsetY;
        float uw = tex == null ? 0 : tex.imageWidth;
        float vh = tex == null ? 0 : tex.imageHeight;
        // every quad uses the same corner order: (x1,y2), (x2,y2), (x2,y1), (x1,y1). the texture's
        // v origin lands on y1 and v + vh on y2.
        vertex(vc, pose, x1, y2, u, v + vh, r, g, b, a);
        vertex(vc, pose, x2, y2, u + uw, v + vh, r, g, b, a);
        vertex(vc, pose, x2, y1, u + uw, v, r, g, b, a);
        vertex(vc, pose, x1, y1, u, v, r, g, b, a);
    }

    private static void vertex(VertexConsumer vc, PoseStack.Pose pose, float x, float y, float u, float v, float r, float g, float b, float a) {
        // the normal is +z in canvas space for every vertex.
        vc.m_252986_(pose.m_252922_(), x, y, 0).m_85950_(r, g, b, a).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(0xf000f0).m_252939_(pose.m_252943_(), 0, 0, 1).m_5752_();
    }

    // ---- constants ----

    private static final float SIZE = 16;
    /** how far the canvas sits off the block face, in blocks. */
    private static final float PLANE_LIFT = 0.01f;
    /**
     * the cell boundaries: corner cells are 4 units wide and the middle cell is 8.
     */
    private static final float[] DIVISIONS = {0, 4, 12, 16};
    private static final float LINE_WIDTH = 0.60f;
    private static final float ICON_ORIGIN = 4;
    private static final float ICON_SIZE = 8;
    private static final float GRID_R = 0.45f;
    private static final float GRID_G = 0.45f;
    private static final float GRID_B = 1.0f;
    /**
     * both alphas are multiplied by the element's fade.
     */
    private static final float ICON_ALPHA_FOCUS = 1.0f;
    private static final float ICON_ALPHA_DIM = 0.26666668f;

    /** the side each cell of the 3x3 stands for, relative to the viewed face, row by row. */
    private static final RelativeDirection[] CELL_DIRECTION = {
        RelativeDirection.BACK, RelativeDirection.UP, RelativeDirection.BACK,
        RelativeDirection.LEFT, RelativeDirection.FRONT, RelativeDirection.RIGHT,
        RelativeDirection.BACK, RelativeDirection.DOWN, RelativeDirection.BACK,
    };
}
