// Stand-in for Minecraft's BlockTags (SRG names), with Forge's create.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13037_ = create(new ResourceLocation("minecraft", "small_flowers"));
    public static final TagKey<Block> f_13040_ = create(new ResourceLocation("minecraft", "tall_flowers"));
    public static final TagKey<Block> f_13035_ = create(new ResourceLocation("minecraft", "leaves"));

    /**
     * Tag has no registry; members come from class-path JSON.
     */
    public static TagKey<Block> create(ResourceLocation id) {
        return new TagKey<>(id.toString());
    }
}
