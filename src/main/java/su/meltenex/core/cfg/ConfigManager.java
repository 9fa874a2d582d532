/*
 * Copies bundled default folders into the plugin's data folder, then loads the main and language
 * configs. The order is fixed because the language file name comes from a value that Config.setup
 * reads.
 */
package su.meltenex.core.cfg;

import java.io.File;
import java.io.IOException;

import su.meltenex.core.SunLight;
import su.meltenex.core.utils.ResourceExtractor;

public class ConfigManager {
    public MyConfig configMain;
    public MyConfig configLang;

    private SunLight plugin;

    public ConfigManager (SunLight plugin){
        this.plugin = plugin;
    }

    public void setup(){

        extract("lang", ".*\\.(yml)$");
        extract("custom_text", ".*\\.(txt)$");

        extract("modules/kits/kits", ".*\\.(yml)$");
        extract("modules/gui/gui", ".*\\.(yml)$");

        configMain = new MyConfig(plugin, "", "config.yml");
        Config.setup();

        // This is built from Config.general_lang, so it must come after Config.setup; a value of
        // en selects lang/messages_en.yml.
        configLang = new MyConfig(plugin, "/lang", "messages_" + Config.general_lang + ".yml");
        Lang.setup();


    }

    private void extract(String folder, String pattern){

        File f = new File(plugin.getDataFolder() + File.separator + folder + File.separator);

        // Extraction runs only when the whole folder is missing, so a folder that already exists
        // is left untouched even if some of its files were deleted.
        if (!f.exists()) {

            ResourceExtractor extract = new ResourceExtractor(plugin, new File(plugin.getDataFolder() + File.separator + folder), folder, pattern);
            try {

                extract.extract(false, true);

            }
            catch (IOException e) { e.printStackTrace();}
        }
    }
}
