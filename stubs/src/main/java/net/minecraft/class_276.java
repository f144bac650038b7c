package net.minecraft;

/** Stand-in for Minecraft's Framebuffer: only its size. */
public class class_276 {
    final int width;
    final int height;

    public class_276(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
