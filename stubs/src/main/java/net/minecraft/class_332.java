package net.minecraft;

/** Stand-in for Minecraft's DrawContext: every text and fill drawn is printed. */
public class class_332 {
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        // Prints the centre x; Minecraft shifts the text left by half its width.
        System.out.printf("text %d %d %06X %s%n", centerX, y, color, text.getString());
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d %d %d %d %08X%n", x1, y1, x2, y2, color);
    }
}
