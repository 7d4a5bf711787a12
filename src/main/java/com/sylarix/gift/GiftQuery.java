/*
 * Converts a Query object to a GIFT text frame and back. make checks identity and time, then has
 * three helpers append each present section after a ";" while summing one bit flag per section. It
 * then prepends a header holding the identity, the summed flags in hexadecimal and the formatted
 * time. parse reverses this: it splits off the header, restores identity and time, and walks the
 * groups with a Selector built from the hex flag field. Each group takes one selector.next()
 * value, and the handle methods dispatch on it to GiftQueryExtract.
 */
package com.sylarix.gift;

import com.sylarix.gift.data.Inputs;
import com.sylarix.gift.data.Phone;
import com.sylarix.gift.data.Query;
import com.sylarix.gift.utils.DateUtils;

import java.text.ParseException;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * GIFT for 'Query' message
 * 
 * <pre>
 * #abc$0040,080121,164237;10;Y,47.820252,7.321227,440,8,277,080121164225,09,3,5,4,5;002f,010013,0000,0000,02,4;0003
 * </pre>
 * 
 */
public class GiftQuery implements Gift<Query> {
	//
	// Constants
	//

	public static final float MPS_IN_KNOTS = 1.9438444F;
	/**
	 * Splits on ";" only when it is not preceded by a backslash, so an escaped semicolon inside a
	 * value stays within its group.
	 */
	private static final Pattern SPLIT_GROUP_PATTERN = Pattern.compile("(?<!\\\\);");
	private static final Pattern SPLIT_HEADER = Pattern.compile("\\$");
	/**
	 * Splits the header remainder into the hex selector, the date and the time.
	 */
	private static final Pattern SPLIT_HEADER_EXTRA = Pattern.compile("\\,");

	//
	// Functions
	//

	@Override
	public String make(Query query) {
		if (query == null) {
			throw new IllegalArgumentException("query is null");
		}
		if (query.getIdentity() == null) {
			throw new IllegalArgumentException("query identity is null");
		}
		// A Query still carrying Query.DEFAULT_IDENTITY is refused, so each sender must set its
		// own identity.
		if (Query.DEFAULT_IDENTITY.equals(query.getIdentity())) {
			throw new IllegalArgumentException("query identity is default, use your own");
		}
		// The header date is formatted from this time, so a zero time is refused.
		if (query.getTime() == 0L) {
			throw new IllegalArgumentException("query time is 0");
		}

		StringBuilder groups = new StringBuilder();
		// Each helper returns flags from its own range, so adding them gives the same result as
		// OR-ing them. For example, GPS (0x1) plus battery (0x4) gives 5, which
		// Integer.toHexString writes as "5" with no padding.
		int sequence = 0;

		// from 1 to 32
		sequence += group1to32(query, groups);

		// from 64 to 2048
		sequence += group64to2048(query, groups);

		// from 4096 to 65536
		sequence += group4096to65536(query, groups);

		// assemble gift
		groups.insert(0, GiftQueryConstruct.head(sequence, query.getIdentity(), query.getTime()));

		// Every group was appended with a leading ";", so the prepended header yields
		// "#id$flags,date;group;group". With no groups the frame is the header alone.
		return groups.toString();
	}

	@Override
	public Query parse(String gift) throws ParseException {
		// Null input raises NullPointerException here, whereas make uses IllegalArgumentException.
		if (gift == null) {
			throw new NullPointerException("query is null");
		}
		if (!gift.startsWith(FRAME_SEPARATOR)) {
			throw new IllegalArgumentException("trame gift incorrecte. Ne commence pas par " + FRAME_SEPARATOR + ".");
		}

		// substring(1) drops the leading "#". The limit of 2 cuts only at the first unescaped ";".
		// A frame with no group after the header gives one element and is rejected below.
		String[] decodes = SPLIT_GROUP_PATTERN.split(gift.substring(1), 2);
		if (decodes.length != 2) {
			throw new IllegalArgumentException("trame gift incorrecte. Ne contient pas de header ou groupe valide.");
		}

		String header = decodes[0];
		String content = decodes[1];

		// The limit of 2 keeps everything before the first "$" as the identity.
		String[] headerInfos = SPLIT_HEADER.split(header, 2);
		if (headerInfos.length != 2) {
			throw new IllegalArgumentException("trame gift incorrecte. header incorrect : " + header);
		}

		String[] extra = SPLIT_HEADER_EXTRA.split(headerInfos[1]);
		if (extra.length != 3) {
			throw new IllegalArgumentException("trame gift incorrecte. header incorrect : " + Arrays.toString(headerInfos));
		}

		Query query = new Query();
		query.setIdentity(headerInfos[0]);

		// Rejoins the date and time fields with a comma, for example "080121,164237", for
		// DateUtils.parseDate.
		String dateFromQuery = extra[1] + "," + extra[2];
		query.setTime(DateUtils.parseDate(dateFromQuery).getTime());

		// String.split drops trailing empty strings, so a frame ending in ";" produces no extra
		// empty group.
		String[] groups = SPLIT_GROUP_PATTERN.split(content);

		// The Selector gets the raw hex text; group order in the frame must match the order of its
		// next() values.
		Selector selector = new Selector(extra[0]);
		for (String group : groups) {
			handleGroup(query, selector, group);
		}

		return query;
	}

