package net.minecraft;

/** Stand-in for Minecraft's ToastManager; toasts are printed by {@link class_370}. */
public class class_374 {
}
