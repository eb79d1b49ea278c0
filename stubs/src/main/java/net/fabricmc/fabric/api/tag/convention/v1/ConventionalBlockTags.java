// Stand-in for Fabric API's ConventionalBlockTags.
package net.fabricmc.fabric.api.tag.convention.v1;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Only two of Fabric API's conventional block tags exist here.
 */
public final class ConventionalBlockTags {
    public static final class_6862<class_2248> GLASS_BLOCKS = class_6862.method_40092(class_7924.field_41254, new class_2960("c", "glass_blocks"));
    public static final class_6862<class_2248> GLASS_PANES = class_6862.method_40092(class_7924.field_41254, new class_2960("c", "glass_panes"));
}
