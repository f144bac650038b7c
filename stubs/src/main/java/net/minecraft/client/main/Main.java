package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_332;
import net.minecraft.class_408;

/**
 * Stand-in for Minecraft's client start. Takes the game directory (default: the working directory)
 * and reads the player's actions from standard input, one a line:
 * {@code chat <text>}, {@code key t|f2|esc}, {@code click <x> <y> [shift] [ctrl] [alt]},
 * {@code move <x> <y>} and {@code modmenu}.
 */
public final class Main {
    public static void main(String[] args) throws IOException, InterruptedException {
        // The directory is the first argument; Minecraft's own start reads it from --gameDir.
        start(Path.of(args.length > 0 ? args[0] : ""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) act(line);
        // Work still in flight, such as a screenshot being saved, reports before the client exits.
        runTasks(1000);
    }

    /** Creates the client in that game directory and starts the mods. */
    public static class_310 start(Path gameDir) {
        class_310 client = new class_310(gameDir.toFile());
        FabricLoader.getInstance().startClient(gameDir);
        return client;
    }

    /** Does one action of the player's, then runs the client thread's queued tasks. */
    public static void act(String line) throws InterruptedException {
        class_310 client = class_310.method_1551();
        List<String> words = List.of(line.trim().split("\\s+"));
        switch (words.get(0)) {
            case "chat" -> client.field_1705.method_1743().method_1812(class_2561.method_43470(line.trim().substring(4).trim()));
            case "key" -> {
                switch (words.get(1)) {
                    case "t" -> client.method_1507(new class_408());
                    case "f2" -> class_318.method_1659(client.field_1697, client.method_1522(),
                            message -> client.execute(() -> client.field_1705.method_1743().method_1812(message)));
                    case "esc" -> {
                        if (client.field_1755 != null) client.field_1755.method_25419();
                    }
                    default -> System.out.println("unknown key: " + words.get(1));
                }
            }
            case "click" -> {
                int mods = (words.contains("shift") ? 1 : 0) | (words.contains("ctrl") ? 2 : 0) | (words.contains("alt") ? 4 : 0);
                if (client.field_1755 != null) client.field_1755.method_25402(new class_11909(
                        Double.parseDouble(words.get(1)), Double.parseDouble(words.get(2)), 0, mods), false);
            }
            case "move" -> {
                if (client.field_1755 != null) client.field_1755.method_25394(new class_332(),
                        Integer.parseInt(words.get(1)), Integer.parseInt(words.get(2)), 0f);
            }
            case "modmenu" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    // Mod Menu lists the mods and opens one chosen config screen; here every mod's
                    // opens in turn, so the last one stays.
                    client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
                }
            }
            case "" -> { }
            default -> System.out.println("unknown action: " + line);
        }
        runTasks(0);
    }

    /** Runs queued tasks until none has come for that many milliseconds. */
    public static void runTasks(long quietMillis) throws InterruptedException {
        class_310 client = class_310.method_1551();
        for (Runnable task; (task = client.tasks.poll(quietMillis, TimeUnit.MILLISECONDS)) != null; ) task.run();
    }
}
