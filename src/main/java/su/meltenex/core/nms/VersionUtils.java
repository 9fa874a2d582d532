/*
 * Detects the running server's internal version from the server class package and picks the
 * matching NMS implementation, then runs a serialization check. setup must succeed before getNMS
 * returns anything other than null, and each failing step logs a console line and returns false.
 */
package su.meltenex.core.nms;

import org.bukkit.Bukkit;

import su.meltenex.core.SunLight;
import su.meltenex.core.utils.logs.LogUtil;
import su.meltenex.core.utils.serialize.ItemUT;

public class VersionUtils {

	private NMS nms;

	public enum Version {

		v1_13_R2(15), v1_14_R1(16);

		private int value;

		private static Version cur = null;

		Version(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		public static Version getCurrent() {
			if (Version.cur != null) {
				return Version.cur;
			}
			// The last package segment names the version, e.g. a server class in
			// org.bukkit.craftbukkit.v1_14_R1 gives v1_14_R1; a segment with no matching constant
			// returns null.
			String[] split = Bukkit.getServer().getClass().getPackage().getName().split("\\.");
			final String pkg = split[split.length - 1];
			try {
				return Version.valueOf(pkg);
			} catch (IllegalArgumentException e) {
				return null;
			}
		}

		/**
		 * Compares the numeric values, so v1_13_R2 (15) isLower v1_14_R1 (16) is true, and equal
		 * versions give false for both checks.
		 */
		public boolean isLower(Version version) {
			if (this.getValue() < version.getValue()) {
				return true;
			}
			return false;
		}

		public boolean isHigher(Version version) {
			if (this.getValue() > version.getValue()) {
				return true;
			}
			return false;
		}

	}

	public VersionUtils(final SunLight plugin) {
	}

	public boolean setup() {
		if (!this.checkCompat()) {
			LogUtil.send("&7> &fServer version: &cIncompatible / ERROR.");
			return false;
		}
		// The null test comes first so setNMS, which calls name() on the current version, is never
		// reached with null.
		if (Version.getCurrent() == null || !this.setNMS()) {
			LogUtil.send("&7> &fServer version: &cUnknown / ERROR.");
			return false;
		}
		if (!ItemUT.test()) {
			LogUtil.send("&&> &fSerer version: &cSerialization error.");
			return false;
		}
		LogUtil.send("&7> &fServer version: &a" + Version.getCurrent().name() + " / OK!");
		return true;
	}

	private boolean setNMS() {
		String v = Version.getCurrent().name();
		if (v.equals("v1_13_R2")) {
			this.nms = new V1_13_R2();
		} else if (v.equals("v1_14_R1")) {
			this.nms = new V1_14_R1();
		}
		if (this.nms != null) {
			return true;
		}
		return false;
	}

	private boolean checkCompat() {
		return true;
	}

	public NMS getNMS() {
		return this.nms;
	}

}
