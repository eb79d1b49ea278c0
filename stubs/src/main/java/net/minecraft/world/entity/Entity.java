// Stand-in for Minecraft's Entity (SRG names): a block position in a level and the fall distance.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final BlockPos pos;
    public float f_19789_;

    public Entity(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public int m_146903_() {
        return pos.x();
    }

    public int m_146904_() {
        return pos.y();
    }

    public int m_146907_() {
        return pos.z();
    }

    public Level m_9236_() {
        return level;
    }
}
