/*
 * Periodically rebuilds the economy's balance top: it reads the user balances from the plugin
 * data, sorts them by value and hands them to EconomyManager.setBalTop, then logs the time taken
 * in milliseconds.
 */
package su.meltenex.core.modules.economy;

import java.util.Map;

import su.meltenex.core.SunLight;
import su.meltenex.core.tasks.JTask;
import su.meltenex.core.utils.SunUT;
import su.meltenex.core.utils.logs.LogType;
import su.meltenex.core.utils.logs.LogUtil;

public class TopTask extends JTask {

	private EconomyManager manager;
	
	public TopTask(SunLight plugin, int sec, EconomyManager manager) {
		// The interval is in seconds. EconomyManager.setup derives it as baltop-update minutes
		// times 60, so the default of 15 gives 900.
		super(plugin, sec, true);
		this.manager = manager;
	}
	
	@Override
	public void action() {
		LogUtil.send("Updating balance top...", LogType.INFO);
		long time = System.currentTimeMillis();
		
		Map<String, Double> map = this.plugin.getData().getUserBalance();
		map = SunUT.sortByValue(map);
		this.manager.setBalTop(map);
		
		time = System.currentTimeMillis() - time;
		LogUtil.send("Balance top updated in &f" + time + " ms&7!", LogType.INFO);
	}
	
}
