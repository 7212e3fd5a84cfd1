// Stand-in for blaze3d's PoseStack: a stack of JOML transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f(), new Matrix3f())); }

    public void m_85836_() { stack.push(new Pose(new Matrix4f(m_85850_().m_252922_()), new Matrix3f(m_85850_().m_252943_()))); }

    public void m_85849_() { stack.pop(); }

    public Pose m_85850_() { return stack.peek(); }

    public void m_252880_(float x, float y, float z) { m_85850_().m_252922_().translate(x, y, z); }

    /**
     * Scales only the 4x4 matrix, where Minecraft's also adjusts normals for negative or uneven
     * scales.
     */
    public void m_85841_(float x, float y, float z) { m_85850_().m_252922_().scale(x, y, z); }

    public void rotate(float angle, float x, float y, float z) {
        m_85850_().m_252922_().rotate(angle, x, y, z);
        m_85850_().m_252943_().rotate(angle, x, y, z);
    }

    public record Pose(Matrix4f m_252922_, Matrix3f m_252943_) {
    }
}
