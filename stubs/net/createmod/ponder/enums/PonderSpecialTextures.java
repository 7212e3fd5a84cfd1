// Stand-in for Ponder's PonderSpecialTextures: its built-in textures.
package net.createmod.ponder.enums;

import net.minecraft.resources.ResourceLocation;

public enum PonderSpecialTextures {
    BLANK("blank.png");

    private final ResourceLocation location;

    PonderSpecialTextures(String file) { location = new ResourceLocation("ponder", "textures/special/" + file); }

    public ResourceLocation getLocation() { return location; }
}
