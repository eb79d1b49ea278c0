/*
 * Runs the Forge build through Launcher, which posts a fall event for a living entity in the cell
 * at 0,1,0 over the block at 0,0,0, then reads both positions back.
 */
package com.quarafen.configurable_falls;

import static org.junit.jupiter.api.Assertions.*;

import host.Launcher;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Forge host started over the mod in a new game directory, KekeFallEvent on the FORGE bus. */
class ForgeTest {
    @TempDir
    Path gameDir;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        Launcher.startForge(gameDir);
    }

    private static String at(Level level, int y) {
        return level.m_8055_(new BlockPos(0, y, 0)).toString();
    }

    @Test
    void aFallOntoIceUnderSnowBreaksBoth() throws ReflectiveOperationException {
        // A fall of 5 reaches both the ice rule (5.0) and the snow rule (2.0), so one event clears
        // both blocks.
        Level level = Launcher.Fall.onForge(false, 5, "minecraft:ice", "minecraft:snow");
        assertEquals("minecraft:air", at(level, 0));
        assertEquals("minecraft:air", at(level, 1));
    }

    @Test
    void aClientSideLevelIsLeftAlone() throws ReflectiveOperationException {
        // Same column and distance as the previous test with only the client flag set; both blocks
        // must survive.
        Level level = Launcher.Fall.onForge(true, 5, "minecraft:ice", "minecraft:snow");
        assertEquals("minecraft:ice", at(level, 0));
        assertEquals("minecraft:snow", at(level, 1));
    }
}
