package com.daltavo.bettergregtechponder;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod Forge loads; every ponder helper reports through its logger.
 */
@Mod(BetterGregTechPonder.MOD_ID)
public final class BetterGregTechPonder {
    public static final String MOD_ID = "bettergregtechponder";
    /**
     * One logger, named by the mod id, shared by the whole mod.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
}
