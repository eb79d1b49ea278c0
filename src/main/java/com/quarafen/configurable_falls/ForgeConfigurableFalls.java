package com.quarafen.configurable_falls;

import com.quarafen.configurable_falls.core.config.ConfigurableFallsCommonConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("configurable_falls")
public class ForgeConfigurableFalls {

    public ForgeConfigurableFalls() {
        // Registers the common spec, stored as configurable_falls-common.toml, as the Fabric start
        // does with the config port. KekeFallEvent is registered on the FORGE bus by its annotation.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigurableFallsCommonConfig.SPEC, "configurable_falls-common.toml");
    }
}
