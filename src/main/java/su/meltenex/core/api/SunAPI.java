/*
 * Gives static access to the module manager of the plugin instance captured when this class is
 * first initialised.
 */
package su.meltenex.core.api;

import org.jetbrains.annotations.NotNull;

import su.meltenex.core.SunLight;
import su.meltenex.core.modules.ModuleManager;

public class SunAPI {

    private static SunLight plugin = SunLight.getInstance();

    @NotNull
    public static ModuleManager getModuleManager() {
        return plugin.getMM();
    }
}
