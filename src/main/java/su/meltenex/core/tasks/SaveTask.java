/*
 * Runs the user manager's autosave as a repeating task, with its period set to data_save times 60.
 */
package su.meltenex.core.tasks;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;

public class SaveTask extends JTask {

	public SaveTask(SunLight plugin) {
		super(plugin, Config.data_save * 60, true);
	}

	@Override
	public void action() {
		plugin.getUserManager().autosave();
	}

}
