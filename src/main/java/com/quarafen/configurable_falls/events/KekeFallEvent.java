/*
 * Breaks or converts blocks when a living entity finishes a fall, based on per-block-kind settings
 * in ConfigurableFallsCommonConfig. One handler builds two positions, the entity's own cell and
 * the cell below it. It then runs a fixed sequence of independent checks, each comparing the
 * entity's fall distance with a configured threshold, testing an on/off setting and matching the
 * block at one position against a tag or class. Checks run in source order and re-read the world
 * each time, so a block removed by an earlier rule no longer matches later ones.
 */
package com.quarafen.configurable_falls.events;

import com.quarafen.configurable_falls.core.config.ConfigurableFallsCommonConfig;
import com.quarafen.configurable_falls.util.ConfigurableFallsTags;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BrushableBlock;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus for the configurable_falls mod, so the static handler below is
 * found without manual registration.
 */
@Mod.EventBusSubscriber(modid = "configurable_falls", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KekeFallEvent {

    /**
     * Invoked once per LivingFallEvent, and several rules can fire in the same fall, for example
     * snow in the entity's own cell and ice beneath it.
     */
    @SubscribeEvent
    public static void onFall(LivingFallEvent event){
        // Blocks occupying the entity's position (snow layers, plants) and the block it lands on
        BlockPos playerBlockPos = new BlockPos(event.getEntity().m_146903_(), event.getEntity().m_146904_(), event.getEntity().m_146907_());
        // Same column, one block lower in y. Checks on the landing surface (ice, glass, leaves,
        // melons, grass blocks) use this position, while plants and snow use playerBlockPos.
        BlockPos downpos = new BlockPos(event.getEntity().m_146903_(), event.getEntity().m_146904_() - 1, event.getEntity().m_146907_());
        // All rules sit inside this negated level check, so nothing happens when m_5776_ returns
        // true.
        if (!event.getEntity().m_9236_().m_5776_()) {
            // Thresholds use >=, so a fall distance exactly equal to the configured value
            // triggers: with a threshold of 3.0, a distance of 3.0 breaks the ice but 2.9 does
            // not. Ice always passes true as the drops argument.
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.ICE_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.ICE_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(ConfigurableFallsTags.ICE)) {
                event.getEntity().m_9236_().m_46953_(downpos, true, event.getEntity());
            }

            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.GLASS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.GLASS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(Tags.Blocks.GLASS)) {
                event.getEntity().m_9236_().m_46953_(downpos, ConfigurableFallsCommonConfig.GLASS_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }

            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.GLASS_PANE_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.GLASS_PANE_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(Tags.Blocks.GLASS_PANES)) {
                // Glass panes always pass false here, unlike glass, which reads its own drops
                // setting.
                event.getEntity().m_9236_().m_46953_(downpos, false, event.getEntity());
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.SNOW_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.SNOW_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(playerBlockPos).m_204336_(ConfigurableFallsTags.SNOW)) {
                event.getEntity().m_9236_().m_46953_(playerBlockPos, ConfigurableFallsCommonConfig.SNOW_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.GRASS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.GRASS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(playerBlockPos).m_204336_(ConfigurableFallsTags.GRASS)) {
                event.getEntity().m_9236_().m_46953_(playerBlockPos, ConfigurableFallsCommonConfig.GRASS_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            // This rule runs before the leaves rule below. Grass blocks are replaced with a state
            // from Blocks.f_50493_ via m_7731_ instead of being broken, so no drops setting
            // applies.
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.GRASS_TURNS_TO_DIRT_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.GRASS_TURNS_TO_DIRT_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(ConfigurableFallsTags.GRASS_BLOCKS)) {
                event.getEntity().m_9236_().m_7731_(downpos, Blocks.f_50493_.m_49966_(), 3);
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.TALL_GRASS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.TALL_GRASS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(playerBlockPos).m_204336_(ConfigurableFallsTags.TALL_GRASS)) {
                event.getEntity().m_9236_().m_46953_(playerBlockPos, ConfigurableFallsCommonConfig.TALL_GRASS_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.SMALL_FLOWERS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.SMALL_FLOWERS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(playerBlockPos).m_204336_(BlockTags.f_13037_)) {
                event.getEntity().m_9236_().m_46953_(playerBlockPos, ConfigurableFallsCommonConfig.SMALL_FLOWERS_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.TALL_FLOWERS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.TALL_FLOWERS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(playerBlockPos).m_204336_(BlockTags.f_13040_)) {
                event.getEntity().m_9236_().m_46953_(playerBlockPos, ConfigurableFallsCommonConfig.TALL_FLOWERS_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.LEAVES_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.LEAVES_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(BlockTags.f_13035_)) {
                event.getEntity().m_9236_().m_46953_(downpos, ConfigurableFallsCommonConfig.LEAVES_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            // Melon blocks, like the ice and BrushableBlock rules, always pass true as the drops
            // argument.
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.MELON_EXPLODE_INTO_SLICES_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.MELON_EXPLODE_INTO_SLICES_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(ConfigurableFallsTags.MELON_BLOCKS)) {
                event.getEntity().m_9236_().m_46953_(downpos, true, event.getEntity());
            }
            // Matches by block class rather than a tag, so any BrushableBlock subclass qualifies.
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.SUS_BLOCKS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.SUS_BLOCKS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_60734_() instanceof BrushableBlock) {
                event.getEntity().m_9236_().m_46953_(downpos, true, event.getEntity());
            }
            // Unlike every other rule, this one has no on/off setting, so only the fall distance
            // and the FRAGILE tag decide it.
            if(event.getEntity().f_19789_ >= ConfigurableFallsCommonConfig.CONFIGURABLE_FALLS_FRAGILE_BREAK_ON_FALL_FALL_DISTANCE.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(ConfigurableFallsTags.FRAGILE)) {
                event.getEntity().m_9236_().m_46953_(downpos, ConfigurableFallsCommonConfig.CONFIGURABLE_FALLS_FRAGILE_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
        }
    }
}
