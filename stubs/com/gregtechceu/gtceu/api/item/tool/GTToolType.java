// Stand-in for GT's GTToolType: the kinds of GT tool.
package com.gregtechceu.gtceu.api.item.tool;

public enum GTToolType { WRENCH, SOFT_MALLET }
