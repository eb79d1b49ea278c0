// Stand-in for Minecraft's PlayerEntity (intermediary names): an entity with a game mode.
package net.minecraft;

public class class_1657 extends class_1297 {
    private final String gameMode;

    public class_1657(class_1937 world, double x, double y, double z, String gameMode) {
        super(world, x, y, z);
        this.gameMode = gameMode;
    }

    public boolean method_7337() {
        return gameMode.equals("creative");
    }

    public boolean method_7325() {
        return gameMode.equals("spectator");
    }
}
