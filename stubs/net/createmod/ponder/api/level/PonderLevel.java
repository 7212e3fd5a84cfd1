// Stand-in for Ponder's PonderLevel: the level a scene is built in.
package net.createmod.ponder.api.level;

import net.minecraft.world.level.Level;

public class PonderLevel extends Level {
}
