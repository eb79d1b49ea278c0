/*
 * Registers the common config spec under the configurable_falls id, stored in
 * configurable_falls-common.toml, and then calls ConfigurableFalls.init() from the Fabric entry
 * point.
 */
package com.quarafen.configurable_falls;

import com.quarafen.configurable_falls.core.config.ConfigurableFallsCommonConfig;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import net.fabricmc.api.ModInitializer;
import net.neoforged.fml.config.ModConfig;

public class FabricConfigurableFalls implements ModInitializer {

    @Override
    public void onInitialize() {
        NeoForgeConfigRegistry.INSTANCE.register("configurable_falls", ModConfig.Type.COMMON, ConfigurableFallsCommonConfig.SPEC, "configurable_falls-common.toml");

        // Runs after registration, so the common config spec is already registered when init is
        // called.
        ConfigurableFalls.init();
    }
}
