// Stand-in for Minecraft's RenderType: how a buffer is drawn, named by its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture, boolean cull) {
}
