package com.sylarix.gift;

import com.sylarix.gift.data.AlarmParameter;
import com.sylarix.gift.data.Bluetooth;
import com.sylarix.gift.data.Cell;
import com.sylarix.gift.data.Chronotachygraphe;
import com.sylarix.gift.data.CommandResponse;
import com.sylarix.gift.data.GpsLocation;
import com.sylarix.gift.data.IPInfos;
import com.sylarix.gift.data.Inputs;
import com.sylarix.gift.data.Phone;
import com.sylarix.gift.data.RawData;
import com.sylarix.gift.data.Rfid;
import com.sylarix.gift.data.ServerCommandDesc;
import com.sylarix.gift.data.Wifi;
import com.sylarix.gift.utils.DateUtils;
import com.sylarix.gift.utils.GeoUtils;
import com.sylarix.gift.utils.NumberUtils;
import com.sylarix.gift.utils.StringUtils;

import java.util.List;
import java.util.Locale;

/**
 * Construction of GIFT for 'Query' message
 * 
 * <pre>
 * #abc$0040,080121,164237;10;Y,47.820252,7.321227,440,8,277,080121164225,09,3,5,4,5;002f,010013,0000,0000,02,4;0003
 * #abc$0047,131017,085227;3;H,43.848975,28.405858,321,0,177,131017095225,,0,3.6,4.0,3.6,135,EDGE,a,0
 * </pre>
 * 
 */
public final class GiftQueryConstruct {
	//
	// Constants
	//

	private static final int COMPATIBILITY_MASK = 0x0000FFFF;

	//
	// Functions
	//

	/**
	 * Makes 1st group : GPS info
	 * 
	 * @param gpsLocation
	 * @return
	 */
	public static String group1(GpsLocation gpsLocation) {
		String datetime = DateUtils.dateFormat(gpsLocation.getTime());
		// Converts m/s to knots and drops the sign, e.g. -10 m/s becomes "19.44".
		float speed = Math.abs(gpsLocation.getSpeed() * GiftQuery.MPS_IN_KNOTS);

		String dop, vdop, hdop;
		// calcul en mètre, arrondi à l'entier supérieur (si accuracy en mètre)
		if (!gpsLocation.isUseRealDop()) {
			// ceil
			dop = NumberUtils.formatDot0f(Math.ceil(gpsLocation.getAccuracy() / 4.0f));
			vdop = dop;
			hdop = dop;
		} else {
			dop = NumberUtils.formatDot0f(1.0 * gpsLocation.getDop());
			vdop = NumberUtils.formatDot0f(1.0 * gpsLocation.getVdop());
			hdop = NumberUtils.formatDot0f(1.0 * gpsLocation.getHdop());
		}

		// Validity is the first field, before latitude.
		StringBuilder data = new StringBuilder(gpsLocation.getValidity().getValue()).append(",");

		data.append(GeoUtils.convertLatitudeToWGS84(gpsLocation.getLatitude())).append(",");
		data.append(GeoUtils.convertLongitudeToWGS84(gpsLocation.getLongitude())).append(",");
		data.append(NumberUtils.formatDot0f(gpsLocation.getAltitude())).append(",");
		// Locale.US keeps '.' as the decimal separator whatever the default locale, since ','
		// separates elements.
		data.append(String.format(Locale.US, "%.2f", speed)).append(",");
		data.append(NumberUtils.formatDot0f(Float.valueOf(gpsLocation.getBearing()))).append(",");
		data.append(datetime).append(",");
		data.append(gpsLocation.getNbSatellites()).append(",");
		data.append(hdop).append(",");
		data.append(vdop).append(",");
		data.append(dop).append(",");
		data.append(NumberUtils.formatDot0f(Float.valueOf(gpsLocation.getAccuracy())));

		return data.toString();
	}

	/**
	 * Makes 1024th group : Raw Data
	 * 
	 * @param rawData
	 * @return
	 */
	public static String group1024(RawData rawData) {
		// The id is escaped; the bytes are written as hex.
		return StringUtils.escapeGift(rawData.getId()) + "," + StringUtils.toHex(rawData.getData());
	}

	/**
	 * Makes 128th group : Chronotachygraphe info
	 * 
	 * @param chrono
	 * @return
	 */
	public static String group128(Chronotachygraphe chrono) {
		StringBuilder data = new StringBuilder();

		data.append(chrono.getSelChrono().getCode()).append(",");
		data.append(chrono.getState().getCode()).append(",");
		data.append(chrono.getKmPart()).append(",");
		// Locale.US for the same reason as the GPS speed.
		data.append(String.format(Locale.US, "%.1f", chrono.getKmTotal())).append(",");
		data.append(chrono.getDriveTime()).append(",");
		data.append(StringUtils.escapeGift(chrono.getDriverId()));

		return data.toString();
	}

