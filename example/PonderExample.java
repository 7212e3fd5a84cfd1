/*
 * Runs the mod's ponder helpers outside the game. It builds the mod class by reflection, as Forge
 * would, and prints its @Mod id. It then places a north-facing machine in a fresh Ponder scene and
 * sets up a tool grid on the machine's east face. Twenty ticks follow, and the last two are
 * rendered into a recording buffer whose quads are printed. Finally a FrontFacingChange to SOUTH
 * is applied and reverted, then one to UP is applied, with the facing printed after each step.
 */
import com.daltavo.bettergregtechponder.BetterGregTechPonder;
import com.daltavo.bettergregtechponder.client.ponder.machine.FrontFacingChange;
import com.daltavo.bettergregtechponder.client.ponder.ui.ToolGridPlacement;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.mojang.blaze3d.vertex.VertexConsumer.Vertex;

import java.util.List;

import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.fml.common.Mod;

/**
 * Plays the host's part: Forge loads the mod, then Ponder plays a scene built with its helpers.
 */
public final class PonderExample {
    public static void main(String[] args) throws Exception {
        BetterGregTechPonder.class.getConstructor().newInstance();
        System.out.println("Forge loaded mod " + BetterGregTechPonder.class.getAnnotation(Mod.class).value());

        BlockPos pos = new BlockPos(0, 0, 0);
        PonderScene scene = new PonderScene(new PonderLevel());
        MetaMachine machine = MetaMachine.place(scene.world, pos, RotationState.NON_Y_AXIS, Direction.NORTH);
        // Each call returns the same builder, so both highlights and the sneak click are set
        // before show(40) is called.
        new ToolGridPlacement(new SceneBuilder(scene), pos, Direction.EAST)
            .highlight(5).highlight(0, 20).sneakClick().show(40);

        // This prints before any tick runs, so it shows only what building the placement added to
        // scene.controls.
        System.out.println("shown: " + scene.controls.get(0));
        for (int tick = 1; tick <= 20; tick++) {
            scene.tick();
            // Only ticks 19 and 20 are drawn, which keeps the output to the end of the run.
            if (tick >= 19) draw(scene, tick);
        }

        FrontFacingChange turn = new FrontFacingChange(Direction.SOUTH);
        turn.apply(machine, pos);
        System.out.println("turned to SOUTH, faces " + machine.getFrontFacing());
        turn.revert(machine, pos);
        System.out.println("reverted, faces " + machine.getFrontFacing());
        new FrontFacingChange(Direction.UP).apply(machine, pos);
        System.out.println("asked for UP, still faces " + machine.getFrontFacing());
    }

    private static void draw(PonderScene scene, int tick) {
        MultiBufferSource buffer = new MultiBufferSource();
        scene.render(buffer, new GuiGraphics(), 0);
        System.out.println("tick " + tick + ", drawn:");
        buffer.buffers.forEach((type, drawn) -> {
            System.out.println("  " + type.texture());
            List<Vertex> v = drawn.vertices;
            // Every four recorded vertices are read as one quad, printing the first vertex's alpha
            // and vertices 0 and 2 as its corners.
            for (int i = 0; i < v.size(); i += 4) {
                System.out.printf("    alpha %.2f from %s to %s%n", v.get(i).colour().w, corner(v.get(i)), corner(v.get(i + 2)));
            }
        });
    }

    private static String corner(Vertex v) {
        return String.format("(%.2f, %.2f, %.2f)", v.pos().x, v.pos().y, v.pos().z);
    }
}
