// Stand-in for GT's RelativeDirection: a side named relative to a viewed face.
package com.gregtechceu.gtceu.api.pattern.util;

import net.minecraft.core.Direction;

public enum RelativeDirection {
    UP, DOWN, LEFT, RIGHT, FRONT, BACK;

    public Direction getActualDirection(Direction face) {
        boolean vertical = face.m_122434_() == Direction.Axis.Y;
        return switch (this) {
            case UP -> vertical ? Direction.NORTH : Direction.UP;
            case LEFT -> vertical ? (face == Direction.UP ? Direction.EAST : Direction.WEST) : face.getCounterClockWise();
            case FRONT -> face;
            case DOWN -> UP.getActualDirection(face).getOpposite();
            case RIGHT -> LEFT.getActualDirection(face).getOpposite();
            case BACK -> face.getOpposite();
        };
    }
}
