package pacific.chcp.mixin;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pacific.chcp.client.ChcpClient;

@Mixin(Screen.class)
public abstract class ScreenMixin {

    /**
     * Runs before the vanilla click handling; only the two chcp commands are intercepted, any
     * other click falls through unchanged.
     */
    @Inject(method = "handleComponentClicked(Lnet/minecraft/network/chat/Style;)Z", at = @At("HEAD"), cancellable = true)
    private void chcp$handleComponentClicked(Style style, CallbackInfoReturnable<Boolean> cir) {
        // A null style or a click without a RUN_COMMAND event is left to vanilla handling.
        if (style == null) return;
        ClickEvent evt = style.m_131182_();
        if (evt == null || evt.m_130622_() != ClickEvent.Action.RUN_COMMAND) return;
        String cmd = evt.m_130623_();
        Minecraft client = Minecraft.m_91087_();
        // Copies the most recent screenshot, or shows a toast if none was recorded or the file has
        // since been deleted.
        if ("/chcp_copy_screenshot".equals(cmd)) {
            Path path = ChcpClient.lastScreenshotPath;
            if (path != null && Files.exists(path)) ChcpClient.copyScreenshotToClipboard(path, client);
            else SystemToast.m_94869_(client.m_91300_(), SystemToast.SystemToastIds.PERIODIC_NOTIFICATION,
                    Component.m_237113_("CHCP").m_130940_(ChatFormatting.AQUA),
                    Component.m_237113_("No screenshot to copy").m_130940_(ChatFormatting.RED));
            // Returning true and cancelling keeps the command from being sent to the server.
            cir.setReturnValue(true);
            cir.cancel();
        } else if (cmd.startsWith("/chcp_copy_ss ")) {
            // The trailing space in the prefix is required, so "/chcp_copy_ss" with no id is not
            // intercepted; the id is trimmed before lookup.
            String id = cmd.substring("/chcp_copy_ss ".length()).trim();
            // An unknown id or a missing file yields the "Screenshot not found" toast instead of
            // an error.
            Path path = ChcpClient.SCREENSHOT_PATHS.get(id);
            if (path != null && Files.exists(path)) ChcpClient.copyScreenshotToClipboard(path, client);
            else SystemToast.m_94869_(client.m_91300_(), SystemToast.SystemToastIds.PERIODIC_NOTIFICATION,
                    Component.m_237113_("CHCP").m_130940_(ChatFormatting.AQUA),
                    Component.m_237113_("Screenshot not found").m_130940_(ChatFormatting.RED));
            cir.setReturnValue(true);
            cir.cancel();
        }
    }
}
