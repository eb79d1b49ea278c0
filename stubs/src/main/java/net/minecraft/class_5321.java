// Stand-in for Minecraft's RegistryKey (intermediary names): only the block registry's is used.
package net.minecraft;

public final class class_5321<T> {
}
