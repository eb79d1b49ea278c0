/*
 * Declares every option through one shared builder and freezes them into SPEC, which the Forge
 * start registers as configurable_falls-common.toml. The helpers rule, distance and drops each add
 * a key to BUILDER as a side effect and return its handle, so the static fields run in textual
 * order and SPEC must come after all of them. Each rule's keys derive from its name: X,
 * X_fall_distance and X_drops.
 */
package com.quarafen.configurable_falls.core.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The options of configurable_falls-common.toml: per rule its switch, the fall distance at or over
 * which it applies and, where the rule has one, whether the broken block drops.
 */
public class ConfigurableFallsCommonConfig {
    /**
     * Shared by all three helpers, and filled in field declaration order; the order of keys in the
     * written file follows it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Ice, glass panes, grass-to-dirt, melons and suspicious blocks get no _drops key; only the
     * other rules define one.
     */
    public static final ModConfigSpec.BooleanValue ICE_BREAK_ON_FALL = rule("ice_break_on_fall", "Ice under a falling entity breaks, always with drops");
    public static final ModConfigSpec.DoubleValue ICE_BREAK_ON_FALL_FALL_DISTANCE = distance("ice_break_on_fall", 5.0);
    public static final ModConfigSpec.BooleanValue GLASS_BREAK_ON_FALL = rule("glass_break_on_fall", "Glass blocks under a falling entity break");
    public static final ModConfigSpec.DoubleValue GLASS_BREAK_ON_FALL_FALL_DISTANCE = distance("glass_break_on_fall", 5.0);
    /**
     * Drop defaults differ per rule: false for glass, grass, tall grass and leaves; true for snow,
     * both flower kinds and fragile blocks.
     */
    public static final ModConfigSpec.BooleanValue GLASS_BREAK_ON_FALL_DROPS = drops("glass_break_on_fall", false);
    public static final ModConfigSpec.BooleanValue GLASS_PANE_BREAK_ON_FALL = rule("glass_pane_break_on_fall", "Glass panes under a falling entity break, never with drops");
    public static final ModConfigSpec.DoubleValue GLASS_PANE_BREAK_ON_FALL_FALL_DISTANCE = distance("glass_pane_break_on_fall", 4.0);
    public static final ModConfigSpec.BooleanValue SNOW_BREAK_ON_FALL = rule("snow_break_on_fall", "Snow in a falling entity's cell breaks");
    public static final ModConfigSpec.DoubleValue SNOW_BREAK_ON_FALL_FALL_DISTANCE = distance("snow_break_on_fall", 2.0);
    public static final ModConfigSpec.BooleanValue SNOW_BREAK_ON_FALL_DROPS = drops("snow_break_on_fall", true);
    public static final ModConfigSpec.BooleanValue GRASS_BREAK_ON_FALL = rule("grass_break_on_fall", "Grass in a falling entity's cell breaks");
    public static final ModConfigSpec.DoubleValue GRASS_BREAK_ON_FALL_FALL_DISTANCE = distance("grass_break_on_fall", 2.0);
    public static final ModConfigSpec.BooleanValue GRASS_BREAK_ON_FALL_DROPS = drops("grass_break_on_fall", false);
    public static final ModConfigSpec.BooleanValue GRASS_TURNS_TO_DIRT_ON_FALL = rule("grass_turns_to_dirt_on_fall", "A grass block under a falling entity turns to dirt");
    public static final ModConfigSpec.DoubleValue GRASS_TURNS_TO_DIRT_ON_FALL_FALL_DISTANCE = distance("grass_turns_to_dirt_on_fall", 5.0);
    public static final ModConfigSpec.BooleanValue TALL_GRASS_BREAK_ON_FALL = rule("tall_grass_break_on_fall", "Tall grass in a falling entity's cell breaks");
    public static final ModConfigSpec.DoubleValue TALL_GRASS_BREAK_ON_FALL_FALL_DISTANCE = distance("tall_grass_break_on_fall", 2.0);
    public static final ModConfigSpec.BooleanValue TALL_GRASS_BREAK_ON_FALL_DROPS = drops("tall_grass_break_on_fall", false);
    public static final ModConfigSpec.BooleanValue SMALL_FLOWERS_BREAK_ON_FALL = rule("small_flowers_break_on_fall", "Small flowers in a falling entity's cell break");
    public static final ModConfigSpec.DoubleValue SMALL_FLOWERS_BREAK_ON_FALL_FALL_DISTANCE = distance("small_flowers_break_on_fall", 2.0);
    public static final ModConfigSpec.BooleanValue SMALL_FLOWERS_BREAK_ON_FALL_DROPS = drops("small_flowers_break_on_fall", true);
    public static final ModConfigSpec.BooleanValue TALL_FLOWERS_BREAK_ON_FALL = rule("tall_flowers_break_on_fall", "Tall flowers in a falling entity's cell break");
    public static final ModConfigSpec.DoubleValue TALL_FLOWERS_BREAK_ON_FALL_FALL_DISTANCE = distance("tall_flowers_break_on_fall", 2.0);
    public static final ModConfigSpec.BooleanValue TALL_FLOWERS_BREAK_ON_FALL_DROPS = drops("tall_flowers_break_on_fall", true);
    public static final ModConfigSpec.BooleanValue LEAVES_BREAK_ON_FALL = rule("leaves_break_on_fall", "Leaves under a falling entity break");
    public static final ModConfigSpec.DoubleValue LEAVES_BREAK_ON_FALL_FALL_DISTANCE = distance("leaves_break_on_fall", 4.0);
    public static final ModConfigSpec.BooleanValue LEAVES_BREAK_ON_FALL_DROPS = drops("leaves_break_on_fall", false);
    public static final ModConfigSpec.BooleanValue MELON_EXPLODE_INTO_SLICES_ON_FALL = rule("melon_explode_into_slices_on_fall", "A melon under a falling entity bursts into slices");
    public static final ModConfigSpec.DoubleValue MELON_EXPLODE_INTO_SLICES_ON_FALL_FALL_DISTANCE = distance("melon_explode_into_slices_on_fall", 5.0);
    public static final ModConfigSpec.BooleanValue SUS_BLOCKS_BREAK_ON_FALL = rule("sus_blocks_break_on_fall", "Suspicious sand and gravel under a falling entity break, always with drops");
    public static final ModConfigSpec.DoubleValue SUS_BLOCKS_BREAK_ON_FALL_FALL_DISTANCE = distance("sus_blocks_break_on_fall", 4.0);
    /**
     * The fragile rule has a distance and a drops key but no boolean switch is defined for it,
     * unlike the twelve other rules.
     */
    public static final ModConfigSpec.DoubleValue CONFIGURABLE_FALLS_FRAGILE_BREAK_ON_FALL_FALL_DISTANCE = distance("configurable_falls_fragile_break_on_fall", 3.0);
    public static final ModConfigSpec.BooleanValue CONFIGURABLE_FALLS_FRAGILE_BREAK_ON_FALL_DROPS = drops("configurable_falls_fragile_break_on_fall", true);

    /**
     * Built last so that every option above is in it; 12 switches, 13 distances and 8 drops flags
     * make 33 keys.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Every switch defaults to true, so a new file has all twelve rules on; the key is the rule
     * name itself, e.g. ice_break_on_fall.
     */
    private static ModConfigSpec.BooleanValue rule(String rule, String comment) {
        return BUILDER.comment(comment).define(rule, true);
    }

    /**
     * The key is rule + "_fall_distance", bounded 0.0 to 1024.0 inclusive; the test shows a stored
     * 5000.0 being read back as the default 5.0 and rewritten to the file.
     */
    private static ModConfigSpec.DoubleValue distance(String rule, double blocks) {
        return BUILDER.comment("Fall distance, in blocks, at or over which " + rule + " applies").defineInRange(rule + "_fall_distance", blocks, 0.0, 1024.0);
    }

    /**
     * The key is rule + "_drops", e.g. snow_break_on_fall_drops with default true; the comment
     * names the rule string as passed.
     */
    private static ModConfigSpec.BooleanValue drops(String rule, boolean drops) {
        return BUILDER.comment("Whether a block broken by " + rule + " drops").define(rule + "_drops", drops);
    }
}
