package pacific.chcp.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_370;
import net.minecraft.class_408;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pacific.chcp.config.ChcpConfig;

/**
 * Mixin into {@link class_408} (the chat screen).
 *
 * <p>The modifier keys are read from the raw GLFW modifier bitmask that is
 * delivered with every mouse event via {@link class_11909#comp_4797()}.
 *
 * <ol>
 *   <li>{@link #chcp$onMouseClicked} — determines active mode and performs the copy on
 *       second click.</li>
 *   <li>{@link #chcp$onRender} — draws a live highlight while the first anchor of a
 *       range selection is waiting.</li>
 *   <li>{@link #chcp$onRemoved} — clears the anchor if the screen closes without the
 *       second click.</li>
 * </ol>
 *
 * <h3>Modes</h3>
 * <ul>
 *   <li><b>Single-copy</b> — modifier + left-click copies the clicked line immediately.</li>
 *   <li><b>Range-copy</b> — modifier + first-click sets {@link #chcp$anchorLine};
 *       modifier + second left-click copies all lines between the two clicks
 *       inclusive, joined with {@code '\n'}. A single-copy click cancels the
 *       in-progress selection.</li>
 * </ul>
 */
@Mixin(class_408.class)
public abstract class ChatScreenMixin {

    /**
     * Pending anchor line index in {@code visibleMessages} for range selection.
     * {@code -1} means no selection is in progress.
     */
    @Unique private static int chcp$anchorLine = -1;

    /** The anchor's line itself, so its index can be found again after newer lines push it up. */
    @Unique private static class_303.class_7590 chcp$anchorEntry;

    // ── Mouse click ───────────────────────────────────────────────────────────

    @Inject(
            method = "method_25402",
            at = @At("HEAD"),
            cancellable = true
    )
    private void chcp$onMouseClicked(class_11909 click, boolean handled,
                                     CallbackInfoReturnable<Boolean> cir) {
        // Other buttons fall through to vanilla handling untouched.
        if (click.method_74245() != GLFW.GLFW_MOUSE_BUTTON_LEFT) return;

        ChcpConfig cfg = ChcpConfig.get();
        // The single and range checks can both be true when the same key is set for both; single
        // wins below.
        boolean isSingle = chcp$modActive(cfg.singleCopyKey, click.comp_4797());
        boolean isRange  = chcp$modActive(cfg.rangeSelectKey, click.comp_4797());
        if (!isSingle && !isRange) return;

        class_310 client = class_310.method_1551();
        // Without a player there is no chat to read from, so the click is left to the vanilla
        // screen.
        if (client.field_1724 == null) return;

        // comp_4799 is passed as the mouse Y; the index is absolute, already offset by the scroll
        // amount.
        int lineIndex = chcp$lineAt(client, click.comp_4799());
        if (lineIndex < 0) return;

        ChatHudAccessor accessor = chcp$accessor(client);
        List<class_303.class_7590> visible = accessor.getVisibleMessages();
        if (chcp$anchorLine != -1) chcp$followAnchor(visible);
        // Clicks above the newest-to-oldest buffer's last line return here and reach vanilla
        // handling.
        if (lineIndex >= visible.size()) return;

        if (isSingle) {
            // Cancel any in-progress range selection.
            chcp$anchorLine = -1;

            // Copies one wrapped visual line, not the whole original message, when a message spans
            // several lines.
            String raw = chcp$orderedTextToString(visible.get(lineIndex).comp_896());
            // An empty line copies nothing and shows no toast, yet the click is still consumed
            // below.
            if (!raw.isEmpty()) {
                String text = cfg.copyMessageOnly ? chcp$stripPrefix(raw) : raw;
                client.field_1774.method_1455(text);

                // Preview is capped at 48 chars: longer text keeps 45 chars plus "...", so 60
                // chars show as 48.
                String body = text.length() > 48 ? text.substring(0, 45) + "..." : text;
                class_370.method_27024(client.method_1566(), class_370.class_9037.field_47588,
                        class_2561.method_43470("CHCP ").method_27692(class_124.field_1075)
                                .method_10852(class_2561.method_43471("chcp.toast.copied").method_27692(class_124.field_1060)),
                        class_2561.method_43470(body).method_27692(class_124.field_1054));
            }

        } else {
            // ── Range mode ────────────────────────────────────────────────
            if (chcp$anchorLine == -1) {
                // First click: set the anchor.
                chcp$anchorLine = lineIndex;
                chcp$anchorEntry = visible.get(lineIndex);

                // The hint names the range key so the player knows which modifier finishes the
                // selection.
                class_2561 modKey = switch (cfg.rangeSelectKey) {
                    case CTRL  -> class_2561.method_43471("chcp.key.ctrl");
                    case ALT   -> class_2561.method_43471("chcp.key.alt");
                    case SHIFT -> class_2561.method_43471("chcp.key.shift");
                };
                class_370.method_27024(client.method_1566(), class_370.class_9037.field_47588,
                        class_2561.method_43470("CHCP ").method_27692(class_124.field_1075)
                                .method_10852(class_2561.method_43471("chcp.toast.selectionStarted").method_27692(class_124.field_1060)),
                        class_2561.method_43469("chcp.toast.selectionHint", modKey)
                                .method_27692(class_124.field_1080));
            } else {
                // Second click: collect lines between anchor and here (inclusive).
                int anchor = chcp$anchorLine;
                // Cleared before copying so the highlight stops even when every line in range is
                // empty.
                chcp$anchorLine = -1; // clear the anchor

                // visibleMessages is ordered newest-first (lower index = newer),
                // so iterate from the higher index down to keep chat order.
                int from = Math.max(anchor, lineIndex);
                // Clicking the anchor line again gives from == to and copies that single line.
                int to   = Math.min(anchor, lineIndex);

                List<String> lines = new ArrayList<>();
                for (int i = from; i >= to; i--) {
                    // The buffer can shrink between clicks, so indexes past its end are skipped
                    // rather than thrown on.
                    if (i < visible.size()) {
                        String raw = chcp$orderedTextToString(visible.get(i).comp_896());
                        if (!raw.isEmpty()) {
                            lines.add(cfg.copyMessageOnly ? chcp$stripPrefix(raw) : raw);
                        }
                    }
                }

                if (!lines.isEmpty()) {
                    client.field_1774.method_1455(String.join("\n", lines));

                    int count = lines.size();
                    // More than one line shows a count, e.g. 3 lines gives "3 lines copied",
                    // instead of a text preview.
                    String body = count == 1
                            ? (lines.get(0).length() > 48 ? lines.get(0).substring(0, 45) + "..." : lines.get(0))
                            : count + " lines copied";
                    class_370.method_27024(client.method_1566(), class_370.class_9037.field_47588,
                            class_2561.method_43470("CHCP ").method_27692(class_124.field_1075)
                                    .method_10852(class_2561.method_43471("chcp.toast.copied").method_27692(class_124.field_1060)),
                            class_2561.method_43470(body).method_27692(class_124.field_1054));
                }
            }
        }

        // Every modified left click inside the chat area is consumed here, so vanilla never sees
        // it, e.g. no link or hover action fires.
        cir.setReturnValue(true);
        cir.cancel();
    }

