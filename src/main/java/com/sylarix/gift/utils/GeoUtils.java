/*
 * Converts signed decimal degrees to hemisphere-prefixed degree-minute strings and back. The two
 * convert methods take the absolute value, split off whole degrees, and format the remaining
 * fraction as minutes through a cloned shared DecimalFormat. The two extract methods reverse this:
 * they read the number after the prefix letter as degrees times 100 plus minutes. They round the
 * minutes part to six decimals with NumberUtils.floor and negate the result for an S or W prefix.
 */
package com.sylarix.gift.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class GeoUtils {

	private static final DecimalFormat MINUTES_FORMAT = new DecimalFormat("00.0000", new DecimalFormatSymbols(Locale.US));

	public static String convertLatitudeToWGS84(double pLatitude) {
		double latitude = pLatitude;
		String compass = "N";

		if (latitude < 0.) {
			compass = "S";
			latitude = -latitude;
		}

		int degrees = (int) latitude;
		String minutes = formatMinutes(latitude, degrees);

		// Latitude -48.5 gives compass S, degrees 48 and minutes "30.0000", so "S4830.0000".
		return String.format(Locale.US, "%3$1s%1$02d%2$s", degrees, minutes, compass);
	}

	public static String convertLongitudeToWGS84(double pLongitude) {
		double longitude = pLongitude;
		String compass = "E";

		if (longitude < 0.) {
			compass = "W";
			longitude = -longitude;
		}

		int degrees = (int) longitude;
		String minutes = formatMinutes(longitude, degrees);

		// Longitude 2.25 gives compass E, degrees "002" and minutes "15.0000", so "E00215.0000".
		return String.format(Locale.US, "%3$1s%1$03d%2$s", degrees, minutes, compass);
	}

	public static double extractLatitude(String latitudeWGS84) {
		double currentValue = Double.valueOf(latitudeWGS84.substring(1));
		// The cast binds before the division, so 4830.0 gives 4830 / 100 = 48, and reste is (4830
		// - 4800) / 60 = 0.5.
		int degrees = (int) currentValue / 100;
		double reste = (currentValue - (degrees * 100)) / 60d;

		double latitude = degrees + NumberUtils.floor(reste, 6);

		if (latitudeWGS84.startsWith("S"))
			latitude *= -1;

		return latitude;
	}

	public static double extractLongitude(String longitudeWGS84) {
		double currentValue = Double.valueOf(longitudeWGS84.substring(1));
		int degrees = (int) currentValue / 100;
		double reste = (currentValue - (degrees * 100)) / 60d;

		double longitude = degrees + NumberUtils.floor(reste, 6);

		if (longitudeWGS84.startsWith("W"))
			longitude *= -1;

		return longitude;
	}

	private static String formatMinutes(double latOrLon, int degrees) {
		DecimalFormat formatter = (DecimalFormat) MINUTES_FORMAT.clone();
		// The pattern pads to two integer digits, so 5.5 minutes becomes "05.5000".
		return formatter.format((latOrLon - degrees) * 60.);
	}

	private GeoUtils() {
	}
}
