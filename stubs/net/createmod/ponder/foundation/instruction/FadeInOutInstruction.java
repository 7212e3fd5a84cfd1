// Stand-in for Ponder's FadeInOutInstruction: shows a thing, fades it in, holds, fades it out and hides it.
package net.createmod.ponder.foundation.instruction;

import net.createmod.ponder.foundation.PonderScene;

public abstract class FadeInOutInstruction extends TickingInstruction {
    protected static final int FADE_TICKS = 5;

    public FadeInOutInstruction(int ticks) { super(false, ticks + 2 * FADE_TICKS); }

    protected abstract void show(PonderScene scene);

    protected abstract void hide(PonderScene scene);

    protected abstract void applyFade(PonderScene scene, float fade);

    @Override
    protected void firstTick(PonderScene scene) { show(scene); }

    @Override
    public void tick(PonderScene scene) {
        super.tick(scene);
        applyFade(scene, Math.min(1, Math.min(totalTicks - remainingTicks, remainingTicks) / (float) FADE_TICKS));
        if (remainingTicks == 0) hide(scene);
    }
}
