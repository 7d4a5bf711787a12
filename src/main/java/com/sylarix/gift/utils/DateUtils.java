/*
 * Turns epoch milliseconds or Date values into text with the pattern yyyyMMdd,HHmmss in GMT, and
 * parses such text back into a Date. Each method clones the shared formatter before use, because
 * SimpleDateFormat keeps mutable state and is not thread-safe; the clone keeps the GMT zone.
 */
package com.sylarix.gift.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DateUtils {

	private static final String DATE_FORMAT = "yyyyMMdd,HHmmss";

	private static final DateFormat QUERY_DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT, Locale.US);

	static {
		// Runs once at class load, so every clone already formats in GMT.
		QUERY_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	public static String dateFormat(long input, TimeUnit timeUnit) {
		// Converts to milliseconds first, e.g. (2, SECONDS) gives 2000 ms and "19700101,000002".
		return DateUtils.dateFormat(timeUnit.toMillis(input));
	}

	public static String dateFormat(long inputInMs) {
		DateFormat formatter = (DateFormat) QUERY_DATE_FORMAT.clone();
		return formatter.format(inputInMs);
	}

	public static String dateFormat(Date date) {
		DateFormat formatter = (DateFormat) QUERY_DATE_FORMAT.clone();
		return formatter.format(date);
	}

	public static Date parseDate(String input) throws ParseException {
		DateFormat parser = (DateFormat) QUERY_DATE_FORMAT.clone();
		return parser.parse(input);
	}

	private DateUtils() {
	}
}
