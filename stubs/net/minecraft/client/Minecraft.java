// Stand-in for the Minecraft client: one instance, with a local player as while a Ponder screen is open.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_ = new LocalPlayer();

    public static Minecraft m_91087_() { return INSTANCE; }
}
