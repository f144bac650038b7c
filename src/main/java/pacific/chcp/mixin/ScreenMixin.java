/*
 * Intercepts style clicks on any screen to handle two chcp command strings before normal
 * processing. /chcp_copy_screenshot copies ChcpClient.lastScreenshotPath, and /chcp_copy_ss <id>
 * looks the path up in ChcpClient.SCREENSHOT_PATHS. A missing or deleted file shows a toast
 * instead, and other commands fall through.
 */
package pacific.chcp.mixin;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_370;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pacific.chcp.client.ChcpClient;

@Mixin(class_437.class)
public abstract class ScreenMixin {

    /**
     * Injected at the head and cancellable, so setting a return value skips the original handler.
     */
    @Inject(method = "method_25430(Lnet/minecraft/class_2583;)Z", at = @At("HEAD"), cancellable = true)
    private void chcp$handleComponentClicked(class_2583 style, CallbackInfoReturnable<Boolean> cir) {
        if (style == null) return;
        class_2558 evt = style.method_10970();
        // Only clicks whose event action is field_11750 are considered; anything else reaches the
        // normal handler.
        if (evt == null || evt.method_10845() != class_2558.class_2559.field_11750) return;
        String cmd = evt.method_10844();
        class_310 client = class_310.method_1551();
        if ("/chcp_copy_screenshot".equals(cmd)) {
            Path path = ChcpClient.lastScreenshotPath;
            if (path != null && Files.exists(path)) ChcpClient.copyScreenshotToClipboard(path, client);
            else class_370.method_27024(client.method_1566(), class_370.class_9037.field_47588,
                    class_2561.method_43470("CHCP").method_27692(class_124.field_1075),
                    class_2561.method_43470("No screenshot to copy").method_27692(class_124.field_1061));
            // Reports the click handled even when only the toast was shown.
            cir.setReturnValue(true);
            cir.cancel();
        } else if (cmd.startsWith("/chcp_copy_ss ")) {
            // The prefix includes its space, so a bare "/chcp_copy_ss" falls through;
            // "/chcp_copy_ss abc " yields id "abc".
            String id = cmd.substring("/chcp_copy_ss ".length()).trim();
            Path path = ChcpClient.SCREENSHOT_PATHS.get(id);
            // An unknown id and a deleted file both end in the same toast.
            if (path != null && Files.exists(path)) ChcpClient.copyScreenshotToClipboard(path, client);
            else class_370.method_27024(client.method_1566(), class_370.class_9037.field_47588,
                    class_2561.method_43470("CHCP").method_27692(class_124.field_1075),
                    class_2561.method_43470("Screenshot not found").method_27692(class_124.field_1061));
            cir.setReturnValue(true);
            cir.cancel();
        }
    }
}
