// Stand-in for Ponder's TickingInstruction: an instruction that lasts a number of ticks.
package net.createmod.ponder.foundation.instruction;

import net.createmod.ponder.foundation.PonderScene;

public abstract class TickingInstruction extends PonderInstruction {
    private final boolean blocking;
    protected final int totalTicks;
    protected int remainingTicks;

    public TickingInstruction(boolean blocking, int ticks) {
        this.blocking = blocking;
        totalTicks = remainingTicks = ticks;
    }

    protected void firstTick(PonderScene scene) {
    }

    @Override
    public boolean isBlocking() { return blocking; }

    @Override
    public boolean isComplete() { return remainingTicks <= 0; }

    @Override
    public void tick(PonderScene scene) {
        if (remainingTicks == totalTicks) firstTick(scene);
        remainingTicks--;
    }
}
