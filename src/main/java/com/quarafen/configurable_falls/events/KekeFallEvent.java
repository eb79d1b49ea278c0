package com.quarafen.configurable_falls.events;

import com.quarafen.configurable_falls.config.ConfigurableFallsCommonConfigs;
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
 * Handlers on the FORGE bus receive LivingFallEvent, which fires once per landing, before any
 * damage is applied.
 */
@Mod.EventBusSubscriber(modid = "configurable_falls", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KekeFallEvent {

    /**
     * Each rule below is checked on its own, so one landing can break or change several blocks,
     * both below the entity and in its own cell.
     */
    @SubscribeEvent
    public void onFall(LivingFallEvent event){
        // Blocks occupying the entity's position (snow layers, plants) and the block it lands on
        BlockPos playerBlockPos = new BlockPos(event.getEntity().m_146903_(), event.getEntity().m_146904_(), event.getEntity().m_146907_());
        // Surface blocks (ice, glass, leaves, grass blocks) are tested one block under the
        // entity's feet. Thin blocks that share its cell (snow, plants, flowers) use
        // playerBlockPos.
        BlockPos downpos = new BlockPos(event.getEntity().m_146903_(), event.getEntity().m_146904_() - 1, event.getEntity().m_146907_());
        // Every world change is nested under this check, so blocks are only altered when it is
        // false.
        if (!event.getEntity().m_9236_().m_5776_()) {
            // Thresholds are inclusive. With a configured distance of 3, a fall of exactly 3.0
            // already breaks the ice, while 2.9 does not. Ice always drops its items here,
            // whatever the config says.
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.ICE_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.ICE_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(ConfigurableFallsTags.ICE)) {
                event.getEntity().m_9236_().m_46953_(downpos, true, event.getEntity());
            }

            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.GLASS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.GLASS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(Tags.Blocks.GLASS)) {
                event.getEntity().m_9236_().m_46953_(downpos, ConfigurableFallsCommonConfigs.GLASS_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }

            // Glass panes are always broken without drops. There is no drops option for them,
            // unlike full glass.
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.GLASS_PANE_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.GLASS_PANE_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(Tags.Blocks.GLASS_PANES)) {
                event.getEntity().m_9236_().m_46953_(downpos, false, event.getEntity());
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.SNOW_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.SNOW_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(playerBlockPos).m_204336_(ConfigurableFallsTags.SNOW)) {
                event.getEntity().m_9236_().m_46953_(playerBlockPos, ConfigurableFallsCommonConfigs.SNOW_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            // This removes plants standing in the entity's cell. The grass-block rule that follows
            // tests the block below, so both can fire on the same landing.
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.GRASS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.GRASS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(playerBlockPos).m_204336_(ConfigurableFallsTags.GRASS)) {
                event.getEntity().m_9236_().m_46953_(playerBlockPos, ConfigurableFallsCommonConfigs.GRASS_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            // The block below is replaced in place rather than destroyed, so nothing drops. The
            // flag value 3 is passed straight to the setter.
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.GRASS_TURNS_TO_DIRT_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.GRASS_TURNS_TO_DIRT_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(ConfigurableFallsTags.GRASS_BLOCKS)) {
                event.getEntity().m_9236_().m_7731_(downpos, Blocks.f_50493_.m_49966_(), 3);
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.TALL_GRASS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.TALL_GRASS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(playerBlockPos).m_204336_(ConfigurableFallsTags.TALL_GRASS)) {
                event.getEntity().m_9236_().m_46953_(playerBlockPos, ConfigurableFallsCommonConfigs.TALL_GRASS_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.SMALL_FLOWERS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.SMALL_FLOWERS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(playerBlockPos).m_204336_(BlockTags.f_13037_)) {
                event.getEntity().m_9236_().m_46953_(playerBlockPos, ConfigurableFallsCommonConfigs.SMALL_FLOWERS_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.TALL_FLOWERS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.TALL_FLOWERS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(playerBlockPos).m_204336_(BlockTags.f_13040_)) {
                event.getEntity().m_9236_().m_46953_(playerBlockPos, ConfigurableFallsCommonConfigs.TALL_FLOWERS_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.LEAVES_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.LEAVES_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(BlockTags.f_13035_)) {
                event.getEntity().m_9236_().m_46953_(downpos, ConfigurableFallsCommonConfigs.LEAVES_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
            // Melons, like suspicious blocks further down, always break with drops enabled.
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.MELON_EXPLODE_INTO_SLICES_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.MELON_EXPLODE_INTO_SLICES_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(ConfigurableFallsTags.MELON_BLOCKS)) {
                event.getEntity().m_9236_().m_46953_(downpos, true, event.getEntity());
            }
            // This matches by block class instead of by tag, so any BrushableBlock subclass
            // counts.
            if (event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.SUS_BLOCKS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfigs.SUS_BLOCKS_BREAK_ON_FALL.get() && event.getEntity().m_9236_().m_8055_(downpos).m_60734_() instanceof BrushableBlock) {
                event.getEntity().m_9236_().m_46953_(downpos, true, event.getEntity());
            }
            // Unlike every other rule, this one has no on/off switch. Only the distance threshold
            // and the FRAGILE tag decide it, so an empty tag is the only way to disable it.
            if(event.getEntity().f_19789_ >= ConfigurableFallsCommonConfigs.CONFIGURABLE_FALLS_FRAGILE_BREAK_ON_FALL_FALL_DISTANCE.get() && event.getEntity().m_9236_().m_8055_(downpos).m_204336_(ConfigurableFallsTags.FRAGILE)) {
                event.getEntity().m_9236_().m_46953_(downpos, ConfigurableFallsCommonConfigs.CONFIGURABLE_FALLS_FRAGILE_BREAK_ON_FALL_DROPS.get(), event.getEntity());
            }
        }
    }
}
