package net.minecraft;

/** Stand-in for Minecraft's ChatHudLine, with its visible-line record. */
public class class_303 {
    /** One visible (wrapped) chat line: its text and whether it ends its message. */
    public record class_7590(class_5481 comp_896, boolean comp_898) {
    }
}
