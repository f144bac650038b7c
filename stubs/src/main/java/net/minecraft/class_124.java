package net.minecraft;

/** Stand-in for Minecraft's Formatting: the colours the mod uses. */
public enum class_124 {
    /** AQUA */ field_1075,
    /** GRAY */ field_1080,
    /** YELLOW */ field_1054,
    /** GREEN */ field_1060,
    /** WHITE */ field_1068,
    /** RED */ field_1061
}
