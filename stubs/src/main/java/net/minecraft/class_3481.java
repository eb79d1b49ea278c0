// Stand-in for Minecraft's BlockTags (intermediary names).
package net.minecraft;

public class class_3481 {
    /**
     * Members come from class-path JSON, not data packs.
     */
    public static final class_6862<class_2248> field_15480 = class_6862.method_40092(class_7924.field_41254, new class_2960("minecraft", "small_flowers"));
    public static final class_6862<class_2248> field_20338 = class_6862.method_40092(class_7924.field_41254, new class_2960("minecraft", "tall_flowers"));
    public static final class_6862<class_2248> field_15503 = class_6862.method_40092(class_7924.field_41254, new class_2960("minecraft", "leaves"));
}
