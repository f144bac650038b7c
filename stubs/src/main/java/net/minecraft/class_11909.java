package net.minecraft;

/** Stand-in for Minecraft's Click: where the mouse was pressed, which button, and the GLFW modifier bits held. */
public record class_11909(double comp_4798, double comp_4799, int button, int comp_4797) {
    public int method_74245() {
        return button;
    }
}
