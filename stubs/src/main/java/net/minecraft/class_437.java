package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Screen: a title, a size, and the widgets that it draws and clicks. */
public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = new class_327();
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25432() {
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : children) {
            if (child.method_25402(click, doubled)) return true;
        }
        return false;
    }

    /** Acts on a click on styled text; returns whether it was handled. */
    public boolean method_25430(class_2583 style) {
        // Events of any action but field_11746 print as a sent command; Minecraft treats each
        // action its own way, such as copying text to the clipboard.
        class_2558 event = style == null ? null : style.method_10970();
        if (event == null) return false;
        if (event.method_10845() == class_2558.class_2559.field_11746) {
            System.out.println("open: " + event.method_10844());
        } else {
            System.out.println("command sent: " + event.method_10844());
        }
        return true;
    }

    public <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }
}