	/**
	 * 1 to 32 group
	 * 
	 * @param query
	 * @param groups
	 * @return sequence
	 */
	private int group1to32(Query query, StringBuilder groups) {
		int sequence = 0;

		if (query.getGpsLocation() != null) {
			sequence += 0x1;
			groups.append(";").append(GiftQueryConstruct.group1(query.getGpsLocation()));
		}

		// A phone with neither network nor battery state adds no group and no flag.
		if (query.getPhone() != null) {
			if (query.getPhone().getNetwork() != null) {
				sequence += 0x2;
				groups.append(";").append(GiftQueryConstruct.group2(query.getPhone()));
			}

			if (query.getPhone().getBatteryState() != null) {
				sequence += 0x4;
				groups.append(";").append(GiftQueryConstruct.group4(query.getPhone()));
			}
		}

		if (query.getInputs() != null) {
			if (query.getInputs().hasTorInputs()) {
				sequence += 0x8;
				groups.append(";").append(GiftQueryConstruct.group8(query.getInputs()));
			}

			if (query.getInputs().hasAnaInputs()) {
				sequence += 0x10;
				groups.append(";").append(GiftQueryConstruct.group16(query.getInputs()));
			}

			if (query.getInputs().hasTxtInputs()) {
				sequence += 0x20;
				groups.append(";").append(GiftQueryConstruct.group32(query.getInputs()));
			}
		}

		return sequence;
	}

	/**
	 * 4096 to 65536 group
	 * 
	 * @param query
	 * @param groups
	 * @return sequence
	 */
	private int group4096to65536(Query query, StringBuilder groups) {
		int sequence = 0;

		// Cells are written whenever the list is non-empty, with or without a phone.
		if (!query.getCells().isEmpty()) {
			sequence += 0x1000;
			groups.append(";").append(GiftQueryConstruct.group4096(query.getCells(), query.getTime()));
		}

		if (!query.getWifis().isEmpty()) {
			sequence += 0x2000;
			groups.append(";").append(GiftQueryConstruct.group8192(query.getWifis(), query.getTime()));
		}

		if (!query.getRfids().isEmpty()) {
			sequence += 0x4000;
			groups.append(";").append(GiftQueryConstruct.group16384(query.getRfids(), query.getTime()));
		}

		if (!query.getBluetooths().isEmpty()) {
			sequence += 0x8000;
			groups.append(";").append(GiftQueryConstruct.group32768(query.getBluetooths(), query.getTime()));
		}

		if (!query.getIpInfos().isEmpty()) {
			sequence += 0x10000;
			groups.append(";").append(GiftQueryConstruct.group65536(query.getIpInfos(), query.getTime()));
		}

		return sequence;
	}