    // ── Render highlight ──────────────────────────────────────────────────────

    @Inject(
            method = "method_25394",
            at = @At("TAIL")
    )
    private void chcp$onRender(class_332 context, int mouseX, int mouseY,
                                float delta, CallbackInfo ci) {
        // Nothing is drawn unless a range anchor is waiting.
        if (chcp$anchorLine == -1) return;

        class_310 client = class_310.method_1551();
        ChatHudAccessor accessor = chcp$accessor(client);
        List<class_303.class_7590> visible = accessor.getVisibleMessages();
        if (visible.isEmpty()) return;
        chcp$followAnchor(visible);

        int scrolled = accessor.getScrolledLines();
        double scale = client.field_1690.method_42554().method_41753();
        // Same width formula as the chat HUD: width option times 280 plus 40, e.g. 1.0 gives 320
        // px before scale.
        int chatPxWidth = (int) (client.field_1690.method_42556().method_41753() * 280 + 40);
        int scaledH = client.method_22683().method_4502();
        int shownLines = client.field_1705.method_1743().method_1813();

        // The chat area starts 2 px from the left edge.
        int x1 = 2;
        int x2 = (int) (x1 + chatPxWidth * scale);

        // Determine if a second-click range preview is active.
        int hovered = chcp$lineAt(client, mouseY);
        int rangeFrom = chcp$anchorLine;
        int rangeTo   = chcp$anchorLine;
        // Hovering outside chat or over the anchor itself shows only the anchor line.
        if (hovered >= 0 && hovered < visible.size() && hovered != chcp$anchorLine) {
            rangeFrom = Math.max(chcp$anchorLine, hovered);
            rangeTo   = Math.min(chcp$anchorLine, hovered);
        }

        // Draw a semi-transparent highlight over the selected range.
        for (int i = rangeFrom; i >= rangeTo; i--) {
            if (i < 0 || i >= visible.size()) continue;
            // Lines scrolled below or above the view are not drawn.
            int visIdx = i - scrolled;
            if (visIdx < 0 || visIdx >= shownLines) continue;

            // Matches chcp$lineAt: 9 px per line times scale, upward from 40 px above the bottom,
            // e.g. height 240, scale 1, visIdx 0 gives 191 to 200.
            int lineTop    = (int) (scaledH - 40.0 - (visIdx + 1) * 9.0 * scale);
            int lineBottom = (int) (scaledH - 40.0 - visIdx * 9.0 * scale);

            // Cyan for the anchor line; fainter green for the rest.
            int color = (i == chcp$anchorLine) ? 0x6600C8FF : 0x4400D46E;
            context.method_25294(x1, lineTop, x2, lineBottom, color);
        }
    }

