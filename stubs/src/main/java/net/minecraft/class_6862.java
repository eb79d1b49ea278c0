// Stand-in for Minecraft's TagKey (intermediary names), sharing the SRG stand-in's tag data.
package net.minecraft;

import net.minecraft.tags.TagKey;

public class class_6862<T> extends TagKey<T> {
    private class_6862(String id) {
        super(id);
    }

    public static <T> class_6862<T> method_40092(class_5321<T> registry, class_2960 id) {
        return new class_6862<>(id.toString());
    }
}
