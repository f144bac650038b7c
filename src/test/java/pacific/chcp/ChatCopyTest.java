/*
 * Checks chat-line copying end to end: each test feeds text actions (chat, key, click with
 * modifiers, move) through ClientTest.play and then reads the client's clipboard string and the
 * printed toast and fill lines. Covers single copy with a shortened preview, two-click ranges
 * copied oldest first with their highlight, ways a pending range is cancelled, the message-only
 * mode, modifiers read from ChcpConfig on each click, clicks that are passed on, scroll and scale,
 * and lines removed between clicks.
 */
package pacific.chcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_303;

import org.junit.jupiter.api.Test;

import pacific.chcp.config.ChcpConfig;
import pacific.chcp.mixin.ChatHudAccessor;

/** Chat lines sit 9 px apart upward from y = 200: line 0 (newest) at y 195, line 1 at 186, ... */
class ChatCopyTest extends ClientTest {

    /**
     * Returns the text held by the client's field_1774 through method_1460; the assertions compare
     * it with what the click should have copied, and an empty string means nothing was copied.
     */
    private String clipboard() {
        return client.field_1774.method_1460();
    }

    @Test
    void ctrlClickCopiesTheLineWithAPreview() throws Exception {
        String out = play("chat <Alice> hi", "key t", "click 10 195 ctrl");
        assertEquals("<Alice> hi", clipboard());
        assertTrue(out.contains("toast: CHCP Copied! | <Alice> hi\n"), out);
        // 49 characters are copied in full, but the toast preview keeps only the first 45 and
        // appends "...".
        String longLine = "x".repeat(49);
        out = play("chat " + longLine, "click 10 195 ctrl");
        assertEquals(longLine, clipboard());
        assertTrue(out.contains("| " + "x".repeat(45) + "...\n"), out);
    }

    @Test
    void shiftClickPairCopiesTheRangeOldestFirstWithHighlight() throws Exception {
        // Four messages give "four" at y 195, "three" at 186, "two" at 177 and "one" at 168.
        play("chat one", "chat two", "chat three", "chat four", "key t");
        // The first shift click marks "three" as the anchor, and the move to y 168 points at
        // "one", which draws the highlight.
        String out = play("click 10 186 shift", "move 10 168");
        assertTrue(out.contains("toast: CHCP Selection started | Shift + click"), out);
        // Each row fills from 4 px above its line's y to 5 px below it (168 gives 164 to 173)
        // across x 2 to 322; the anchor row "three" has colour 6600C8FF and the other rows
        // 4400D46E.
        assertTrue(out.endsWith("fill 2 164 322 173 4400D46E\nfill 2 173 322 182 4400D46E\nfill 2 182 322 191 6600C8FF\n"), out);
        out = play("click 10 168 shift");
        // The second click copies the range oldest first even though the anchor is the newer end.
        assertEquals("one\ntwo\nthree", clipboard());
        assertTrue(out.contains("| 3 lines copied"), out);
        // With the clicks made the other way round (older first), the result is still ordered
        // oldest first.
        play("click 10 177 shift", "click 10 195 shift");
        assertEquals("two\nthree\nfour", clipboard());
        // Two clicks on the same line copy only that line.
        play("click 10 195 shift", "click 10 195 shift");
        assertEquals("four", clipboard());
        // "five" arrives after the anchor is set and pushes "three" up to y 177, yet the range
        // still starts at "three", so the anchor follows the message and not the screen position.
        play("click 10 186 shift", "chat five", "click 10 195 shift");
        assertEquals("three\nfour\nfive", clipboard());
    }

    @Test
    void ctrlClickOrClosingTheChatCancelsAPendingRange() throws Exception {
        // The ctrl click copies "two", the newest line, and drops the range started just before
        // it.
        play("chat one", "chat two", "key t", "click 10 186 shift", "click 10 195 ctrl");
        // Empty output after a move shows that no highlight is drawn any more.
        assertEquals("", play("move 10 195"));
        play("click 10 186 shift", "key esc", "key t");
        assertEquals("", play("move 10 195"));
        // This shift click only starts a new range, so the clipboard still holds "two" from the
        // earlier ctrl copy.
        play("click 10 195 shift");
        assertEquals("two", clipboard());
    }