    // ── Safety: clear anchor if the chat screen closes ───────────────────────

    @Inject(
            method = "method_25432",
            at = @At("TAIL")
    )
    private void chcp$onRemoved(CallbackInfo ci) {
        // The anchor is static, so without this a pending selection would carry over to the next
        // chat screen.
        chcp$anchorLine = -1;
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    /**
     * Returns {@code true} if the given {@link ChcpConfig.Modifier} is active in
     * the raw GLFW mods bitmask delivered with a mouse event.
     */
    @Unique
    private static boolean chcp$modActive(ChcpConfig.Modifier mod, int mods) {
        return switch (mod) {
            // Several modifier flags can be set at once, so each test looks at one bit only.
            case CTRL  -> (mods & GLFW.GLFW_MOD_CONTROL) != 0;
            case ALT   -> (mods & GLFW.GLFW_MOD_ALT) != 0;
            case SHIFT -> (mods & GLFW.GLFW_MOD_SHIFT) != 0;
        };
    }

    /**
     * Returns the absolute index in {@code visibleMessages} for the chat line
     * under {@code mouseY}, or {@code -1} if outside the chat area.
     */
    @Unique
    private static int chcp$lineAt(class_310 client, double mouseY) {
        double scale = client.field_1690.method_42554().method_41753();
        // Distance up from 40 px above the window bottom, divided by the chat scale so it counts
        // in unscaled chat pixels.
        double rel   = client.method_22683().method_4502() - mouseY - 40.0;
        rel /= scale;
        // Points below the chat or above its shown lines give -1; others give an index, which
        // callers check against the buffer size.
        if (rel < 0.0 || rel / 9.0 >= client.field_1705.method_1743().method_1813()) return -1;
        ChatHudAccessor accessor = chcp$accessor(client);
        // Truncates to whole 9 px lines, e.g. rel 20 gives line 2, then adds lines scrolled up.
        return (int) (rel / 9.0) + accessor.getScrolledLines();
    }

    /**
     * Moves the anchor index to where its line now stands; a line that has left the buffer keeps
     * its old index.
     */
    @Unique
    private static void chcp$followAnchor(List<class_303.class_7590> visible) {
        for (int i = 0; i < visible.size(); i++) {
            if (visible.get(i) == chcp$anchorEntry) chcp$anchorLine = i;
        }
    }

    /** Casts the chat HUD to its {@link ChatHudAccessor} mixin. */
    @Unique
    private static ChatHudAccessor chcp$accessor(class_310 client) {
        // Works only because ChatHudAccessor is mixed into the HUD class at runtime.
        return (ChatHudAccessor) client.field_1705.method_1743();
    }

    /**
     * Strips common chat-message prefixes so only the actual message body
     * is copied. Handles the two most frequent formats:
     * <ul>
     *   <li>{@code "<Name> message"} → {@code "message"}</li>
     *   <li>{@code "Name: message"} → {@code "message"}</li>
     * </ul>
     * If neither pattern matches, the original string is returned unchanged.
     */
    @Unique
    private static String chcp$stripPrefix(String text) {
        // <Name> format
        if (text.startsWith("<")) {
            int end = text.indexOf("> ");
            // Needs "> " after a leading "<"; without it, falls through to the colon rule.
            if (end != -1) return text.substring(end + 2);
        }
        // "Name: " format — cut at the first ": "
        int colon = text.indexOf(": ");
        // The first ": " wins, so "Name: a: b" gives "a: b", and text with ": " inside a message
        // is cut too.
        if (colon != -1) return text.substring(colon + 2);
        return text;
    }

    /** Flattens a wrapped {@link class_5481} to a plain {@link String}. */
    @Unique
    private static String chcp$orderedTextToString(class_5481 orderedText) {
        StringBuilder sb = new StringBuilder();
        // Styles and colours are dropped; only code points are kept, so formatting never reaches
        // the clipboard.
        orderedText.accept((i, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });
        return sb.toString();
    }
}
