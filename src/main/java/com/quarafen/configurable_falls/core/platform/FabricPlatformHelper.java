/*
 * Answers IPlatformHelper for Fabric: the name is a fixed string, while mod lookup and the
 * development flag are delegated to FabricLoader's instance.
 */
package com.quarafen.configurable_falls.core.platform;

import com.quarafen.configurable_falls.core.platform.services.IPlatformHelper;

import net.fabricmc.loader.api.FabricLoader;

public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }
}
