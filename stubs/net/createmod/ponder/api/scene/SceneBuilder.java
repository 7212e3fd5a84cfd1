// Stand-in for Ponder's SceneBuilder: what scene code calls to schedule a scene's instructions.
package net.createmod.ponder.api.scene;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.PonderInstruction;
import net.minecraft.world.phys.Vec3;

public class SceneBuilder {
    private final PonderScene scene;

    public SceneBuilder(PonderScene scene) { this.scene = scene; }

    public void addInstruction(PonderInstruction instruction) { scene.instructions.add(instruction); }

    public Overlay overlay() { return new Overlay(); }

    public class Overlay {
        /**
         * This stub lists the controls at once, while Ponder schedules an instruction that shows
         * them for those ticks.
         */
        public InputElementBuilder showControls(Vec3 anchor, Pointing pointing, int ticks) {
            InputElementBuilder controls = new InputElementBuilder(anchor, pointing, ticks);
            scene.controls.add(controls);
            return controls;
        }
    }
}
