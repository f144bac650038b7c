package pacific.chcp;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import pacific.chcp.config.ChcpConfigScreen;

/**
 * ModMenu integration — exposes the CHCP config screen as the mod's settings page.
 */
public class ChcpModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference matches the factory shape: ModMenu passes the calling screen,
        // which becomes the parent Done returns to.
        return ChcpConfigScreen::new;
    }
}
