// Stand-in for Ponder's AnimatedSceneElementBase: a scene element drawn while visible, at its fade.
package net.createmod.ponder.foundation.element;

import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

public abstract class AnimatedSceneElementBase {
    private boolean visible;
    private float fade;

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setFade(float fade) { this.fade = fade; }

    public void reset(PonderScene scene) {
    }

    public void tick(PonderScene scene) {
    }

    public void render(PonderLevel world, MultiBufferSource buffer, GuiGraphics graphics, float partialTicks) {
        if (visible) renderLast(world, buffer, graphics, fade, partialTicks);
    }

    protected void renderLast(PonderLevel world, MultiBufferSource buffer, GuiGraphics graphics, float fade, float partialTicks) {
    }
}
