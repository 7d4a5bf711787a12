package com.sylarix.gift.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StringUtils {

	private static final List<String> SEPARATORS = Collections.unmodifiableList(Arrays.asList("#", ":", ",", ";"));

	public static String escapeGift(final String element) {
		if (element == null) {
			return "";
		}

		String result = element;
		for (String separator : SEPARATORS) {

			result = result.replace(separator, "\\" + separator);
		}
		return result;
	}

	public static String fromHex(final String input) {

		if (isNullOrEmpty(input)) {
			return "";
		}

		// Every char takes exactly two hex digits, so odd lengths are rejected; "4142" gives "AB".
		if ((input.length() & 1) != 0) {
			throw new IllegalArgumentException("Bad input string!!");
		}

		StringBuilder result = new StringBuilder();

		for (int i = 0; i < input.length(); i += 2) {

			result.append((char) Integer.valueOf(input.substring(i, i + 2), 16).intValue());
		}

		return result.toString();
	}

	/**
	 * Returns true if the string is null, empty or contains only whitespaces.
	 * 
	 * @param input
	 *            the input.
	 * @return <code>true</code> if the string is null, empty or contains only
	 *         whitespaces, <code>false</code> otherwise.
	 */
	public static boolean isNullOrEmpty(final String input) {

		if (input == null) {
			return true;
		}

		return input.trim().length() == 0;
	}

	public static String padStart(final String input, final int size, final char pad) {

		String out = input;
		// Input already at least size long comes back unchanged; null input throws.
		while (out.length() < size) {
			out = pad + out;
		}

		return out;
	}

	public static String toHex(final String input) {

		if (isNullOrEmpty(input)) {
			return "";
		}

		StringBuilder result = new StringBuilder();

		for (char c : input.toCharArray()) {

			// Zero-padded to two digits, so fromHex reverses this for chars 0x00 to 0xFF.
			result.append(padStart(Integer.toHexString(c), 2, '0'));
		}

		return result.toString();
	}

	public static String unescapeGift(final String element) {
		// Null, empty or blank input gives null, while escapeGift turns null into an empty string.
		if (isNullOrEmpty(element)) {
			return null;
		}

		String result = element;
		for (String separator : SEPARATORS) {

			result = result.replace("\\" + separator, separator);
		}
		return result;
	}

	private StringUtils() {
	}
}
