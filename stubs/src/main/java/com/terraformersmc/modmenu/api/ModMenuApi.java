package com.terraformersmc.modmenu.api;

/** Stand-in for ModMenu's entrypoint type ("modmenu" in fabric.mod.json). */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
