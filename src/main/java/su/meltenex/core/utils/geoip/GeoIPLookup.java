package su.meltenex.core.utils.geoip;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.maxmind.geoip.Location;
import com.maxmind.geoip.LookupService;

/**
 * Country and city of an address from the GeoIP files that GeoUT keeps in the data folder.
 */
public class GeoIPLookup {

    private LookupService country;
    private LookupService city;
    private LookupService ipv6;

    public GeoIPLookup(@NotNull GeoUT geo) throws IOException {
        this.country = new LookupService(geo.getCountryPath(), LookupService.GEOIP_MEMORY_CACHE);
        this.city = new LookupService(geo.getCityPath(), LookupService.GEOIP_MEMORY_CACHE);
        this.ipv6 = new LookupService(geo.getIPv6Path(), LookupService.GEOIP_MEMORY_CACHE);
    }

    @Nullable
    public String getCountry(@NotNull String ip) {
        return ip.contains(":") ? this.ipv6.getCountryV6(ip).getName() : this.country.getCountry(ip).getName();
    }

    @Nullable
    public String getCity(@NotNull String ip) {
        Location loc = this.city.getLocation(ip);
        return loc == null ? null : loc.city;
    }

    public void close() {
        this.country.close();
        this.city.close();
        this.ipv6.close();
    }
}
