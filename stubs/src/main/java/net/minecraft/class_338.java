package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's ChatHud: each message is one visible line, newest at index 0, 9 GUI
 * pixels high, drawn upward from 40 pixels above the bottom of the window.
 */
public class class_338 {
    /** Width of every character, in GUI pixels; the text starts at x = 2. */
    static final int CHAR_WIDTH = 6;

    private final List<class_303.class_7590> field_2064 = new ArrayList<>();
    private int field_2066;

    public void method_1812(class_2561 message) {
        field_2064.add(0, new class_303.class_7590(message.method_30937(), true));
        System.out.println("chat: " + message.getString());
    }

    /** How many lines the open chat shows: its default height of 180 px over 9 px lines. */
    public int method_1813() {
        return 180 / 9;
    }

    /** Scrolls the chat up by that many lines. */
    public void method_1802(int lines) {
        // Not clamped here; Minecraft keeps the scroll between zero and the lines that can scroll
        // off.
        field_2066 += lines;
    }

    /** The style of the character at that point, or null where there is none. */
    class_2583 method_1816(double x, double y) {
        class_310 client = class_310.method_1551();
        double scale = client.field_1690.method_42554().method_41753();
        double up = (client.method_22683().method_4502() - 40.0 - y) / scale;
        int line = (int) (up / 9.0) + field_2066;
        int column = (int) ((x - 2.0) / scale / CHAR_WIDTH);
        if (up < 0 || x < 2 || line >= field_2064.size()) return null;
        class_2583[] found = new class_2583[1];
        int[] index = {0};
        field_2064.get(line).comp_896().accept((i, style, codePoint) -> {
            if (index[0]++ < column) return true;
            found[0] = style;
            return false;
        });
        return found[0];
    }
}
