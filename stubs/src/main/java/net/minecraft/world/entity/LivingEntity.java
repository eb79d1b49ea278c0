// Stand-in for Minecraft's LivingEntity (SRG names).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(Level level, BlockPos pos) {
        super(level, pos);
    }
}
