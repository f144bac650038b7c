package pacific.chcp.client;

import com.mojang.logging.LogUtils;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_370;

import org.slf4j.Logger;

import pacific.chcp.config.ChcpConfig;

/**
 * CHCP client initializer.
 *
 * <p>Loads config from disk; all mouse-click logic is
 * implemented in {@link pacific.chcp.mixin.ChatScreenMixin}.
 */
public class ChcpClient implements ClientModInitializer {

    private static final Logger LOG = LogUtils.getLogger();

    /** The most recent screenshot, set by the saver thread once the file is written. */
    public static volatile Path lastScreenshotPath;

    /** Every saved screenshot by its file name, for {@code /chcp_copy_ss <id>}. */
    public static final Map<String, Path> SCREENSHOT_PATHS = new ConcurrentHashMap<>();

    @Override
    public void onInitializeClient() {
        // Runs once at client start, so every later ChcpConfig.get() call in the screen and mixin
        // sees the loaded values.
        ChcpConfig.load();
    }

    /** Puts the PNG at that path on the system clipboard as an image. */
    public static void copyScreenshotToClipboard(Path path, class_310 client) {
        try {
            Image image = ImageIO.read(path.toFile());
            if (image == null) throw new IllegalArgumentException("not an image: " + path);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
                @Override
                public DataFlavor[] getTransferDataFlavors() {
                    return new DataFlavor[] {DataFlavor.imageFlavor};
                }

                @Override
                public boolean isDataFlavorSupported(DataFlavor flavor) {
                    return DataFlavor.imageFlavor.equals(flavor);
                }

                @Override
                public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
                    if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
                    return image;
                }
            }, null);
            LOG.info("[CHCP] Screenshot copied: {}", path);
        } catch (Exception e) {
            LOG.error("[CHCP] Screenshot copy failed", e);
            class_370.method_27024(client.method_1566(), class_370.class_9037.field_47588,
                    class_2561.method_43470("CHCP").method_27692(class_124.field_1075),
                    class_2561.method_43470("Screenshot copy failed").method_27692(class_124.field_1061));
        }
    }
}
