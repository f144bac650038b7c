package net.minecraft;

/** Stand-in for Minecraft's Keyboard; its text clipboard is a string, printed when set. */
public class class_309 {
    private String clipboard = "";

    public void method_1455(String text) {
        // Kept in a field; Minecraft writes it to the system clipboard.
        clipboard = text;
        System.out.println("clipboard: " + text.replace("\n", "\\n"));
    }

    public String method_1460() {
        return clipboard;
    }
}
