/*
 * Builds a settings screen whose cycling buttons and Done button are stacked in one column, each
 * centred horizontally around the screen's midpoint. Each cycling button starts from the matching
 * field of the shared object returned by ChcpConfig.get(). Its callback writes the chosen value
 * back into that object and saves at once, so there is no separate apply step. Closing reopens the
 * screen passed to the constructor, and rendering adds the title on top of the inherited drawing.
 */
package pacific.chcp.config;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5676;

/**
 * In-game settings screen — opened from ModMenu or any other entry point.
 *
 * <p>Layout (centred, BUTTON_W×BUTTON_H pixels each):
 * <pre>
 *   Single-copy key   &lt;cycling button&gt;
 *   Range-select key  &lt;cycling button&gt;
 *   Copy mode         &lt;cycling button&gt;
 *                     &lt;Done button&gt;
 * </pre>
 * Pressing Escape or Done returns to the screen that opened this one.
 */
public class ChcpConfigScreen extends class_437 {

    /**
     * Every button shares this width and is placed at cx - BUTTON_W / 2, so on a 400 px wide
     * screen each spans x 100 to 300.
     */
    private static final int BUTTON_W  = 200;
    private static final int BUTTON_H  = 20;
    /** Vertical gap between button rows. */
    private static final int SPACING   = BUTTON_H + 6;  // 26 px

    /**
     * Held only so that closing can hand control back to it.
     */
    private final class_437 parent;

    public ChcpConfigScreen(class_437 parent) {
        // The title is a coloured "CHCP" with a translated suffix appended; render draws it near
        // the top.
        super(class_2561.method_43470("CHCP")
                .method_27692(class_124.field_1075)
                .method_10852(class_2561.method_43471("chcp.settings.titleSuffix")
                        .method_27692(class_124.field_1080)));
        this.parent = parent;
    }

    // ── init ─────────────────────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // Worked example for a 240 px tall screen: cy is 120, so y1 = 120 - 26 - 10 - 13 = 71, y2
        // = 110, y3 = 136, y4 = 162. The first gap is therefore 39 px and the others 26 px.
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;

        // Rows around the vertical centre; the first row sits a little higher.
        int y1 = cy - SPACING - BUTTON_H / 2 - 13;   // Single-copy key
        int y2 = cy           - BUTTON_H / 2;        // Range-select key
        int y3 = cy + SPACING - BUTTON_H / 2;        // Copy mode
        int y4 = cy + SPACING * 2 - BUTTON_H / 2;    // Done

        // ── Single-copy modifier ──────────────────────────────────────────────
        method_37063(class_5676.method_32606(m -> switch (m) {
                    // A switch expression over the enum must cover every constant, so adding a
                    // Modifier requires a case here and in the range-select label switch.
                    case CTRL  -> class_2561.method_43471("chcp.key.ctrl").method_27692(class_124.field_1054);
                    case ALT   -> class_2561.method_43471("chcp.key.alt").method_27692(class_124.field_1054);
                    case SHIFT -> class_2561.method_43471("chcp.key.shift").method_27692(class_124.field_1054);
                }, ChcpConfig.get().singleCopyKey)
                .method_32624(ChcpConfig.Modifier.CTRL, ChcpConfig.Modifier.ALT, ChcpConfig.Modifier.SHIFT)
                .method_32617(cx - BUTTON_W / 2, y1, BUTTON_W, BUTTON_H,
                        class_2561.method_43471("chcp.settings.singleCopyKey"),
                        (btn, val) -> {
                            // The chat-screen mixin reads ChcpConfig.get() on each click, so the
                            // new key takes effect at once and is saved without waiting for Done.
                            ChcpConfig.get().singleCopyKey = val;
                            ChcpConfig.save();
                        }));

        // ── Range-select modifier ─────────────────────────────────────────────
        method_37063(class_5676.method_32606(m -> switch (m) {
                    case CTRL  -> class_2561.method_43471("chcp.key.ctrl").method_27692(class_124.field_1054);
                    case ALT   -> class_2561.method_43471("chcp.key.alt").method_27692(class_124.field_1054);
                    case SHIFT -> class_2561.method_43471("chcp.key.shift").method_27692(class_124.field_1054);
                }, ChcpConfig.get().rangeSelectKey)
                .method_32624(ChcpConfig.Modifier.CTRL, ChcpConfig.Modifier.ALT, ChcpConfig.Modifier.SHIFT)
                .method_32617(cx - BUTTON_W / 2, y2, BUTTON_W, BUTTON_H,
                        class_2561.method_43471("chcp.settings.rangeSelectKey"),
                        (btn, val) -> {
                            // Both keys may hold the same modifier; the click handler then treats
                            // such a click as a single copy, because it checks that mode first.
                            ChcpConfig.get().rangeSelectKey = val;
                            ChcpConfig.save();
                        }));

        // ── Copy mode toggle ──────────────────────────────────────────────────
        method_37063(class_5676.method_32606(v -> v
                        ? class_2561.method_43471("chcp.settings.copyMode.messageOnly").method_27692(class_124.field_1060)
                        : class_2561.method_43471("chcp.settings.copyMode.fullLine").method_27692(class_124.field_1068),
                ChcpConfig.get().copyMessageOnly)
                .method_32624(true, false)
                .method_32617(cx - BUTTON_W / 2, y3, BUTTON_W, BUTTON_H,
                        class_2561.method_43471("chcp.settings.copyMode"),
                        (btn, val) -> {
                            // True means message-only copies, where the mixin strips a leading
                            // name prefix; false copies the whole line.
                            ChcpConfig.get().copyMessageOnly = val;
                            ChcpConfig.save();
                        }));

        // ── Done ──────────────────────────────────────────────────────────────
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), btn -> method_25419())
                .method_46434(cx - BUTTON_W / 2, y4, BUTTON_W, BUTTON_H).method_46431());
    }

    // ── render ────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The title is drawn after the inherited content, so it sits on top.
        super.method_25394(ctx, mouseX, mouseY, delta);
        // Draw the screen title centred above the buttons.
        ctx.method_27534(this.field_22793, this.field_22785,
                this.field_22789 / 2, 20, 0xFFFFFF);
    }

    // ── close ─────────────────────────────────────────────────────────────────

    @Override
    public void method_25419() {
        // Settings were already saved by each button's callback, so closing only needs to restore
        // the parent screen.
        this.field_22787.method_1507(this.parent);
    }
}
