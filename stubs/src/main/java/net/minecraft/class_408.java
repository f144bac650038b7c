/*
 * Unlike Minecraft's chat screen, it has no text field to type in.
 */
package net.minecraft;

/** Stand-in for Minecraft's ChatScreen: a left click on chat text acts on that text's style. */
public class class_408 extends class_437 {
    public class_408() {
        super(class_2561.method_43471("chat_screen.title"));
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() == 0 && method_25430(method_44052(click.comp_4798(), click.comp_4799()))) return true;
        return super.method_25402(click, doubled);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25432() {
        super.method_25432();
    }

    public class_2583 method_44052(double x, double y) {
        return field_22787.field_1705.method_1743().method_1816(x, y);
    }
}
