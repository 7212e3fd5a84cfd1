/*
 * Drives ToolGridPlacement, which shows GT's tool grid on one face of a machine, through the stub
 * Ponder scene. Each test places a NON_Y_AXIS machine facing north at the origin, queues
 * placements, then ticks and renders the scene and inspects what was drawn. Vertices are grouped
 * by texture: the blank Ponder texture for grid lines and GT tip textures for side tips, four to a
 * quad. A quad counts as highlighted when drawn at full alpha, and the controls window each
 * placement adds is read back from scene.controls.
 */
package com.daltavo.bettergregtechponder.client.ponder.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.MetaMachineBlockEntity;
import com.gregtechceu.gtceu.utils.ToolItemHelper;
import com.mojang.blaze3d.vertex.VertexConsumer.Vertex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.enums.PonderSpecialTextures;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ToolGridPlacementTest {
    /**
     * Drawn buffers are told apart only by texture: this one carries the grid lines, ROTATION the
     * wrench's front-facing tips.
     */
    private static final ResourceLocation LINES = PonderSpecialTextures.BLANK.getLocation();
    private static final ResourceLocation ROTATION = MetaMachineBlockEntity.FRONT_FACING_ROTATION.imageLocation;
    private final BlockPos pos = new BlockPos(0, 0, 0);
    private final PonderScene scene = new PonderScene(new PonderLevel());

    /** a placement on a NON_Y_AXIS machine facing north at the origin. */
    private ToolGridPlacement placement(Direction face) {
        // Every call places the machine again at the origin, so all placements in one test look at
        // the same machine.
        MetaMachine.place(scene.world, pos, RotationState.NON_Y_AXIS, Direction.NORTH);
        return new ToolGridPlacement(new SceneBuilder(scene), pos, face);
    }

    /** plays the scene on for the given ticks, then renders it: the vertices drawn per texture. */
    private Map<ResourceLocation, List<Vertex>> play(int ticks) {
        // The scene is never reset, so ticks add up: play(19) then play(1) reaches tick 20.
        for (int i = 0; i < ticks; i++) scene.tick();
        // A fresh buffer for each call, so the result holds one frame only.
        MultiBufferSource buffer = new MultiBufferSource();
        scene.render(buffer, new GuiGraphics(), 0);
        Map<ResourceLocation, List<Vertex>> drawn = new HashMap<>();
        buffer.buffers.forEach((type, consumer) -> drawn.put(type.texture(), consumer.vertices));
        return drawn;
    }

    /** the centres of the quads drawn at full alpha. */
    private static List<String> lit(List<Vertex> v) {
        List<String> centres = new ArrayList<>();
        // Steps one quad (four vertices) at a time; the first vertex's alpha stands for the whole
        // quad.
        for (int i = 0; i < v.size(); i += 4) {
            if (v.get(i).colour().w < 1) continue;
            // Midpoint of vertices 0 and 2, taken as opposite corners; for example, corners (1.01,
            // 0.75, 0.75) and (1.01, 1, 1) give 1.010 0.875 0.875.
            var c = v.get(i).pos().add(v.get(i + 2).pos(), new Vector3f()).div(2);
            // Three decimals absorb float noise, so 0.87499 still reads as 0.875.
            centres.add(String.format("%.3f %.3f %.3f", c.x, c.y, c.z));
        }
        return centres;
    }

    @Test
    void showsTheToolAndTheGridWhoseDelayedCellLightsUp() {
        // highlight(0, 20) lights its cell only after 20 ticks; show(40) runs 40 ticks plus the
        // stub's two 5-tick fades, 50 in all.
        placement(Direction.EAST).highlight(5).highlight(0, 20).show(40);
        InputElementBuilder controls = scene.controls.get(0);
        // Centre of the east face's top edge: x = 1, y = 1, z = 0.5.
        assertEquals(new Vec3(1, 1, 0.5), controls.anchor);
        assertEquals(Pointing.DOWN, controls.pointing);
        assertTrue(controls.rightClick);
        assertFalse(controls.sneaking);
        // No tool was chosen, so the controls show GT's wrench item.
        assertEquals(ToolItemHelper.getToolItem(GTToolType.WRENCH), controls.item);

        // At tick 19 the fade is min(1, min(19, 31) / 5) = 1, so lit quads reach full alpha.
        Map<ResourceLocation, List<Vertex>> drawn = play(19);
        assertEquals(Set.of(LINES, ROTATION), drawn.keySet());
        assertEquals(4 * 4, drawn.get(LINES).size());
        // Seven wrench tips against four grid-line quads; each lit centre sits at x = 1.010, 0.01
        // outside the east face.
        assertEquals(7 * 4, drawn.get(ROTATION).size());
        assertEquals(List.of("1.010 0.500 0.875"), lit(drawn.get(ROTATION)));
        // One more tick makes 20, the delay of cell 0, so its quad joins and is drawn ahead of
        // cell 5's.
        assertEquals(List.of("1.010 0.875 0.125", "1.010 0.500 0.875"), lit(play(1).get(ROTATION)));
    }

    @Test
    void optionsShapeTheControlsAndTheLitCell() {
        ItemStack item = new ItemStack("gtceu:steel_wrench", 1);
        placement(Direction.EAST).toolItem(item).toolIconLift(-2).sneakClick().highlight(42).show(40);
        InputElementBuilder controls = scene.controls.get(0);
        assertEquals(new Vec3(1, 0.5, 0.5), controls.anchor);
        assertTrue(controls.sneaking);
        assertEquals(item, controls.item);
        assertEquals(List.of("1.010 0.125 0.875"), lit(play(10).get(ROTATION)));

        // Neither hideTool nor an empty tool item adds a window, so only the first one stays.
        placement(Direction.EAST).hideTool().show(40);
        placement(Direction.EAST).toolItem(ItemStack.EMPTY).show(40);
        assertEquals(1, scene.controls.size());
    }

    @Test
    void aToolWithoutGridDrawsOneTipInTheMiddle() {
        // The stub's shouldRenderGrid answers only for the wrench, so the mallet draws no lines;
        // sideTips gives PAUSE.
        placement(Direction.EAST).tool(GTToolType.SOFT_MALLET).highlight(3).show(40);
        Map<ResourceLocation, List<Vertex>> drawn = play(10);
        ResourceLocation pause = MetaMachineBlockEntity.PAUSE.imageLocation;
        assertEquals(Set.of(pause), drawn.keySet());
        assertEquals(List.of("1.010 0.500 0.500"), lit(drawn.get(pause)));
    }

    @Test
    void withoutTipsOnlyTheLinesAreDrawn() {
        placement(Direction.EAST).hideTips().show(40);
        // Nothing is placed at (5, 0, 0); both placements still draw their four line quads, 2 × 16
        // vertices.
        new ToolGridPlacement(new SceneBuilder(scene), new BlockPos(5, 0, 0), Direction.EAST).show(40);
        Map<ResourceLocation, List<Vertex>> drawn = play(10);
        assertEquals(Set.of(LINES), drawn.keySet());
        assertEquals(2 * 16, drawn.get(LINES).size());

        placement(Direction.WEST).show(40);
        // With no local player, tips are not drawn but lines still are: three grids give 3 × 16
        // vertices.
        Minecraft.m_91087_().f_91074_ = null;
        try {
            drawn = play(10);
        } finally {
            // The Minecraft instance is static and shared by every test, so the player must be put
            // back.
            Minecraft.m_91087_().f_91074_ = new LocalPlayer();
        }
        assertEquals(Set.of(LINES), drawn.keySet());
        assertEquals(3 * 16, drawn.get(LINES).size());
    }

    @Test
    void everyVertexLiesOnTheFace() {
        placement(Direction.NORTH).show(40);
        placement(Direction.UP).show(40);
        int onNorth = 0, onUp = 0;
        for (List<Vertex> drawn : play(10).values()) {
            for (Vertex v : drawn) {
                float[] p = {v.pos().x, v.pos().y, v.pos().z};
                // The north face's plane is z = -0.01 and the up face's plane is y = 1.01, each
                // 0.01 outside the block; 1e-4 absorbs float error.
                if (Math.abs(p[2] + 0.01f) < 1e-4) onNorth++;
                if (Math.abs(p[1] - 1.01f) < 1e-4) onUp++;
                for (float c : p) assertTrue(c > -0.02f && c < 1.02f, v.toString());
            }
        }
        // North draws 4 line quads and 7 tips; up draws 4 line quads and 4 tips.
        assertEquals(List.of(4 * 4 + 7 * 4, 4 * 4 + 4 * 4), List.of(onNorth, onUp));
    }
}
