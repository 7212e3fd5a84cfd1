// Stand-in for Ponder's PonderScene: plays its instructions tick by tick and renders its visible elements.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.foundation.element.AnimatedSceneElementBase;
import net.createmod.ponder.foundation.instruction.PonderInstruction;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

public class PonderScene {
    public final PonderLevel world;
    public final List<PonderInstruction> instructions = new ArrayList<>();
    public final List<AnimatedSceneElementBase> elements = new ArrayList<>();
    /**
     * Ponder's PonderScene has no such list; here the scene keeps the controls windows it shows,
     * for reading back.
     */
    public final List<InputElementBuilder> controls = new ArrayList<>();

    public PonderScene(PonderLevel world) { this.world = world; }

    public void addElement(AnimatedSceneElementBase element) { elements.add(element); }

    public void tick() {
        for (PonderInstruction instruction : instructions) {
            if (instruction.isComplete()) continue;
            instruction.tick(this);
            if (instruction.isBlocking() && !instruction.isComplete()) break;
        }
        elements.forEach(e -> e.tick(this));
    }

    public void render(MultiBufferSource buffer, GuiGraphics graphics, float partialTicks) {
        elements.forEach(e -> e.render(world, buffer, graphics, partialTicks));
    }
}
