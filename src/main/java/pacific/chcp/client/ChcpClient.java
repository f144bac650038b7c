package pacific.chcp.client;

import net.fabricmc.api.ClientModInitializer;

import pacific.chcp.config.ChcpConfig;

/**
 * CHCP client initializer.
 *
 * <p>Loads config from disk; all mouse-click logic is
 * implemented in {@link pacific.chcp.mixin.ChatScreenMixin}.
 */
public class ChcpClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Runs once at client start, so every later ChcpConfig.get() call in the screen and mixin
        // sees the loaded values.
        ChcpConfig.load();
    }
}
