package pacific.chcp.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

/**
 * CHCP settings, kept in {@code chcp.json} in the Fabric config directory.
 *
 * <p>One shared instance, read by the chat mixin on every click and written by the settings screen.
 */
public class ChcpConfig {

    /** The modifier key held with a click. */
    public enum Modifier { CTRL, ALT, SHIFT }

    private static final Logger LOG = LogUtils.getLogger();
    /**
     * Pretty printing gives the "key": value form that the config test matches in the saved file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Never null; load() replaces it, so a reference kept across a load can go stale.
     */
    private static ChcpConfig instance = new ChcpConfig();

    public Modifier singleCopyKey = Modifier.CTRL;
    public Modifier rangeSelectKey = Modifier.SHIFT;
    /** true copies only the message body, without the sender prefix. */
    public boolean copyMessageOnly = false;

    public static ChcpConfig get() {
        return instance;
    }

    /** Reads {@code chcp.json}; a missing or unreadable file leaves the defaults. */
    public static void load() {
        // Reset first, so a failed read gives the defaults, not the settings from before.
        instance = new ChcpConfig();
        Path path = path();
        if (!Files.exists(path)) return;
        try (Reader reader = Files.newBufferedReader(path)) {
            // Gson fills a default-constructed instance, so keys absent from the file keep their
            // defaults; an empty file gives null.
            ChcpConfig loaded = GSON.fromJson(reader, ChcpConfig.class);
            if (loaded != null) instance = loaded;
        } catch (IOException | JsonParseException e) {
            LOG.warn("[CHCP] Could not read {}, using defaults", path, e);
        }
    }

    public static void save() {
        Path path = path();
        try {
            // A fresh game directory has no config folder yet.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(instance));
        } catch (IOException e) {
            LOG.error("[CHCP] Could not save {}", path, e);
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("chcp.json");
    }
}
