package pacific.chcp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the client as the start does, in a new game directory, and plays actions through it. */
abstract class ClientTest {
    /**
     * A new directory per test, so chcp.json and screenshots never carry over.
     */
    @TempDir
    Path gameDir;
    class_310 client;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @BeforeEach
    void startClient() {
        // The actions' results are read from this captured console.
        System.setOut(new PrintStream(out, true));
        client = Main.start(gameDir);
    }

    @AfterEach
    void closeScreenAndRestoreConsole() {
        client.method_1507(null);
        System.setOut(console);
    }

    /** Does the actions one by one, as the start reads them, and returns what they printed. */
    String play(String... actions) throws InterruptedException {
        // Reset here only; waitForTasks keeps the output of the play before it.
        out.reset();
        for (String action : actions) Main.act(action);
        return out.toString();
    }

    /** Runs the client thread's tasks until none comes for half a second; returns all printed since the last play. */
    String waitForTasks() throws InterruptedException {
        Main.runTasks(500);
        return out.toString();
    }
}
