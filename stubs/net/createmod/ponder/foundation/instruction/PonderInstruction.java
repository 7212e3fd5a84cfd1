// Stand-in for Ponder's PonderInstruction: one step of a scene, ticked until complete.
package net.createmod.ponder.foundation.instruction;

import net.createmod.ponder.foundation.PonderScene;

public abstract class PonderInstruction {
    public boolean isBlocking() { return false; }

    public abstract boolean isComplete();

    public abstract void tick(PonderScene scene);
}
