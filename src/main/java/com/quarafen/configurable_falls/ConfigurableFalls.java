package com.quarafen.configurable_falls;

import com.quarafen.configurable_falls.core.platform.Services;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurableFalls {
    public static final Logger LOG = LoggerFactory.getLogger("configurable_falls");

    /**
     * The init shared by the platforms' starts, run once the config is registered.
     */
    public static void init() {
        LOG.info("configurable_falls loaded on {} ({})", Services.PLATFORM.getPlatformName(), Services.PLATFORM.getEnvironmentName());
    }
}
