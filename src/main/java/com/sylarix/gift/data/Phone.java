package com.sylarix.gift.data;

/**
 * Data container for phone parameters in the device side.
 */
public class Phone {

	/**
	 * Battery state of the phone
	 */
	public static enum BatteryState {
		/**
		 * The numbers are the codes stateOf matches and getState returns. They are unrelated to
		 * ordinal().
		 */
		DISCHARGE(0), CHARGE(1), FULL(2);

		private final int state;

		/**
		 * 
		 * Constructor
		 * 
		 * @param state
		 *            state of the battery
		 */
		private BatteryState(int state) {
			this.state = state;
		}

		/**
		 * Returns the wanted {@link BatteryState}.
		 * 
		 * @param sta
		 * @return the {@link BatteryState} or {@link BatteryState#DISCHARGE}
		 *         when the state is not found
		 */
		public static BatteryState stateOf(int sta) {
			// Any code without a constant, e.g. 7 or -1, yields DISCHARGE, so an unknown code
			// cannot be told apart from 0.
			BatteryState retour = DISCHARGE;
			for (BatteryState bst : BatteryState.values()) {
				if (bst.getState() == sta) {
					retour = bst;
					break;
				}
			}
			return retour;
		}

		public int getState() {
			return state;
		}
	}

	/**
	 * States of the mobile network
	 */
	public static enum Network {
		/**
		 * Declared with 1 before 0, so ordinal() runs opposite to the code. Use getState and
		 * stateOf, not ordinal.
		 */
		AVAILABLE(1), UNAVAILABLE(0);

		private int state;

		/**
		 * 
		 * Constructor
		 * 
		 * @param state
		 *            state of network
		 */
		private Network(int state) {
			this.state = state;
		}

		/**
		 * Returns the wanted {@link Network}.
		 * 
		 * @param sta
		 * @return the {@link Network} or {@link Network#UNAVAILABLE} when the
		 *         state is not found
		 */
		public static Network stateOf(int sta) {
			// Unknown codes, e.g. 2, fall back to UNAVAILABLE.
			Network retour = UNAVAILABLE;
			for (Network net : Network.values()) {
				if (net.getState() == sta) {
					retour = net;
					break;
				}
			}
			return retour;
		}

		public int getState() {
			return state;
		}
	}

	/**
	 * States of APC state stable
	 */
	public static enum APCState {
		ON(1), OFF(0);

		private final int state;

		/**
		 * 
		 * Constructor
		 * 
		 * @param state
		 *            state of APC state
		 */
		private APCState(int state) {
			this.state = state;
		}

		/**
		 * Returns the wanted {@link APCState}.
		 * 
		 * @param sta
		 * @return the {@link APCState} or {@link APCState#OFF} when the state is not found
		 */
		public static APCState stateOf(int sta) {
			// Unknown codes fall back to OFF, although a new Phone starts at ON.
			APCState retour = OFF;
			for (APCState apc : APCState.values()) {
				if (apc.getState() == sta) {
					retour = apc;
					break;
				}
			}
			return retour;
		}

		public int getState() {
			return state;
		}
	}

	/**
	 * Only apc has a default. batteryState and network start null, batteryPercent and rssi start
	 * 0, and no setter checks its range.
	 */
	private APCState apc = APCState.ON;

	private int batteryPercent;

	private BatteryState batteryState;

	private Network network;

	private int rssi;

	/**
	 * @return the apc
	 */
	public APCState getApc() {
		return apc;
	}

	/**
	 * @param apc
	 *            the apc to set
	 */
	public void setApc(APCState apc) {
		this.apc = apc;
	}

	/**
	 * @return the batteryPercent
	 */
	public int getBatteryPercent() {
		return batteryPercent;
	}

	/**
	 * @param batteryPercent
	 *            the batteryPercent to set
	 */
	public void setBatteryPercent(int batteryPercent) {
		this.batteryPercent = batteryPercent;
	}

	/**
	 * @return the batteryState
	 */
	public BatteryState getBatteryState() {
		return batteryState;
	}

	/**
	 * @param batteryState
	 *            the batteryState to set
	 */
	public void setBatteryState(BatteryState batteryState) {
		this.batteryState = batteryState;
	}

	/**
	 * @return the network
	 */
	public Network getNetwork() {
		return network;
	}

	/**
	 * @param network
	 *            the network to set
	 */
	public void setNetwork(Network network) {
		this.network = network;
	}

	/**
	 * @return the rssi
	 */
	public int getRssi() {
		return rssi;
	}

	/**
	 * @param rssi
	 *            the rssi to set
	 */
	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Enum hashCode is identity-based, so this value can change between JVM runs and is only
		// stable within one process.
		result = prime * result + ((apc == null) ? 0 : apc.hashCode());
		result = prime * result + batteryPercent;
		result = prime * result + ((batteryState == null) ? 0 : batteryState.hashCode());
		result = prime * result + ((network == null) ? 0 : network.hashCode());
		result = prime * result + rssi;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Phone))
			return false;
		Phone other = (Phone) obj;
		// Enum constants are singletons, so != is a full equality test and also handles null.
		if (apc != other.apc)
			return false;
		if (batteryPercent != other.batteryPercent)
			return false;
		if (batteryState != other.batteryState)
			return false;
		if (network != other.network)
			return false;
		if (rssi != other.rssi)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Phone [apc=" + apc + ", batteryPercent=" + batteryPercent + ", batteryState=" + batteryState + ", network=" + network + ", rssi="
				+ rssi + "]";
	}

}