	/**
	 * Makes 16th group : analog Inputs
	 * 
	 * @param aIns
	 * @return
	 */
	public static String group16(Inputs aIns) {
		return group8or16(aIns.getAnaInputs());
	}

	/**
	 * Makes 16384th group : rfid infos
	 * 
	 * @param rfids
	 * @param timeInMs
	 * @return
	 */
	public static String group16384(List<Rfid> rfids, long timeInMs) {
		final StringBuilder result = new StringBuilder();
		final String datetime = DateUtils.dateFormat(timeInMs);

		boolean isFirst = true;

		for (Rfid rfid : rfids) {

			if (!isFirst) {
				result.append(GiftQuery.LIST_SEPARATOR);
			}
			isFirst = false;

			result.append(StringUtils.escapeGift(rfid.getRfid())).append(",");
			result.append(StringUtils.escapeGift(rfid.getData())).append(",");
			result.append(rfid.getLevel()).append(",");
			result.append(datetime);
		}
		return result.toString();
	}

	/**
	 * Makes 2nd group : Phone info
	 * 
	 * @param phone
	 * @return
	 */
	public static String group2(Phone phone) {
		return phone.getApc().getState() + "," + phone.getRssi() + "," + phone.getNetwork().getState();
	}

	/**
	 * Make 2048th group : Server cmd description
	 * 
	 * @param sdesc command's description
	 * @return group string
	 */
	public static String group2048(ServerCommandDesc sdesc) {
		StringBuilder data = new StringBuilder(sdesc.getRequest().name());
		// Parameters are written only when the request type declares some. The count comes from
		// the request, not from the size of the params list.
		int nbParams = sdesc.getRequest().getNbParams();

		if (nbParams > 0) {
			data.append(",").append(nbParams).append(",");

			for (String param : sdesc.getParams()) {
				data.append(StringUtils.escapeGift(param)).append(",");
			}

			// Drops the comma after the last parameter, or after the count when there are no
			// params.
			return data.length() > 1 ? data.substring(0, data.length() - 1) : "";
		}

		return data.toString();
	}

	/**
	 * Makes 256th group : Command response
	 * 
	 * @param resp
	 * @return
	 */
	public static String group256(CommandResponse resp) {
		return resp.getId() + "," + resp.getAck().getState() + "," + StringUtils.escapeGift(resp.getAnswer());
	}

	/**
	 * Makes 32nd group : Text Inputs
	 * 
	 * @param txtInputs
	 * @return
	 */
	public static String group32(Inputs txtInputs) {
		return StringUtils.escapeGift(txtInputs.getTxt1()) + "," + StringUtils.escapeGift(txtInputs.getTxt2());
	}

	/**
	 * Makes 32768th group : bluetooth infos
	 * 
	 * @param bluetooths
	 * @param timeInMs
	 * @return
	 */
	public static String group32768(List<Bluetooth> bluetooths, long timeInMs) {
		final StringBuilder result = new StringBuilder();
		final String datetime = DateUtils.dateFormat(timeInMs);

		boolean isFirst = true;
		for (Bluetooth blue : bluetooths) {
			if (!isFirst) {
				result.append(GiftQuery.LIST_SEPARATOR);
			}
			isFirst = false;
			result.append(StringUtils.escapeGift(blue.getBdAddr())).append(",");
			result.append(blue.getLevel()).append("," ).append(datetime);
		}
		return result.toString();
	}

	/**
	 * Makes 4th group : Phone Battery info
	 * 
	 * @param phone
	 * @return
	 */
	public static String group4(Phone phone) {
		return phone.getBatteryPercent() + "," + phone.getBatteryState().getState();
	}

	/**
	 * Makes 4096th group : GSM Cell infos
	 * 
	 * @param cells
	 * @param timeInMs
	 * @return
	 */
	public static String group4096(List<Cell> cells, long timeInMs) {
		final StringBuilder result = new StringBuilder();
		// Every cell carries the query time, not a time of its own.
		final String datetime = DateUtils.dateFormat(timeInMs);

		boolean isFirst = true;
		for (Cell cell : cells) {
			// Keeps the low 16 bits in lowercase hex padded to 4 digits, e.g. cid 10 gives "000a"
			// and 0x1A2B3C gives "2b3c".
			String cid = StringUtils.padStart(Integer.toHexString(cell.getCid() & COMPATIBILITY_MASK), 4, '0');
			String lac = StringUtils.padStart(Integer.toHexString(cell.getLac() & COMPATIBILITY_MASK), 4, '0');

			if (!isFirst) {
				result.append(GiftQuery.LIST_SEPARATOR);
			}
			isFirst = false;

			result.append(cell.getOperator()).append(",");
			result.append(lac).append(",");
			result.append(cid).append(",");
			result.append(cell.getRssi()).append(",");
			result.append(datetime).append(",");
			result.append(cell.getNetworkType().getType()).append(",");
			result.append(cell.getBand().getValue()).append(",");
			result.append(cell.getAccess().getValue());

		}
		return result.toString();
	}

