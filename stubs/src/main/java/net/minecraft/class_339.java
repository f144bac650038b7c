/*
 * Any left click inside it presses it, without Minecraft's active and visible checks or click
 * sound.
 */
package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget: a labelled rectangle that a left click presses. */
public abstract class class_339 {
    final int x;
    final int y;
    final int width;
    final int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() != 0 || click.comp_4798() < x || click.comp_4798() >= x + width
                || click.comp_4799() < y || click.comp_4799() >= y + height) return false;
        method_25306();
        return true;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    /** Called when the widget is pressed. */
    public abstract void method_25306();
}
