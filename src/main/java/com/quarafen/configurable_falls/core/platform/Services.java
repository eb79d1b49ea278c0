/*
 * Finds implementations with Java's ServiceLoader; PLATFORM is resolved once, when this class
 * initializes.
 */
package com.quarafen.configurable_falls.core.platform;

import com.quarafen.configurable_falls.core.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

public class Services {
    /** The platform's helper, named in its META-INF/services file. */
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    public static <T> T load(Class<T> clazz) {
        // No provider ends in a NullPointerException naming the interface; with several, only the
        // first in ServiceLoader order is used.
        return ServiceLoader.load(clazz).findFirst().orElseThrow(() -> new NullPointerException("Failed to load service for " + clazz.getName()));
    }
}
