// Stand-in for GT's RotationState: which sides a machine may face, and the property that holds its front.
package com.gregtechceu.gtceu.api.data;

import java.util.function.Predicate;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public enum RotationState {
    NONE(side -> false),
    ALL(side -> true),
    NON_Y_AXIS(side -> side.m_122434_() != Direction.Axis.Y);

    public final DirectionProperty property = new DirectionProperty("facing");
    private final Predicate<Direction> accepts;

    RotationState(Predicate<Direction> accepts) { this.accepts = accepts; }

    public boolean test(Direction side) { return accepts.test(side); }
}
