package net.minecraft;

/** Stand-in for Minecraft's GameOptions: the chat scale and width. */
public class class_315 {
    private final class_7172<Double> chatScale = new class_7172<>(1.0);
    private final class_7172<Double> chatWidth = new class_7172<>(1.0);

    public class_7172<Double> method_42554() {
        return chatScale;
    }

    public class_7172<Double> method_42556() {
        return chatWidth;
    }
}
