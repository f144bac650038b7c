package pacific.chcp;

import net.fabricmc.api.ModInitializer;

/**
 * CHCP main entrypoint.
 *
 * <p>All logic lives in {@link pacific.chcp.mixin.ChatScreenMixin} and
 * {@link pacific.chcp.client.ChcpClient}; this class does nothing.
 */
public class Chcp implements ModInitializer {

    /**
     * Left empty on purpose; the mod only acts client-side, so the common entrypoint has nothing
     * to register.
     */
    @Override
    public void onInitialize() {
        // All initialization is handled via client entrypoint and Mixins.
    }
}
