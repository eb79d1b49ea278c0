// Stand-in for Minecraft's BrushableBlock (SRG names): suspicious sand and gravel.
package net.minecraft.world.level.block;

public class BrushableBlock extends Block {
    public BrushableBlock(String id) {
        super(id);
    }
}
