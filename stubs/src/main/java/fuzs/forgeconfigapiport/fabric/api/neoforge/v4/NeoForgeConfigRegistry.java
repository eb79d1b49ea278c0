// Stand-in for the config port's NeoForgeConfigRegistry: a registered config is loaded at once
// from Fabric's config directory.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class NeoForgeConfigRegistry {
    public static final NeoForgeConfigRegistry INSTANCE = new NeoForgeConfigRegistry();

    public void register(String modId, ModConfig.Type type, ModConfigSpec spec, String fileName) {
        spec.load(FabricLoader.getInstance().getConfigDir().resolve(fileName));
    }
}
