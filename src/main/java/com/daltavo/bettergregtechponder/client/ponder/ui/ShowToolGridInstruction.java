package com.daltavo.bettergregtechponder.client.ponder.ui;

import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.FadeInOutInstruction;

/**
 * Brings a {@link ToolGridElement} into the scene for a number of ticks, fading it in and out.
 */
public class ShowToolGridInstruction extends FadeInOutInstruction {
    private final ToolGridElement element;

    public ShowToolGridInstruction(ToolGridElement element, int ticks) {
        super(ticks);
        this.element = element;
    }

    @Override
    protected void show(PonderScene scene) {
        scene.addElement(element);
        element.setVisible(true);
    }

    @Override
    protected void hide(PonderScene scene) {
        element.setVisible(false);
    }

    @Override
    protected void applyFade(PonderScene scene, float fade) {
        element.setFade(fade);
    }
}
