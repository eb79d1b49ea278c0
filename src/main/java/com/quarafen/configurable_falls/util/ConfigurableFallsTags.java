/*
 * Seven block tag keys in the configurable_falls namespace, made once at class load; their names
 * must stay in step with common.tag.ConfigurableFallsTags.
 */
package com.quarafen.configurable_falls.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * The mod's block tags on Forge, the same data/configurable_falls/tags/blocks/<name>.json as on
 * Fabric.
 */
public class ConfigurableFallsTags {
    public static final TagKey<Block> ICE = tag("ice");
    public static final TagKey<Block> SNOW = tag("snow");
    public static final TagKey<Block> GRASS = tag("grass");
    public static final TagKey<Block> GRASS_BLOCKS = tag("grass_blocks");
    public static final TagKey<Block> TALL_GRASS = tag("tall_grass");
    public static final TagKey<Block> MELON_BLOCKS = tag("melon_blocks");
    public static final TagKey<Block> FRAGILE = tag("fragile");

    /**
     * Creating the key does not read the JSON file, so a wrong name is not reported here.
     */
    private static TagKey<Block> tag(String name) {
        return BlockTags.create(new ResourceLocation("configurable_falls", name));
    }
}