	/**
	 * Makes 512th group : Firmware info
	 * 
	 * @param version
	 * @param firmware
	 * @return
	 */
	public static String group512(int version, String firmware) {
		return version + "," + firmware;
	}

	/**
	 * Makes 64th group : Alarm parameter
	 * 
	 * @param alarmParameter
	 * @return
	 */
	public static String group64(AlarmParameter alarmParameter) {
		return alarmParameter.getCause().getCause() + ","
				+ alarmParameter.getAlarm().getAlarm() + ","
				+ alarmParameter.getParam1() + ","
				+ alarmParameter.getParam2();
	}

	/**
	 * Makes 65536th group : IP Caracteristics
	 * 
	 * @param ipinfos
	 * @param timeInMs
	 * @return
	 */
	public static String group65536(List<IPInfos> ipinfos, long timeInMs) {
		final StringBuilder result = new StringBuilder();
		final String datetime = DateUtils.dateFormat(timeInMs);

		boolean isFirst = true;
		for (final IPInfos ip : ipinfos) {
			if (!isFirst) {
				result.append(GiftQuery.LIST_SEPARATOR);
			}

			isFirst = false;
			result.append(StringUtils.escapeGift(ip.getIpAddress())).append(",");
			result.append(StringUtils.escapeGift(ip.getIpGateway())).append(",");
			result.append(StringUtils.escapeGift(ip.getHostname())).append(",");
			result.append(datetime);
		}
		return result.toString();
	}

	/**
	 * Makes 8th group : 'Tout ou rien' Inputs
	 * 
	 * @param dIns
	 * @return
	 */
	public static String group8(Inputs dIns) {
		return group8or16(dIns.getTorInputs());
	}

	/**
	 * Makes 8192th group : wifi infos
	 * 
	 * @param wifis
	 * @param timeInMs
	 * @return
	 */
	public static String group8192(List<Wifi> wifis, long timeInMs) {
		final StringBuilder result = new StringBuilder();
		final String datetime = DateUtils.dateFormat(timeInMs);

		boolean isFirst = true;
		for (Wifi wifi : wifis) {
			if (!isFirst) {
				result.append(GiftQuery.LIST_SEPARATOR);
			}
			isFirst = false;

			// The BSSID loses its colons, e.g. "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; it is
			// not passed through escapeGift.
			String bssid = wifi.getBssid().replaceAll(":", "");
			result.append(bssid).append(",");
			result.append(StringUtils.escapeGift(wifi.getSsid())).append(",");
			result.append(wifi.getLevel()).append(",");
			result.append(wifi.getFrequency()).append(",");
			result.append(datetime).append(",");
			result.append(StringUtils.escapeGift(wifi.getOperator())).append(",");
			result.append(StringUtils.escapeGift(wifi.getCapabilities()));
		}
		return result.toString();
	}

	/**
	 * Construct "Query" message GIFT's header
	 * 
	 * @param selector selector in hexadecimal form
	 * @param identity
	 * @param timeInMs
	 * @return
	 */
	public static String head(int selector, String identity, long timeInMs) {
		// The selector is written in unpadded lowercase hex, e.g. 0x40 gives "40" and 0x1007 gives
		// "1007".
		return GiftQuery.FRAME_SEPARATOR + identity
				+ "$" + Integer.toHexString(selector)
				+ "," + DateUtils.dateFormat(timeInMs);
	}

	/**
	 * Convert 8th and 16th group values to string { signalValues separated by comma }
	 * 
	 * @param signals list of signal
	 * @return signal values separated by comma
	 */
	private static String group8or16(List<? extends Number> signals) {
		StringBuilder data = new StringBuilder();
		for (Number signal : signals) {
			// A null entry becomes an empty field, so the other values keep their positions, e.g.
			// [1, null, 3] gives "1,,3".
			data.append((signal == null) ? "" : signal.toString()).append(",");
		}
		// Strips the trailing comma, e.g. "5," gives "5". An empty list or a single null entry
		// gives "".
		return (data.length() > 1) ? data.substring(0, data.length() - 1) : "";
	}

	/**
	 * Private constructor to prevent instantiation
	 */
	private GiftQueryConstruct() {
	}
}
