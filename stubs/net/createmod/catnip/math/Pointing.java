// Stand-in for Catnip's Pointing: which way an input window's arrow points.
package net.createmod.catnip.math;

public enum Pointing { DOWN }
