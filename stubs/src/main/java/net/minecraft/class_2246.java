// Stand-in for Minecraft's Blocks (intermediary names): one block for each id, made on first use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2246 {
    private static final Map<String, class_2248> BLOCKS = new HashMap<>();
    public static final class_2248 field_10124 = get("minecraft:air");
    public static final class_2248 field_10566 = get("minecraft:dirt");

    public static class_2248 get(String id) {
        return BLOCKS.computeIfAbsent(id, key -> key.startsWith("minecraft:suspicious_") ? new class_8170(key) : new class_2248(key));
    }
}
