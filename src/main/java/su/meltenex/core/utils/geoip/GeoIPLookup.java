package su.meltenex.core.utils.geoip;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.maxmind.geoip.Location;
import com.maxmind.geoip.LookupService;

/**
 * Country and city of an address from the GeoIP files that GeoUT keeps in the data folder. Each
 * file is opened only if it is there; a lookup in a missing one answers null.
 */
public class GeoIPLookup {

    private LookupService country;
    private LookupService city;
    private LookupService ipv6;

    /**
     * A file that exists but cannot be opened makes the constructor throw IOException.
     */
    public GeoIPLookup(@NotNull GeoUT geo) throws IOException {
        this.country = open(geo.getCountryPath());
        this.city = open(geo.getCityPath());
        this.ipv6 = open(geo.getIPv6Path());
    }

    @Nullable
    private static LookupService open(@NotNull String path) throws IOException {
        // Only a regular file is opened; the memory cache keeps the whole database in memory.
        return new File(path).isFile() ? new LookupService(path, LookupService.GEOIP_MEMORY_CACHE) : null;
    }

    @Nullable
    public String getCountry(@NotNull String ip) {
        // A colon marks an IPv6 address, which goes to the IPv6 file. Everything else goes to the
        // country file.
        if (ip.contains(":")) return this.ipv6 == null ? null : this.ipv6.getCountryV6(ip).getName();
        return this.country == null ? null : this.country.getCountry(ip).getName();
    }

    @Nullable
    public String getCity(@NotNull String ip) {
        // City lookups always use the city file, whatever the address family.
        Location loc = this.city == null ? null : this.city.getLocation(ip);
        return loc == null ? null : loc.city;
    }

    public void close() {
        // Services whose file was missing are null and are skipped.
        for (LookupService s : new LookupService[] {this.country, this.city, this.ipv6}) {
            if (s != null) s.close();
        }
    }
}
