package net.minecraft;

/** Stand-in for Minecraft's HoverEvent: showing a text. */
public interface class_2568 {
    /** Shows a text while the pointer is over the clicked text. */
    record class_10613(class_2561 value) implements class_2568 {
    }
}
