/*
 * Builds seven fixed block tag keys, each from the configurable_falls namespace and a short name,
 * with the same seven names as the keys in util.ConfigurableFallsTags, so both classes point at
 * one set of tag files. Nothing here checks that a matching JSON file exists.
 */
package com.quarafen.configurable_falls.common.tag;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class ConfigurableFallsTags {

    /**
     * The mod's block tags, data/configurable_falls/tags/blocks/<name>.json.
     */
    public static class BlockTags {
        public static final class_6862<class_2248> ICE = tag("ice");
        public static final class_6862<class_2248> SNOW = tag("snow");
        public static final class_6862<class_2248> GRASS = tag("grass");
        public static final class_6862<class_2248> GRASS_BLOCKS = tag("grass_blocks");
        public static final class_6862<class_2248> TALL_GRASS = tag("tall_grass");
        public static final class_6862<class_2248> MELON_BLOCKS = tag("melon_blocks");
        public static final class_6862<class_2248> FRAGILE = tag("fragile");

        /**
         * Only the name varies: the namespace and the first argument of method_40092 are fixed, so
         * "ice" becomes the pair ("configurable_falls", "ice").
         */
        private static class_6862<class_2248> tag(String name) {
            return class_6862.method_40092(class_7924.field_41254, new class_2960("configurable_falls", name));
        }
    }
}
