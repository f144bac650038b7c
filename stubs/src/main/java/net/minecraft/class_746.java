package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity; the mod only checks that there is one. */
public class class_746 {
}
