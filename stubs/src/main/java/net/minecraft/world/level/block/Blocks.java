// Stand-in for Minecraft's Blocks (SRG names): one block for each id, made on first use.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

public class Blocks {
    private static final Map<String, Block> BLOCKS = new HashMap<>();
    public static final Block f_50016_ = get("minecraft:air");
    public static final Block f_50493_ = get("minecraft:dirt");

    public static Block get(String id) {
        return BLOCKS.computeIfAbsent(id, key -> key.startsWith("minecraft:suspicious_") ? new BrushableBlock(key) : new Block(key));
    }
}
