/*
 * Drives the Fabric build end to end through Launcher: every test starts on a new temporary game
 * directory, then either inspects the written config or drops an entity onto a column of two
 * blocks. The block under the entity sits at 0,0,0 and its cell at 0,1,0, which at() returns as
 * strings.
 */
package com.quarafen.configurable_falls;

import static org.junit.jupiter.api.Assertions.*;

import com.quarafen.configurable_falls.core.config.ConfigurableFallsCommonConfig;
import com.quarafen.configurable_falls.core.platform.Services;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Fabric host started over the mod in a new game directory, Mixin applying FabricEntityMixin. */
class FabricTest {
    @TempDir
    Path gameDir;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        // Runs before every test, so the config file already exists when a test reads it; edits to
        // it need a second start to be loaded.
        Launcher.startFabric(gameDir);
    }

    private static String at(class_1937 world, int y) {
        return world.method_8320(new class_2338(0, y, 0)).toString();
    }

    @Test
    void configFileIsWrittenAndEditsAreReadBackOrPutRight() throws Exception {
        Path file = gameDir.resolve("config/configurable_falls-common.toml");
        String written = Files.readString(file);
        // 33 keys: twelve switches, thirteen distances and eight drops flags; adding an option
        // changes this count.
        assertEquals(33, written.lines().filter(line -> line.contains(" = ")).count());
        assertTrue(written.contains("# Ice under a falling entity breaks, always with drops\n# Default: true\nice_break_on_fall = true"));
        // Three edits: a plain change, a number above the range, and a string where a boolean
        // belongs, all checked after a restart.
        Files.writeString(file, written.replace("snow_break_on_fall = true", "snow_break_on_fall = false")
                .replace("ice_break_on_fall_fall_distance = 5.0", "ice_break_on_fall_fall_distance = 5000.0")
                .replace("glass_break_on_fall = true", "glass_break_on_fall = \"yes\""));
        Launcher.startFabric(gameDir);
        assertFalse(ConfigurableFallsCommonConfig.SNOW_BREAK_ON_FALL.get());
        // 5000.0 exceeds the 1024.0 maximum, so the default 5.0 is used; "yes" is not a boolean,
        // so glass keeps its default true.
        assertEquals(5.0, ConfigurableFallsCommonConfig.ICE_BREAK_ON_FALL_FALL_DISTANCE.get());
        assertTrue(ConfigurableFallsCommonConfig.GLASS_BREAK_ON_FALL.get());
        String saved = Files.readString(file);
        // The corrected values are written back to the file, not only used in memory.
        assertTrue(saved.contains("ice_break_on_fall_fall_distance = 5.0") && saved.contains("glass_break_on_fall = true"));
    }

    @Test
    void platformHelperAnswersForFabric() {
        assertEquals("Fabric", Services.PLATFORM.getPlatformName());
        assertTrue(Services.PLATFORM.isModLoaded("configurable_falls"));
        assertFalse(Services.PLATFORM.isModLoaded("no_such_mod"));
        // The answer follows the fabric.development property at call time, so setting and clearing
        // it flips the result within one test.
        System.setProperty("fabric.development", "true");
        assertEquals("development", Services.PLATFORM.getEnvironmentName());
        System.clearProperty("fabric.development");
        assertEquals("production", Services.PLATFORM.getEnvironmentName());
    }

    @Test
    void oneLandingFiresEachMatchingRule() {
        // A player falling 5 onto grass with a poppy above: the grass-to-dirt rule (5.0) turns the
        // block to dirt and the small flowers rule (2.0) breaks the poppy, which drops since that
        // drops default is true.
        class_1937 world = Launcher.Fall.onFabric(false, 5, "minecraft:grass_block", "minecraft:poppy", "player");
        assertEquals("minecraft:dirt", at(world, 0));
        assertEquals("minecraft:air", at(world, 1));
        assertEquals("[minecraft:poppy]", world.drops.toString());
    }

    @Test
    void theFallDistanceIsInclusive() {
        // A fall of 5 meets the 5.0 ice distance and breaks the ice; 4.75 falls short and leaves
        // it.
        assertEquals("minecraft:air", at(Launcher.Fall.onFabric(false, 5, "minecraft:ice", "minecraft:air", "mob"), 0));
        assertEquals("minecraft:ice", at(Launcher.Fall.onFabric(false, 4.75f, "minecraft:ice", "minecraft:air", "mob"), 0));
    }

    @Test
    void creativePlayersAndClientWorldsBreakNothing() {
        // A creative player on the server side, then a mob in a client world; neither breaks ice,
        // even at 10 blocks, twice the distance.
        assertEquals("minecraft:ice", at(Launcher.Fall.onFabric(false, 10, "minecraft:ice", "minecraft:air", "creative"), 0));
        assertEquals("minecraft:ice", at(Launcher.Fall.onFabric(true, 10, "minecraft:ice", "minecraft:air", "mob"), 0));
    }
}
