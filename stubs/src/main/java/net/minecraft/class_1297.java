// Stand-in for Minecraft's Entity (intermediary names): a position in a world, on ground and the
// fall distance, and a move that lands the entity on the block under it unless that is air.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    private double x;
    private double y;
    private double z;
    private boolean onGround;
    public float field_6017;

    public class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31478() {
        return (int) Math.floor(y);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public class_1937 method_37908() {
        return world;
    }

    public boolean method_24828() {
        return onGround;
    }

    /** Moves by the vector; a downward move adds to the fall distance, which is left for after the move. */
    public void move(class_1313 moverType, class_243 movement) {
        x += movement.x();
        y += movement.y();
        z += movement.z();
        if (movement.y() < 0) {
            field_6017 -= (float) movement.y();
        }
        onGround = movement.y() < 0 && world.method_8320(new class_2338(method_31477(), method_31478() - 1, method_31479())).method_26204() != class_2246.field_10124;
    }
}
