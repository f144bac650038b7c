/*
 * Unlike Minecraft's client, whose setScreen swaps a null screen for the title screen when no
 * world is loaded, this stub keeps null and prints the change.
 */
package net.minecraft;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Stand-in for Minecraft's MinecraftClient: the game's parts, the current screen and the client thread's task queue. */
public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public class_746 field_1724 = new class_746();
    public final class_309 field_1774 = new class_309();
    public final class_315 field_1690 = new class_315();
    public final class_329 field_1705 = new class_329();
    public class_437 field_1755;
    /** Tasks for the client thread; the start runs them between the player's actions. */
    public final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private final class_374 toastManager = new class_374();
    private final class_1041 window = new class_1041();
    private final class_276 framebuffer = new class_276(window.width, window.height);

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_374 method_1566() {
        return toastManager;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.field_22785.getString()));
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }
}
