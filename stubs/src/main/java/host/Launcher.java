// Stand-in for the hosts and the game around the mod: it starts the mod as Fabric Loader (with
// Mixin) and Forge's mod loader do, builds a world of two stand-in blocks, lets an entity land on
// them after a fall and prints what the landing changed.
// Usage: fabric|forge <fall distance> <block under the entity> [<block in its cell>] [mob|player|creative|spectator]
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.file.Path;

import launch.MixinLoader;
import launch.MixinService;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;

public class Launcher {
    private static final String MOD_ID = "configurable_falls";

    /** Fabric's part: reads fabric.mod.json, starts Mixin with its mixin configs (once), then calls its main entrypoints. */
    public static void startFabric(Path gameDir) throws ReflectiveOperationException {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"))).getAsJsonObject();
        FabricLoader.gameDir = gameDir;
        FabricLoader.MODS.add(mod.get("id").getAsString());
        if (MixinLoader.transformer == null) {
            MixinBootstrap.init();
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            MixinLoader.transformer = MixinService.transformerFactory.createTransformer();
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
    }

    /** Forge's part: constructs the @Mod class and registers the mod's subscribers on the FORGE bus. */
    public static void startForge(Path gameDir) throws ReflectiveOperationException {
        ModLoadingContext.configDir = gameDir.resolve("config");
        Class<?> mod = Class.forName("com.quarafen.configurable_falls.ForgeConfigurableFalls");
        if (mod.getAnnotation(Mod.class).value().equals(MOD_ID)) {
            mod.getConstructor().newInstance();
        }
        Class<?> subscriber = Class.forName("com.quarafen.configurable_falls.events.KekeFallEvent");
        Mod.EventBusSubscriber marked = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
        if (marked.modid().equals(MOD_ID) && marked.bus() == Mod.EventBusSubscriber.Bus.FORGE) {
            MinecraftForge.EVENT_BUS.register(subscriber);
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        String cell = "minecraft:air";
        String kind = "mob";
        for (int i = 3; i < args.length; i++) {
            if (args[i].contains(":")) {
                cell = args[i];
            } else {
                kind = args[i];
            }
        }
        float distance = Float.parseFloat(args[1]);
        Object[] after;
        Object drops;
        if (args[0].equals("forge")) {
            startForge(Path.of(""));
            Level level = Fall.onForge(false, distance, args[2], cell);
            after = new Object[] {level.m_8055_(new BlockPos(0, 0, 0)), level.m_8055_(new BlockPos(0, 1, 0))};
            drops = level.drops;
        } else {
            startFabric(Path.of(""));
            class_1937 world = Fall.onFabric(false, distance, args[2], cell, kind);
            after = new Object[] {world.method_8320(new class_2338(0, 0, 0)), world.method_8320(new class_2338(0, 1, 0))};
            drops = world.drops;
        }
        System.out.println(args[0] + ": a " + kind + " lands after a fall of " + distance);
        System.out.println("under the entity: " + args[2] + " -> " + after[0]);
        System.out.println("in its cell:      " + cell + " -> " + after[1]);
        System.out.println("dropped:          " + drops);
    }

    /** The game's part, apart from the hosts' so that no game class is loaded before Mixin starts. */
    public static class Fall {
        /** A world with the block under at 0,0,0 and the cell's at 0,1,0; the entity lands with a real move. */
        public static class_1937 onFabric(boolean client, float distance, String under, String cell, String kind) {
            class_1937 world = new class_1937(client);
            world.method_8652(new class_2338(0, 0, 0), class_2246.get(under).method_9564(), 3);
            world.method_8652(new class_2338(0, 1, 0), class_2246.get(cell).method_9564(), 3);
            class_1297 entity = kind.equals("mob") ? new class_1297(world, 0.5, 1 + distance, 0.5) : new class_1657(world, 0.5, 1 + distance, 0.5, kind);
            entity.move(class_1313.field_6308, new class_243(0, -distance, 0));
            return world;
        }

        /** The same world in SRG names; a LivingFallEvent is posted for a living entity that fell that far. */
        public static Level onForge(boolean client, float distance, String under, String cell) throws ReflectiveOperationException {
            Level level = new Level(client);
            level.m_7731_(new BlockPos(0, 0, 0), Blocks.get(under).m_49966_(), 3);
            level.m_7731_(new BlockPos(0, 1, 0), Blocks.get(cell).m_49966_(), 3);
            LivingEntity entity = new LivingEntity(level, new BlockPos(0, 1, 0));
            entity.f_19789_ = distance;
            MinecraftForge.EVENT_BUS.post(new LivingFallEvent(entity));
            return level;
        }
    }
}