    @Test
    void messageOnlyCopiesTheBodyWithoutTheSender() throws Exception {
        ChcpConfig.get().copyMessageOnly = true;
        // The lines cover an angle-bracket sender, a "name: " sender, a bracketed name with no
        // space after it, and text with no sender.
        play("chat <Alice> hi <b> x", "chat Bob: a: b", "chat <Carol>no space: c", "chat plain text", "key t");
        List<String> copied = List.of("hi <b> x", "a: b", "c", "plain text");
        for (int line = 0; line < 4; line++) {
            play("click 10 " + (168 + 9 * line) + " ctrl");
            assertEquals(copied.get(line), clipboard());
        }
        ChcpConfig.get().copyMessageOnly = false;
        // Full-line mode again; the newest line has no sender, so it reads the same in both modes.
        play("click 10 195 ctrl");
        assertEquals("plain text", clipboard());
    }

    @Test
    void modifierBitsAreReadFromTheSettingsOnEachClick() throws Exception {
        // Ctrl is the default single-copy key, so an alt click and a click with no modifier copy
        // nothing.
        play("chat one", "key t", "click 10 195 alt", "click 10 195");
        assertEquals("", clipboard());
        ChcpConfig.get().singleCopyKey = ChcpConfig.Modifier.ALT;
        // Alt now copies even with shift held as well, though shift is still the range key.
        play("click 10 195 alt shift");
        assertEquals("one", clipboard());
        ChcpConfig.get().rangeSelectKey = ChcpConfig.Modifier.CTRL;
        // Once ctrl is the range key, the toast names it in its hint.
        String out = play("click 10 195 ctrl");
        assertTrue(out.contains("Selection started | Ctrl + click"), out);
        ChcpConfig.get().singleCopyKey = ChcpConfig.Modifier.SHIFT;
        // Shift now copies single lines, and the new settings apply without a restart.
        play("chat two", "click 10 195 shift");
        assertEquals("two", clipboard());
    }

    @Test
    void clicksOutsideTheLinesOrWithoutAPlayerAreLeftToTheGame() throws Exception {
        // Ctrl clicks at y 195, 177 and 204 all leave the clipboard empty.
        play("chat one", "chat", "key t", "click 10 195 ctrl", "click 10 177 ctrl", "click 10 204 ctrl");
        assertEquals("", clipboard());
        // The chat screen reports these presses as not handled: left button (0) with the ctrl bit
        // (2, GLFW's control modifier) at y 177, then right button (1) at y 186.
        assertFalse(client.field_1755.method_25402(new class_11909(10, 177, 0, 2), false));
        assertFalse(client.field_1755.method_25402(new class_11909(10, 186, 1, 2), false));
        // With no player set, even a ctrl click on a message line prints nothing.
        client.field_1724 = null;
        assertEquals("", play("click 10 186 ctrl"));
    }

    @Test
    void lineUnderTheMouseFollowsScrollAndScale() throws Exception {
        play("chat one", "chat two", "chat three", "key t");
        // Scrolling the chat up by one line puts "two" at the bottom row.
        client.field_1705.method_1743().method_1802(1);
        play("click 10 195 ctrl");
        assertEquals("two", clipboard());
        // At 0.5 the highlight row below is 4 px tall and 160 px wide, half the full size, so y
        // 195 lands one row higher, on "one".
        client.field_1690.method_42554().method_41748(0.5);
        play("click 10 195 ctrl");
        assertEquals("one", clipboard());
        assertTrue(play("click 10 195 shift", "move 0 0").endsWith("\nfill 2 191 162 195 6600C8FF\n"));
    }

    @Test
    void rangeSkipsLinesThatLeftTheBufferBetweenClicks() throws Exception {
        play("chat one", "chat two", "chat three", "key t", "click 10 177 shift");
        // Through the accessor mixin, one entry of the chat HUD's visible list is removed after
        // the anchor "two" is set.
        List<class_303.class_7590> visible = ((ChatHudAccessor) client.field_1705.method_1743()).getVisibleMessages();
        visible.subList(2, 3).clear();
        play("click 10 195 shift");
        // The range from "two" to "three" is still copied as those two lines.
        assertEquals("two\nthree", clipboard());
    }
}
