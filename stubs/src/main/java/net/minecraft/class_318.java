/*
 * Saves a blank image on the caller's thread; Minecraft captures the frame and writes it on a
 * worker thread.
 */
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Consumer;

/** Stand-in for Minecraft's ScreenshotRecorder: the frame is a blank image of the framebuffer's size. */
public class class_318 {
    public static void method_1659(File gameDirectory, class_276 framebuffer, Consumer<class_2561> messageReceiver) {
        method_1663(framebuffer, image -> {
            File file = new File(gameDirectory, "screenshots/"
                    + DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss").format(LocalDateTime.now()) + ".png");
            try (image) {
                file.getParentFile().mkdirs();
                image.method_4314(file.toPath());
                messageReceiver.accept(class_2561.method_43470("Saved screenshot as " + file.getName()));
            } catch (IOException e) {
                messageReceiver.accept(class_2561.method_43470("Couldn't save screenshot: " + e.getMessage()));
            }
        });
    }

    public static void method_1663(class_276 framebuffer, Consumer<class_1011> callback) {
        callback.accept(new class_1011(framebuffer.width, framebuffer.height));
    }
}
