package net.minecraft;

/** Stand-in for Minecraft's TextRenderer; drawing is printed by {@link class_332}. */
public class class_327 {
}
