/*
 * Adds a check to the end of every move call on the mixed-in class. The check runs only when
 * method_8608 on the entity's world is false and method_24828 is true. The entity must also be
 * either not a class_1657, or a class_1657 for which both method_7337 and method_7325 are false.
 * It then compares field_6017 with a fall-distance threshold for each rule in
 * ConfigurableFallsCommonConfig. Each rule that matches reads the block state at one of two
 * positions and acts on that block through the world. Rules run in a fixed order, and each one
 * reads the state again, so a later rule sees any change made by an earlier one.
 */
package com.quarafen.configurable_falls.mixin;

import com.quarafen.configurable_falls.common.tag.ConfigurableFallsTags;
import com.quarafen.configurable_falls.core.config.ConfigurableFallsCommonConfig;

import net.fabricmc.fabric.api.tag.convention.v1.ConventionalBlockTags;
import net.minecraft.class_1297;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3481;
import net.minecraft.class_8170;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class FabricEntityMixin {

    /**
     * Injected at TAIL, so the position and field_6017 read below are the values after the move
     * has finished; the method's own parameters are never used.
     */
    @Inject(method = "move", at = @At("TAIL"))
    public void configurable_falls$move(class_1313 moverType, class_243 vec3, CallbackInfo ci) {
        // The mixin is applied into class_1297, so this can be cast to that type to reach its
        // members.
        class_1297 entity = class_1297.class.cast(this);
        // layerPos: the block the entity stands in (layers, plants); blockPos: the block beneath it
        class_2338 layerPos = new class_2338(entity.method_31477(), entity.method_31478(), entity.method_31479());
        // Example: integer coordinates (4, 64, -2) give layerPos (4, 64, -2) and blockPos (4, 63,
        // -2).
        class_2338 blockPos = new class_2338(entity.method_31477(), entity.method_31478() - 1, entity.method_31479());

        // A class that is not class_1657 passes the last clause outright; a class_1657 passes only
        // if both method_7337 and method_7325 return false. Every rule below shares this guard,
        // and several rules can fire in one call.
        if (!entity.method_37908().method_8608() && entity.method_24828() && (!(entity instanceof class_1657) || (entity instanceof class_1657 player && (!player.method_7337() && !player.method_7325())))) {
            // Each condition compares field_6017 first using >=, so a threshold of 3.0 fires at
            // exactly 3.0. The toggle and the block state are read only after that test passes.
            // The ice rule always passes true as the second argument, unlike the config-driven
            // flag that most rules use.
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.ICE_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.ICE_BREAK_ON_FALL.get() && entity.method_37908().method_8320(blockPos).method_26164(ConfigurableFallsTags.BlockTags.ICE)) {
                entity.method_37908().method_8651(blockPos, true, entity);
            }
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.GLASS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.GLASS_BREAK_ON_FALL.get() && entity.method_37908().method_8320(blockPos).method_26164(ConventionalBlockTags.GLASS_BLOCKS)) {
                entity.method_37908().method_8651(blockPos, ConfigurableFallsCommonConfig.GLASS_BREAK_ON_FALL_DROPS.get(), entity);
            }
            // Panes always pass false as the second argument, whatever the config says.
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.GLASS_PANE_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.GLASS_PANE_BREAK_ON_FALL.get() && entity.method_37908().method_8320(blockPos).method_26164(ConventionalBlockTags.GLASS_PANES)) {
                entity.method_37908().method_8651(blockPos, false, entity);
            }
            // The snow, grass, tall grass and both flower rules test layerPos rather than
            // blockPos.
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.SNOW_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.SNOW_BREAK_ON_FALL.get() && entity.method_37908().method_8320(layerPos).method_26164(ConfigurableFallsTags.BlockTags.SNOW)) {
                entity.method_37908().method_8651(layerPos, ConfigurableFallsCommonConfig.SNOW_BREAK_ON_FALL_DROPS.get(), entity);
            }
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.GRASS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.GRASS_BREAK_ON_FALL.get() && entity.method_37908().method_8320(layerPos).method_26164(ConfigurableFallsTags.BlockTags.GRASS)) {
                entity.method_37908().method_8651(layerPos, ConfigurableFallsCommonConfig.GRASS_BREAK_ON_FALL_DROPS.get(), entity);
            }
            // Instead of calling method_8651, this rule replaces the block below with the default
            // state of class_2246.field_10566, using flag 3.
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.GRASS_TURNS_TO_DIRT_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.GRASS_TURNS_TO_DIRT_ON_FALL.get() && entity.method_37908().method_8320(blockPos).method_26164(ConfigurableFallsTags.BlockTags.GRASS_BLOCKS)) {
                entity.method_37908().method_8652(blockPos, class_2246.field_10566.method_9564(), 3);
            }
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.TALL_GRASS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.TALL_GRASS_BREAK_ON_FALL.get() && entity.method_37908().method_8320(layerPos).method_26164(ConfigurableFallsTags.BlockTags.TALL_GRASS)) {
                entity.method_37908().method_8651(layerPos, ConfigurableFallsCommonConfig.TALL_GRASS_BREAK_ON_FALL_DROPS.get(), entity);
            }
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.SMALL_FLOWERS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.SMALL_FLOWERS_BREAK_ON_FALL.get() && entity.method_37908().method_8320(layerPos).method_26164(class_3481.field_15480)) {
                entity.method_37908().method_8651(layerPos, ConfigurableFallsCommonConfig.SMALL_FLOWERS_BREAK_ON_FALL_DROPS.get(), entity);
            }
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.TALL_FLOWERS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.TALL_FLOWERS_BREAK_ON_FALL.get() && entity.method_37908().method_8320(layerPos).method_26164(class_3481.field_20338)) {
                entity.method_37908().method_8651(layerPos, ConfigurableFallsCommonConfig.TALL_FLOWERS_BREAK_ON_FALL_DROPS.get(), entity);
            }
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.LEAVES_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.LEAVES_BREAK_ON_FALL.get() && entity.method_37908().method_8320(blockPos).method_26164(class_3481.field_15503)) {
                entity.method_37908().method_8651(blockPos, ConfigurableFallsCommonConfig.LEAVES_BREAK_ON_FALL_DROPS.get(), entity);
            }
            // Like the ice rule, the melon rule always passes true.
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.MELON_EXPLODE_INTO_SLICES_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.MELON_EXPLODE_INTO_SLICES_ON_FALL.get() && entity.method_37908().method_8320(blockPos).method_26164(ConfigurableFallsTags.BlockTags.MELON_BLOCKS)) {
                entity.method_37908().method_8651(blockPos, true, entity);
            }
            // Matches by block class (class_8170) rather than by tag.
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.SUS_BLOCKS_BREAK_ON_FALL_FALL_DISTANCE.get() && ConfigurableFallsCommonConfig.SUS_BLOCKS_BREAK_ON_FALL.get() && entity.method_37908().method_8320(blockPos).method_26204() instanceof class_8170) {
                entity.method_37908().method_8651(blockPos, true, entity);
            }
            // This rule has no on/off toggle: only the distance threshold and the FRAGILE tag gate
            // it. A block equal to class_2246.field_10124 is excluded even if it is tagged.
            if (entity.field_6017 >= ConfigurableFallsCommonConfig.CONFIGURABLE_FALLS_FRAGILE_BREAK_ON_FALL_FALL_DISTANCE.get() && entity.method_37908().method_8320(blockPos).method_26164(ConfigurableFallsTags.BlockTags.FRAGILE) && entity.method_37908().method_8320(blockPos).method_26204() != class_2246.field_10124) {
                entity.method_37908().method_8651(blockPos, ConfigurableFallsCommonConfig.CONFIGURABLE_FALLS_FRAGILE_BREAK_ON_FALL_DROPS.get(), entity);
            }
        }
    }
}
