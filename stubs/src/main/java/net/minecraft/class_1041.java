package net.minecraft;

/** Stand-in for Minecraft's Window: 854×480 pixels at GUI scale 2. */
public class class_1041 {
    /**
     * Fixed here; Minecraft's window changes size and scale.
     */
    final int width = 854;
    final int height = 480;
    private final int scale = 2;

    public int method_4486() {
        return width / scale;
    }

    public int method_4502() {
        return height / scale;
    }
}