	/**
	 * 64 to 2048 group
	 * 
	 * @param query
	 * @param groups
	 * @return sequence
	 */
	private int group64to2048(Query query, StringBuilder groups) {
		int sequence = 0;

		if (query.getAlarmParameter() != null) {
			sequence += 0x40;
			groups.append(";").append(GiftQueryConstruct.group64(query.getAlarmParameter()));
		}

		if (query.getChrono() != null) {
			sequence += 0x80;
			groups.append(";").append(GiftQueryConstruct.group128(query.getChrono()));
		}

		if (query.getCommandResponse() != null) {
			sequence += 0x100;
			groups.append(";").append(GiftQueryConstruct.group256(query.getCommandResponse()));
		}

		if (query.getFirmware() != null) {
			sequence += 0x200;
			// The flag depends only on firmware being set, yet the query version is written with
			// it.
			groups.append(";").append(GiftQueryConstruct.group512(query.getVersion(), query.getFirmware()));
		}

		if (query.getRawData() != null) {
			sequence += 0x400;
			groups.append(";").append(GiftQueryConstruct.group1024(query.getRawData()));
		}

		if (query.getServerCommandDesc() != null) {
			sequence += 0x800;
			groups.append(";").append(GiftQueryConstruct.group2048(query.getServerCommandDesc()));
		}

		return sequence;
	}

	/**
	 * Handles 1 to 16 group
	 */
	private void handle1to16(Query query, int groupSelection, String group) throws ParseException {
		switch (groupSelection) {
			case 0x1:
				query.setGpsLocation(GiftQueryExtract.group1(group));
				break;
			case 0x2:
				// The network group replaces the Phone with a new one, while the battery group
				// reuses an existing one. If battery came before network, its data would be lost,
				// so make writes 0x2 before 0x4. The inputs groups 0x8, 0x10 and 0x20 follow the
				// same rule.
				query.setPhone(new Phone());
				GiftQueryExtract.group2(query.getPhone(), group);
				break;
			case 0x4:
				if (query.getPhone() == null) {
					query.setPhone(new Phone());
				}
				GiftQueryExtract.group4(query.getPhone(), group);
				break;
			case 0x8:
				query.setInputs(new Inputs());
				GiftQueryExtract.group8(query.getInputs(), group);
				break;
			case 0x10:
				if (query.getInputs() == null) {
					query.setInputs(new Inputs());
				}
				GiftQueryExtract.group16(query.getInputs(), group);
				break;
			default:
				break;
		}
	}

	/**
	 * Handles 32 to 2048 group
	 */
	private void handle32to2048(Query query, int groupSelection, String group) throws ParseException {
		switch (groupSelection) {
			case 0x20:
				if (query.getInputs() == null) {
					query.setInputs(new Inputs());
				}
				GiftQueryExtract.group32(query.getInputs(), group);
				break;
			case 0x40:
				query.setAlarmParameter(GiftQueryExtract.group64(group));
				break;
			case 0x80:
				query.setChrono(GiftQueryExtract.group128(group));
				break;
			case 0x100:
				query.setCommandResponse(GiftQueryExtract.group256(group));
				break;
			case 0x200:
				GiftQueryExtract.group512(query, group);
				break;
			case 0x400:
				query.setRawData(GiftQueryExtract.group1024(group));
				break;
			case 0x800:
				GiftQueryExtract.group2048(query, group);
				break;
			default:
				break;
		}
	}

	/**
	 * Handles 4096 to 65536 group
	 */
	private void handle4096to65536(Query query, int groupSelection, String group) throws ParseException {
		switch (groupSelection) {
			case 0x1000:
				// addAll appends to the lists already in the Query, so repeated selections of the
				// same flag accumulate entries.
				query.getCells().addAll(GiftQueryExtract.group4096(group));
				break;
			case 0x2000:
				query.getWifis().addAll(GiftQueryExtract.group8192(group));
				break;
			case 0x4000:
				query.getRfids().addAll(GiftQueryExtract.group16384(group));
				break;
			case 0x8000:
				query.getBluetooths().addAll(GiftQueryExtract.group32768(group));
				break;
			case 0x10000:
				query.getIpInfos().addAll(GiftQueryExtract.group65536(group));
				break;
			default:
				break;
		}
	}

	/**
	 * Handle a group
	 * 
	 * @param query the trame to fill
	 * @param selector the previously filled Group Selector
	 * @param group the group
	 * @throws ParseException
	 */
	private void handleGroup(Query query, Selector selector, String group) throws ParseException {
		// The flag is passed to all three handlers. Their switch cases do not overlap and their
		// defaults do nothing, so at most one acts, and an unrecognized flag silently skips the
		// group.
		int groupSelection = selector.next();

		// from 1 to 16
		handle1to16(query, groupSelection, group);

		// from 32 to 2048
		handle32to2048(query, groupSelection, group);

		// from 4096 to 65536
		handle4096to65536(query, groupSelection, group);
	}
}
