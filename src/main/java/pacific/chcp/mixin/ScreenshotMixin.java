/*
 * Hooks the screenshot entry point, hands the captured image to a short-lived worker thread, and
 * reports the outcome through the caller's message consumer. After a successful write the worker
 * records the path in ChcpClient's shared static fields, which the chat buttons rely on, since the
 * copy button only issues the /chcp_copy_screenshot command. Chat components are always built and
 * delivered on the client thread.
 */
package pacific.chcp.mixin;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_318;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pacific.chcp.client.ChcpClient;

/**
 * Replaces {@link class_318#method_1659} at HEAD: the framebuffer is captured
 * via {@code method_1663}, written on a background thread to a unique
 * timestamped file under {@code screenshots}, and a chat message with
 * open/copy buttons is sent back on the client thread.
 */
@Mixin(class_318.class)
public class ScreenshotMixin {

    @Unique
    private static final Logger CHCP_LOG = LogUtils.getLogger();

    /**
     * cancellable must be true for ci.cancel() to work, and the parameters must match the target
     * method's signature.
     */
    @Inject(method = "method_1659", at = @At("HEAD"), cancellable = true)
    private static void chcp$intercept(
            File gameDirectory, class_276 framebuffer, Consumer<class_2561> messageReceiver,
            CallbackInfo ci) {
        // Cancelling at HEAD stops the target's own body from running, so only the code below
        // handles the screenshot.
        ci.cancel();

        // The client is fetched on the calling thread so the worker can post back to it with
        // execute.
        class_310 client = class_310.method_1551();
        class_318.method_1663(framebuffer, image -> {
            Thread thread = new Thread(() -> {
                try {
                    File screenshotsDir = new File(gameDirectory, "screenshots");
                    screenshotsDir.mkdirs();
                    // Names have one-second resolution, so shots in the same second get suffixes:
                    // base.png, then base_1.png, then base_2.png.
                    String base = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss").format(LocalDateTime.now());
                    File file = new File(screenshotsDir, base + ".png");
                    int n = 1;
                    // Append a counter until a free name is claimed; creating the file claims it at
                    // once, so two saver threads never pick the same name.
                    while (!file.createNewFile()) file = new File(screenshotsDir, base + "_" + n++ + ".png");
                    image.method_4314(file.toPath());
                    // These are set only after method_4314 returns, so a failed write leaves the
                    // previous values in place.
                    ChcpClient.lastScreenshotPath = file.toPath();
                    ChcpClient.SCREENSHOT_PATHS.put(file.getName(), file.toPath());
                    CHCP_LOG.info("[CHCP] Screenshot saved: {}", file);
                    // The loop reassigns file, so the lambda needs an effectively final copy.
                    File finalFile = file;
                    client.execute(() -> {
                        class_2561 title = class_2561.method_43470("Screenshot").method_27694(s -> s.method_10977(class_124.field_1068).method_10982(true));
                        class_2561 openBtn = class_2561.method_43470("  [Open]").method_27694(s -> s.method_10977(class_124.field_1075).method_10982(true).method_10958(new class_2558.class_10607(finalFile)).method_10949(new class_2568.class_10613(class_2561.method_43471("chcp.screenshot.open.hint"))));
                        class_2561 copyBtn = class_2561.method_43470("  [Copy]").method_27694(s -> s.method_10977(class_124.field_1054).method_10982(true).method_10958(new class_2558.class_10609("/chcp_copy_screenshot")).method_10949(new class_2568.class_10613(class_2561.method_43471("chcp.screenshot.copy.hint"))));
                        messageReceiver.accept(class_2561.method_43473().method_10852(title).method_10852(openBtn).method_10852(copyBtn));
                    });
                } catch (Exception e) {
                    // Any exception lands here, including one from createNewFile if mkdirs could
                    // not create the folder.
                    CHCP_LOG.error("[CHCP] Screenshot save failed", e);
                    client.execute(() -> messageReceiver.accept(class_2561.method_43470("Screenshot failed").method_27692(class_124.field_1061)));
                } finally {
                    // The image is closed on both success and failure; the chat lambdas use only
                    // the file, not the image.
                    image.close();
                }
            }, "CHCP-Screenshot");
            // As a daemon, the saver does not keep the JVM alive, so a save still running at exit
            // may be cut off.
            thread.setDaemon(true);
            thread.start();
        });
    }
}
