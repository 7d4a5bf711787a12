package com.sylarix.gift;

import java.io.IOException;
import java.text.ParseException;

/**
 * @param <T> : POJO represented by the trame
 * 
 */
public interface Gift<T> {

	/**
	 * Line feed constant; the make and parse methods shown here neither add nor expect it.
	 */
	public static final String LF = "\n";

	/**
	 * Every frame starts with this marker; parse rejects text that does not.
	 */
	public static final String FRAME_SEPARATOR = "#";
	/**
	 * Separates the header and each data group within a frame.
	 */
	public static final String GROUP_SEPARATOR = ";";
	public static final String ELEMENT_SEPARATOR = ",";
	public static final String LIST_SEPARATOR = ":";

	//
	// Functions
	//

	/**
	 * Construct a string from trame object
	 * 
	 * @param trame the trame object
	 * @return a string
	 */
	String make(T trame) throws ParseException;

	/**
	 * Parse a string to construct a trame object
	 * 
	 * @param text the string to parse
	 * @return a trame object
	 * @throws ParseException
	 * @throws IOException
	 */
	T parse(String text) throws ParseException, IOException;

}
