// Stand-in for LowDragLib's ResourceTexture: a texture file and the part of it to draw, the whole image by default.
package com.lowdragmc.lowdraglib.gui.texture;

import net.minecraft.resources.ResourceLocation;

public class ResourceTexture {
    public final ResourceLocation imageLocation;
    public float offsetX, offsetY, imageWidth = 1, imageHeight = 1;

    public ResourceTexture(String path) { imageLocation = new ResourceLocation(path); }
}
