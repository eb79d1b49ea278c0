// Stand-in for NeoForge's ModConfig, as the config port offers it.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
