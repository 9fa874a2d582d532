package su.meltenex.core.utils.geoip.maxmind;

/**
 * Класс региона с полями для заполнения данных макс-майнд
 *
 */
public class Region {
	/**
	 * Plain data holder without checks; every field stays null until assigned.
	 */
	public String countryCode;
	public String countryName;
	public String region;
}
