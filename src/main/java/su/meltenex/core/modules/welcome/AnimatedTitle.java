/*
 * Plays a title and subtitle animation to one player, one frame every interval ticks. Each call to
 * play schedules a single async frame, and that frame calls play again with the next index until
 * it reaches max. The title_prev and sub_prev fields carry the last shown text between frames, and
 * every play chain on the same instance shares them.
 */
package su.meltenex.core.modules.welcome;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import su.jupiter44.jcore.hooks.Hooks;
import su.jupiter44.jcore.utils.MsgUT;
import su.meltenex.core.SunLight;

public class AnimatedTitle {
	private SunLight plugin;
	private boolean enabled;

	private int interval;
	private List<String> title;
	private List<String> sub;
	private int max;
	
	private String title_prev = "";
	private String sub_prev = "";
	
	public AnimatedTitle(boolean enabled, int interval, List<String> title, List<String> sub) {
		this.max = 0;
		this.plugin = SunLight.instance;
		this.enabled = enabled;
		this.interval = interval;
		this.title = title;
		this.sub = sub;
		
		// Frames run from 0 up to max inclusive, so the last frame has no line of its own in
		// either list.
		this.max = Math.max(title.size(), sub.size());

		title_prev = "";
		sub_prev = "";
	}
	
	public AnimatedTitle(AnimatedTitle at) {
		this.enabled = at.enabled;
		this.interval = at.interval;
		// The copy gets its own lists, so editing its frames leaves the source untouched.
		this.title = new ArrayList<>(at.getTitles());
		this.sub = new ArrayList<>(at.getSub());
		this.plugin = SunLight.instance;
		
		this.max = Math.max(title.size(), sub.size());

		title_prev = "";
		sub_prev = "";
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}

	public int getInterval() {
		return this.interval;
	}

	public List<String> getTitles() {
		return this.title;
	}

	public List<String> getSub() {
		return this.sub;
	}

	public void play(Player p, int i) {
		if (!this.enabled) {
			return;
		}
		// Each frame reads from copies taken when it was scheduled.
		final List<String> titleLines = new ArrayList<>(this.title);
		final List<String> subLines = new ArrayList<>(this.sub);
		if (p == null) {
			return;
		}
		new BukkitRunnable() {
			public void run() {
				// "@@@" marks a frame with no line of its own; the previous line is kept
				String title = "@@@";
				String sub = "@@@";
				if (titleLines.size() > i) {
					title = ChatColor.translateAlternateColorCodes('&', titleLines.get(i));
				}
				if (subLines.size() > i) {
					sub = ChatColor.translateAlternateColorCodes('&', subLines.get(i));
				}
				if (Hooks.hasPlugin("PlaceholderAPI")) {
					title = PlaceholderAPI.setPlaceholders(p, title);
					sub = PlaceholderAPI.setPlaceholders(p, sub);
				}
				if (!title.equals("@@@")) {
					title_prev = title;
				}
				if (!sub.equals("@@@")) {
					sub_prev = sub;
				}
				if (i == max) {
					MsgUT.sendTitles(p, title_prev, sub_prev, 0, 50, 50);
					return;
				}
				MsgUT.sendTitles(p, title_prev, sub_prev, 0, 5000, 0);
				play(p, i + 1);
			}
		}.runTaskLaterAsynchronously(this.plugin, this.interval);
	}
}
