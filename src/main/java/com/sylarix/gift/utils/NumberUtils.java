/*
 * floor scales by 10^nDigits, adds 0.5 and floors, so floor(1.2345678, 6) gives 1.234568.
 */
package com.sylarix.gift.utils;

import java.util.Locale;

public final class NumberUtils {

	public static double floor(double aNumber, int nDigits) {
		double power = Math.pow(10, nDigits);
		return Math.floor((aNumber * power) + 0.5) / power;
	}

	public static float floor(float a, int n) {
		return (float) floor((double) a, n);
	}

	public static String formatDot0f(Number num) {
		return String.format(Locale.US, "%.0f", num);
	}

	private NumberUtils() {
	}

}
