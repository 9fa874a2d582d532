package su.meltenex.core.modules.afk;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.utils.SunUT;

/**
 * Polls online players on the main thread and tracks each one's last X coordinate to count AFK
 * time, kick idle players and toggle the AFK state.
 */
public class AfkTask {
	
	private SunLight plugin;
	private AfkManager manager;
	
	private int id;
	private Map<Player, Double> lastX;
	
	public AfkTask(SunLight plugin, AfkManager manager) {
		this.plugin = plugin;
		this.manager = manager;
		this.lastX = new HashMap<>();
	}
	
	public void start() {
		// First run after 10 ticks, then every check interval times 20 ticks (5 s gives 100
		// ticks). The period is fixed here, while the time added per pass reads the interval again
		// each run.
		this.id = this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
			@Override
			public void run() {
				for (Player p : plugin.getServer().getOnlinePlayers()) {
					if (p == null) { // если вдруг игрок == null
						lastX.remove(p);
						continue;
					}
					if (!p.hasPermission("core.cmd.afk")) { // игрок должен иметь доступ к команде /afk
						continue;
					}
					// A player's first pass only records the position, so AFK time starts counting
					// from the next pass.
					if (!lastX.containsKey(p)) {
						lastX.put(p, p.getLocation().getX()); // добавляем игрока в мапу чтобы в дальнейшем отследить его перемещение
						continue;
					}
					
					SunUser user = plugin.getUserManager().getOrLoadUser(p);
					if (user == null) {
						continue;
					}
					
					// Only X is compared, so moving along Y or Z alone counts as standing still. A
					// 5 s interval adds 5000 ms per still pass.
					double x = p.getLocation().getX();
					double prev = lastX.get(p);
					if (x == prev) {
						// игрок стоит на месте, добавляем игроку время (миллисекунды)
						user.setAfkTime(user.getAfkTime() + (manager.getCheckInterval() * 1000L));
						// проверяем наличие у игрока прав на обход кика
						if (!p.hasPermission("core.bypass.afk.kick")) {
							// проверяем на > 0, т.к. 0 отключает кик
							if (manager.getKickTime() > 0 && user.getAfkTime() >= manager.getKickTime()) {
								// игрок не имеет обхода кика и его афк-время превысило дозволенное
								p.kickPlayer(Lang.Afk_Kick.getMsg().replace("%time%", SunUT.getTime(manager.getKickTime())));
								// Skips the AFK entry below for a player who was just kicked.
								continue;
							}
						}
						// проверяем на то что времени стало достаточно для входа в статус афк
						if (user.getAfkTime() >= manager.getAfkTime() && !user.isAfk()) {
							user.enterAfk();
						}
						continue;
					} else {
						// игрок двигается, обновляем его местоположение и проверяем на нахождение в статусе афк
						lastX.put(p, x);
						if (user.isAfk()) {
							// игрок в статусе афк и помечен метаданными AFK_META: снимаем метку, статус не меняем
							if (p.hasMetadata("AFK_META")) {
								p.removeMetadata("AFK_META", plugin);
								continue;
							}
							// покидаем статус афк
							user.exitAfk();
							continue;
						} else {
							// игрок не в статусе афк, сбрасываем его время до нуля
							user.setAfkTime(0);
						}
					}
				}
			}
		}, 10L, manager.getCheckInterval() * 20L);
	}
	
	public void stop() {
		this.plugin.getServer().getScheduler().cancelTask(this.id);
	}

	/**
	 * Forgets a player who left, so his next pass only records the position again.
	 */
	public void remove(Player p) {
		this.lastX.remove(p);
	}
	
}
