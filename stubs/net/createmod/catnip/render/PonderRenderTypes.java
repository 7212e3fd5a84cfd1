// Stand-in for Catnip's PonderRenderTypes: the render types Ponder draws overlays with.
package net.createmod.catnip.render;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class PonderRenderTypes {
    public static RenderType outlineTranslucent(ResourceLocation texture, boolean cull) { return new RenderType(texture, cull); }
}
