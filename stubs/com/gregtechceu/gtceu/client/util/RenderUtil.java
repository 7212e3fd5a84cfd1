// Stand-in for GT's RenderUtil: moves and turns a pose onto a block face.
package com.gregtechceu.gtceu.client.util;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.Direction;

import org.joml.Vector3f;

public class RenderUtil {
    private static final float QUARTER = (float) (Math.PI / 2);

    public static void moveToFace(PoseStack ms, Vector3f centre, Direction face) {
        ms.m_252880_(centre.x + face.m_122429_() * 0.5f, centre.y + face.m_122430_() * 0.5f, centre.z + face.m_122431_() * 0.5f);
    }

    public static void rotateToFace(PoseStack ms, Direction face, Direction spin) {
        if (face.m_122434_() == Direction.Axis.Y) {
            ms.m_85841_(1, -1, 1);
            ms.rotate(QUARTER * (face == Direction.UP ? 1 : -1), 1, 0, 0);
            if (face == Direction.DOWN && spin.m_122434_() == Direction.Axis.Z) spin = spin.getOpposite();
        } else {
            ms.m_85841_(-1, -1, -1);
            ms.rotate(QUARTER * switch (face) { case WEST -> 1; case SOUTH -> 2; case EAST -> -1; default -> 0; }, 0, 1, 0);
        }
        ms.rotate(QUARTER * switch (spin) { case EAST -> 1; case SOUTH -> 2; case WEST -> 3; default -> 0; }, 0, 0, 1);
    }
}
