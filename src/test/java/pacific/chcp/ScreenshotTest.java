/*
 * Checks the screenshot flow: F2 saves a PNG under screenshots and adds a chat line with [Open]
 * and [Copy] parts, whose click events the tests press by position. Saving finishes in
 * client-thread tasks, so the tests call waitForTasks before reading its results. Copying is
 * checked by comparing every pixel on the system clipboard with the saved file, including copy by
 * file name through a /chcp_copy_ss command and the toasts shown when the file is missing.
 */
package pacific.chcp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_408;

import org.junit.jupiter.api.Test;

import pacific.chcp.client.ChcpClient;

/** Chat shows "Screenshot  [Open]  [Copy]" from x = 2 at 6 px a character: [Open] at x 80, [Copy] at x 130. */
class ScreenshotTest extends ClientTest {

    /**
     * The save finishes on the client thread, so the tasks must run before the path in
     * ChcpClient.lastScreenshotPath is read.
     */
    private File shoot() throws Exception {
        play("key f2");
        waitForTasks();
        return ChcpClient.lastScreenshotPath.toFile();
    }

    /** Clicks a chat line whose text runs that command. */
    private String clickCommand(String command) throws Exception {
        // Adds a chat line "run" whose click event runs the command, then clicks it at y 195,
        // where the newest line sits.
        client.field_1705.method_1743().method_1812(class_2561.method_43470("run")
                .method_27694(style -> style.method_10958(new class_2558.class_10609(command))));
        return play("key t", "click 10 195");
    }

    private static void assertClipboardHolds(File file) throws Exception {
        // getRGB yields every pixel in ARGB order, so equal arrays and equal widths also mean
        // equal heights.
        BufferedImage copied = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
        BufferedImage saved = ImageIO.read(file);
        assertEquals(saved.getWidth(), copied.getWidth());
        assertArrayEquals(saved.getRGB(0, 0, saved.getWidth(), saved.getHeight(), null, 0, saved.getWidth()),
                copied.getRGB(0, 0, copied.getWidth(), copied.getHeight(), null, 0, copied.getWidth()));
    }

    @Test
    void f2SavesEachShotUnderItsOwnNameAndReportsItInChat() throws Exception {
        play("key f2", "key f2");
        String out = waitForTasks();
        // A split limit of -1 keeps trailing empty parts, so the number of parts minus one is the
        // number of chat lines found, here one per press.
        assertEquals(2, out.split("chat: Screenshot  \\[Open]  \\[Copy]\n", -1).length - 1, out);
        // Two files show that the two shots did not overwrite each other.
        assertEquals(2, gameDir.resolve("screenshots").toFile().list().length);
        play("key t");
        class_2568 hover = ((class_408) client.field_1755).method_44052(130, 195).hoverEvent();
        assertEquals("Copy the screenshot to the clipboard", ((class_2568.class_10613) hover).value().getString());
    }

    @Test
    void copyButtonPutsTheLastScreenshotOnTheSystemClipboard() throws Exception {
        File file = shoot();
        play("key t", "click 130 195");
        assertClipboardHolds(file);
        Files.delete(file.toPath());
        assertTrue(play("click 130 195").contains("toast: CHCP | No screenshot to copy\n"));
    }

    @Test
    void copyByIdFindsTheScreenshotSavedUnderThatName() throws Exception {
        File file = shoot();
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The clipboard starts with text, so finding image data afterwards proves that the command
        // copied it.
        clipboard.setContents(new StringSelection("text"), null);
        clickCommand("/chcp_copy_ss " + file.getName());
        assertClipboardHolds(file);
        assertTrue(clickCommand("/chcp_copy_ss nothing.png").contains("toast: CHCP | Screenshot not found\n"));
        Files.delete(file.toPath());
        assertTrue(clickCommand("/chcp_copy_ss " + file.getName()).contains("Screenshot not found"));
        // With no name given, the command is sent to the game as typed, as is an unrelated command
        // such as /help.
        assertTrue(clickCommand("/chcp_copy_ss").contains("command sent: /chcp_copy_ss\n"));
        assertTrue(clickCommand("/help").contains("command sent: /help\n"));
    }

    @Test
    void openButtonHandsTheFileToTheGame() throws Exception {
        File file = shoot();
        assertTrue(play("key t", "click 80 195").contains("open: " + file + "\n"));
    }

    @Test
    void aFailedSaveIsReportedInChat() throws Exception {
        // A plain file named screenshots stops the folder from being created, so the save fails.
        Files.writeString(gameDir.resolve("screenshots"), "not a folder");
        play("key f2");
        assertTrue(waitForTasks().contains("chat: Screenshot failed\n"));
    }
}
