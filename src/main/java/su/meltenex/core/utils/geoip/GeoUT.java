/*
 * Keeps three gzip-compressed GeoIP databases in the plugin data folder and builds a GeoIPLookup
 * over them. setup runs update on an asynchronous task. update downloads and decompresses each
 * file that is missing, then creates the lookup under this object's monitor unless disable has
 * already run. disable takes the same monitor, sets the flag and closes any lookup, so a lookup
 * cannot be created after it. Because geo is volatile, getGeoIPLookup returns null until the
 * lookup is built and again after disable.
 */
package su.meltenex.core.utils.geoip;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.bukkit.scheduler.BukkitRunnable;

import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;

public class GeoUT {

	private SunLight plugin;

	private volatile GeoIPLookup geo;
	/**
	 * This flag is guarded by this object's monitor. Once set by disable it is never cleared, so
	 * later update calls build no lookup.
	 */
	private boolean disabled;

	private final String CITY_PATH;
	private final String COUNTRY_PATH;
	private final String IPV6_PATH;

	private final String CITY_URL = "http://downloads.example/dl/GeoLiteCity.dat.gz";
	private final String COUNTRY_URL = "http://downloads.example/dl/GeoIP.dat.gz";
	private final String IPV6_URL = "http://downloads.example/dl/GeoIPv6.dat.gz";

	public GeoUT(SunLight plugin) {
		this.plugin = plugin;
		this.CITY_PATH = this.plugin.getDataFolder() + "/GeoLiteCity.dat";
		this.COUNTRY_PATH = this.plugin.getDataFolder() + "/GeoIP.dat";
		this.IPV6_PATH = this.plugin.getDataFolder() + "/GeoIPv6.dat";
	}

	public void setup(){
		new BukkitRunnable() {
			@Override
			public void run() {
				update();
			}
		}.runTaskAsynchronously(plugin);
	}

	public synchronized void disable() {
		this.disabled = true;
		if(geo != null){
			this.geo.close();
			this.geo = null;
		}
	}

	public GeoIPLookup getGeoIPLookup() {
		return this.geo;
	}

	public String getIPv6Path() {
		return this.IPV6_PATH;
	}

	public String getCityPath() {
		return this.CITY_PATH;
	}

	public String getCountryPath() {
		return this.COUNTRY_PATH;
	}

	public void update() {
		update(CITY_PATH, CITY_URL);
		update(COUNTRY_PATH, COUNTRY_URL);
		update(IPV6_PATH, IPV6_URL);

		try {
			synchronized (this) {
				if (!this.disabled) geo = new GeoIPLookup(this);
			}
		} catch (IOException e) {
			LogUtil.send(plugin, "Unable to setup GeoIP: &f" + e.getMessage(), LogType.ERROR);
		}
	}

	private void update(String path, String link) {
		File file = new File(path);
		// Files already present are never downloaded again, whatever their age.
		if (!file.exists()) {
			try {
				updateFile(new URL(link), file);
			} catch (MalformedURLException e) {}
		}
	}

	private void updateFile(URL url, File file) {
		HttpURLConnection con = null;
		BufferedOutputStream out = null;
		GZIPInputStream in = null;
		boolean done = false;

		try {
			con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("GET");
			// Both the read and connect timeouts are 10 seconds.
			con.setReadTimeout(10000);
			con.setConnectTimeout(10000);
			// When called through update the file is missing, so lastModified is 0.
			con.setIfModifiedSince(file.lastModified());
			con.connect();

			// A non-200 reply writes nothing but still sets done. No output file is opened, so
			// there is nothing to delete.
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				byte buffer[] = new byte[4096];
				out = new BufferedOutputStream(new FileOutputStream(file));
				in = new GZIPInputStream(con.getInputStream());
				int len;
				// Decompressed bytes are copied in 4096-byte chunks until read returns -1.
				while ((len = in.read(buffer, 0, buffer.length)) > -1)
					out.write(buffer, 0, len);
				LogUtil.send(plugin, file.getName() + " updated", LogType.INFO);
			}
			done = true;
		} catch (IOException e) {
			LogUtil.send(plugin, e.getMessage(), LogType.WARN);
		} finally {
			try {
				// The output stream is closed before the delete check so the file handle is
				// released first.
				if (out != null) out.close();
			} catch (IOException | NullPointerException e) {}
			// A partly written file would never be downloaded again.
			if (!done) file.delete();

			try {
				if (in != null) in.close();
			} catch (IOException | NullPointerException e) {}

			try {
				if (con != null) con.disconnect();
			} catch (NullPointerException e) {}
		}
	}
}
