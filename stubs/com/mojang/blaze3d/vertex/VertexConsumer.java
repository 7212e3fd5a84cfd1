// Stand-in for blaze3d's VertexConsumer: records each finished vertex's world position, colour and uv.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();
    private Vector3f pos;
    private Vector4f colour;
    private float u, v;

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        pos = pose.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        colour = new Vector4f(r, g, b, a);
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /**
     * This stub ignores overlay, light and normal, unlike Minecraft's buffers, which write them
     * into each vertex.
     */
    public VertexConsumer m_86008_(int overlay) { return this; }

    public VertexConsumer m_85969_(int light) { return this; }

    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }

    public void m_5752_() { vertices.add(new Vertex(pos, colour, u, v)); }

    public record Vertex(Vector3f pos, Vector4f colour, float u, float v) {
    }
}
