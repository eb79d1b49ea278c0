// Stand-in for Minecraft's MovementType (intermediary names).
package net.minecraft;

public enum class_1313 {
    field_6308
}
