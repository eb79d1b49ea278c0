/*
 * Declares platform queries for the platform name, whether a mod is loaded, and whether the
 * environment is development; getEnvironmentName turns that last flag into a label.
 */
package com.quarafen.configurable_falls.core.platform.services;

public interface IPlatformHelper {
    String getPlatformName();

    boolean isModLoaded(String modId);

    boolean isDevelopmentEnvironment();

    default String getEnvironmentName() {
        return this.isDevelopmentEnvironment() ? "development" : "production";
    }
}
