// Stand-in for Minecraft's BrushableBlock (intermediary names): suspicious sand and gravel.
package net.minecraft;

public class class_8170 extends class_2248 {
    public class_8170(String id) {
        super(id);
    }
}
