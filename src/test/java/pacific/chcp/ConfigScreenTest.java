/*
 * Checks the settings screen that ModMenu opens: the "modmenu" action opens it over chat, clicks
 * at each row's y cycle its values, and the printed labels, the shared ChcpConfig and
 * config/chcp.json must all agree after each press. Also checks that Done and escape go back to
 * the chat screen, and that starting the client reads the file, keeping defaults for missing
 * fields, broken JSON and a missing file.
 */
package pacific.chcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import pacific.chcp.config.ChcpConfig;

/** The settings screen's rows: single-copy key at y 71, range-select key 110, copy mode 136, Done 162. */
class ConfigScreenTest extends ClientTest {

    @Test
    void modMenuOpensTheSettingsWhosePressesAreSavedAtOnce() throws Exception {
        play("key t");
        // Kept so the test can check that closing the settings returns to this same screen.
        class_437 chat = client.field_1755;
        // Labels are printed only when drawn, so a mouse move follows the action to force a
        // render.
        String out = play("modmenu", "move 0 0");
        assertTrue(out.contains("screen: CHCP Settings\n"), out);
        assertTrue(out.contains("Single-copy key: Ctrl\n") && out.contains("Range-select key: Shift\n")
                && out.contains("Copy mode: Full line\n") && out.contains("Done\n") && out.contains("CHCP Settings\n"), out);
        // One press turns the single-copy key from Ctrl to Alt, two presses turn the range key
        // from Shift through Ctrl to Alt, and one press switches the copy mode.
        out = play("click 150 75", "click 150 115", "click 150 115", "click 150 140", "move 0 0");
        assertTrue(out.contains("Single-copy key: Alt\n") && out.contains("Range-select key: Alt\n")
                && out.contains("Copy mode: Message only\n"), out);
        // No raw "chcp." translation key may appear, so every label must be resolved to text.
        assertFalse(out.contains("chcp."), out);
        assertEquals(ChcpConfig.Modifier.ALT, ChcpConfig.get().rangeSelectKey);
        // The file is read before Done is pressed, so each press must already have saved it.
        String saved = Files.readString(gameDir.resolve("config/chcp.json"));
        assertTrue(saved.contains("\"singleCopyKey\": \"ALT\"") && saved.contains("\"rangeSelectKey\": \"ALT\"")
                && saved.contains("\"copyMessageOnly\": true"), saved);
        play("click 150 165");
        assertSame(chat, client.field_1755);
        play("modmenu", "key esc");
        assertSame(chat, client.field_1755);
    }

    @Test
    void settingsAreLoadedAtStartAndAMissingOrUnreadableFileLeavesTheDefaults() throws Exception {
        Path file = gameDir.resolve("config/chcp.json");
        Files.createDirectories(file.getParent());
        // rangeSelectKey is absent here, so Gson leaves the field's default SHIFT in place.
        Files.writeString(file, "{\"singleCopyKey\": \"ALT\", \"copyMessageOnly\": true}");
        Main.start(gameDir);
        assertEquals(ChcpConfig.Modifier.ALT, ChcpConfig.get().singleCopyKey);
        assertEquals(ChcpConfig.Modifier.SHIFT, ChcpConfig.get().rangeSelectKey);
        assertTrue(ChcpConfig.get().copyMessageOnly);
        // Cut-off JSON makes Gson throw, so load keeps the fresh defaults and singleCopyKey is
        // back to CTRL.
        Files.writeString(file, "{\"singleCopyKey\": ");
        Main.start(gameDir);
        assertEquals(ChcpConfig.Modifier.CTRL, ChcpConfig.get().singleCopyKey);
        Files.delete(file);
        Main.start(gameDir);
        assertFalse(ChcpConfig.get().copyMessageOnly);
    }
}
