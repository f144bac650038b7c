package net.minecraft;

/** Stand-in for Minecraft's OrderedText: text handed out one styled code point at a time. */
@FunctionalInterface
public interface class_5481 {
    boolean accept(class_5224 visitor);
}
