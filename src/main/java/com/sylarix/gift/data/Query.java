package com.sylarix.gift.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Mutable holder of everything one query carries. It can be filled through the setters and add
 * methods or through Builder. Both start from the same defaults: empty lists, DEFAULT_IDENTITY,
 * version 0, time 0 and all other fields null.
 */
public class Query {

  /**
   * Both Query and Builder start with this value, and Builder returns to it after build, so a
   * query carrying it may simply have had no identity set.
   */
  public static final String DEFAULT_IDENTITY = "please-enter-your-own-identity";
  
  private GpsLocation gpsLocation;

  private Phone phone;

  /**
   * The list fields start empty, never null. The setters store the caller's list itself, without
   * copying, and accept null. The getters return the live list, so changes made through either
   * side show up in this query.
   */
  private List<Cell> cells = new ArrayList<Cell>();

  private List<Wifi> wifis = new ArrayList<Wifi>();

  private List<Bluetooth> bluetooths = new ArrayList<Bluetooth>();

  private List<Rfid> rfids = new ArrayList<Rfid>();

  private List<IPInfos> ipInfos = new ArrayList<IPInfos>();

  private int version;

  private String firmware;

  private String identity = DEFAULT_IDENTITY;
  
  private Inputs inputs;
  
  private AlarmParameter alarmParameter;
  
  private CommandResponse commandResponse;
  
  private Chronotachygraphe chrono;
  
  private RawData rawData;
  
  private long time;
  
  private ServerCommandDesc serverCommandDesc;
  
  public Query() {
  }

  /**
   * Appends to whatever list is current. After setBluetooths the element goes into the caller's
   * list, and after setBluetooths(null) this throws NullPointerException. The other add methods
   * behave the same way.
   */
  public void addBluetooth(Bluetooth bluetooth) {
    bluetooths.add(bluetooth);
  }

  public void addCell(Cell cell) {
    cells.add(cell);
  }

  public void addIpInfo(IPInfos ip) {
    ipInfos.add(ip);
  }

  public void addRfid(Rfid rfid) {
    rfids.add(rfid);
  }
  
  public void addWifi(Wifi wifi) {
    wifis.add(wifi);
  }


  /**
   * @return the alarmParameter
   */
  public AlarmParameter getAlarmParameter() {
    return alarmParameter;
  }

  /**
   * @param alarmParameter the alarmParameter to set
   */
  public void setAlarmParameter(AlarmParameter alarmParameter) {
    this.alarmParameter = alarmParameter;
  }

  /**
   * @return the bluetooths
   */
  public List<Bluetooth> getBluetooths() {
    return bluetooths;
  }

  /**
   * @param bluetooths the bluetooths to set
   */
  public void setBluetooths(List<Bluetooth> bluetooths) {
    this.bluetooths = bluetooths;
  }

  /**
   * @return the chrono
   */
  public Chronotachygraphe getChrono() {
    return chrono;
  }

  /**
   * @param chrono the chrono to set
   */
  public void setChrono(Chronotachygraphe chrono) {
    this.chrono = chrono;
  }

  /**
   * @return the cells
   */
  public List<Cell> getCells() {
    return cells;
  }

  /**
   * @param cells the cells to set
   */
  public void setCells(List<Cell> cells) {
    this.cells = cells;
  }

  /**
   * @return the commandResponse
   */
  public CommandResponse getCommandResponse() {
    return commandResponse;
  }

  /**
   * @param commandResponse the commandResponse to set
   */
  public void setCommandResponse(CommandResponse commandResponse) {
    this.commandResponse = commandResponse;
  }

  /**
   * @return the firmware
   */
  public String getFirmware() {
    return firmware;
  }

  /**
   * @param firmware the firmware to set
   */
  public void setFirmware(String firmware) {
    this.firmware = firmware;
  }

  /**
   * @return the gpsLocation
   */
  public GpsLocation getGpsLocation() {
    return gpsLocation;
  }

  /**
   * @param gpsLocation the gpsLocation to set
   */
  public void setGpsLocation(GpsLocation gpsLocation) {
    this.gpsLocation = gpsLocation;
  }

  /**
   * @return the identity
   */
  public String getIdentity() {
    return identity;
  }

  /**
   * @param identity the identity to set
   */
  public void setIdentity(String identity) {
    this.identity = identity;
  }

  /**
   * @return the inputs
   */
  public Inputs getInputs() {
    return inputs;
  }

  /**
   * @param inputs the inputs to set
   */
  public void setInputs(Inputs inputs) {
    this.inputs = inputs;
  }

  /**
   * @return the ipInfos
   */
  public List<IPInfos> getIpInfos() {
    return ipInfos;
  }

  /**
   * @param ipInfos the ipInfos to set
   */
  public void setIpInfos(List<IPInfos> ipInfos) {
    this.ipInfos = ipInfos;
  }

  /**
   * @return the phone
   */
  public Phone getPhone() {
    return phone;
  }

  /**
   * @param phone the phone to set
   */
  public void setPhone(Phone phone) {
    this.phone = phone;
  }

  /**
   * @return the rawData
   */
  public RawData getRawData() {
    return rawData;
  }

  /**
   * @param rawData the rawData to set
   */
  public void setRawData(RawData rawData) {
    this.rawData = rawData;
  }

  /**
   * @return the rfids
   */
  public List<Rfid> getRfids() {
    return rfids;
  }

  /**
   * @param rfids the rfids to set
   */
  public void setRfids(List<Rfid> rfids) {
    this.rfids = rfids;
  }

  /**
   * @return the serverCommandDesc
   */
  public ServerCommandDesc getServerCommandDesc() {
    return serverCommandDesc;
  }

  /**
   * @param serverCommandDesc the serverCommandDesc to set
   */
  public void setServerCommandDesc(ServerCommandDesc serverCommandDesc) {
    this.serverCommandDesc = serverCommandDesc;
  }

  /**
   * @return the time
   */
  public long getTime() {
    return time;
  }

  /**
   * @param time the time to set
   */
  public void setTime(long time) {
    this.time = time;
  }

  /**
   * @return the version
   */
  public int getVersion() {
    return version;
  }

  /**
   * @param version the version to set
   */
  public void setVersion(int version) {
    this.version = version;
  }

  /**
   * @return the wifis
   */
  public List<Wifi> getWifis() {
    return wifis;
  }

  /**
   * @param wifis the wifis to set
   */
  public void setWifis(List<Wifi> wifis) {
    this.wifis = wifis;
  }

  /**
   * Builder class for the {@link Query} object.
   */
  public static class Builder {
    
    private GpsLocation gpsLocation;

    private Phone phone;

    private final List<Cell> cells = new ArrayList<Cell>();

    private final List<Wifi> wifis = new ArrayList<Wifi>();

    private final List<Bluetooth> bluetooths = new ArrayList<Bluetooth>();

    private final List<Rfid> rfids = new ArrayList<Rfid>();

    private final List<IPInfos> ips = new ArrayList<IPInfos>();

    private int version;

    private String firmware;

    private String identity = DEFAULT_IDENTITY;
    
    private Inputs inputs;
    
    private AlarmParameter alarmParameter;
    
    private CommandResponse commandResponse;
    
    private ServerCommandDesc serverCommandDesc;
    
    private Chronotachygraphe chrono;
    
    private RawData rawData;
    
    private long time;

    /**
     * Default constructor.
     */
    public Builder() {
    }

    /**
     * Defines the gps location coordinates.
     * 
     * @param gpsLocation
     *          The gps location coordinates.
     * @return this object
     */
    public Builder gpsLocation(GpsLocation gpsLocation) {
      this.gpsLocation = gpsLocation;
      return this;
    }

    /**
     * Defines the phone parameters on the device
     * 
     * @param phone
     *          the phone parameters
     * @return this object
     */
    public Builder phone(Phone phone) {
      this.phone = phone;
      return this;
    }

    /**
     * Add 'cells' object list to the query.
     * 
     * @param cells
     *          The list of cells to add.
     * @return this object
     */
    public Builder cells(List<Cell> cells) {
      // Each call replaces the previous contents rather than adding to them, and null leaves the
      // list empty. Elements are copied in, so later changes to the caller's list do not reach the
      // builder. wifis, bluetooths, rfids and ips work the same way.
      this.cells.clear();
      if (cells != null)
        this.cells.addAll(cells);
      return this;
    }

    /**
     * Add 'wifi' object list to the query.
     * 
     * @param wifis
     *          The list of {@link Wifi} nodes to add.
     * @return this object.
     */
    public Builder wifis(List<Wifi> wifis) {
      this.wifis.clear();
      if (wifis != null)
        this.wifis.addAll(wifis);
      return this;
    }

    /**
     * Add 'bluetooth' object list to the query.
     * 
     * @param bluetooths
     *          The list of bluetooth nodes to add.
     * @return this object.
     */
    public Builder bluetooths(List<Bluetooth> bluetooths) {
      this.bluetooths.clear();
      if (bluetooths != null)
        this.bluetooths.addAll(bluetooths);
      return this;
    }

    /**
     * Add 'rfid' object list to the query.
     * 
     * @param rfids
     *          The list of rfid nodes to add.
     * @return this object.
     */
    public Builder rfids(List<Rfid> rfids) {
      this.rfids.clear();
      if (rfids != null)
        this.rfids.addAll(rfids);
      return this;
    }

    /**
     * Add 'IpInfos' object list to the query.
     * 
     * @param ips
     *          The list of IpInfos to add.
     * @return this object.
     */
    public Builder ips(List<IPInfos> ips) {
      this.ips.clear();
      if (ips != null)
        this.ips.addAll(ips);
      return this;
    }

    /**
     * @param version The version of the query.
     * @return this object.
     */
    public Builder version(int version) {
      this.version = version;
      return this;
    }

    /**
     * @param firmware The firmware version name.
     * @return this object.
     */
    public Builder firmware(String firmware) {
      this.firmware = firmware;
      return this;
    }

    /**
     * @param identity The identity of the device.
     * @return this object.
     */
    public Builder identity(String identity) {
      this.identity = identity;
      return this;
    }
    
    /**
     * Define the inputs state of the device
     * @param inputs
     *          the list of the inputs state on the device
     * @return this object
     */
    public Builder inputs(Inputs inputs) {
      this.inputs = inputs;
      return this;
    }
    
    /**
     * Defines the alarm parameters of the device
     * @param alarmParameter
     *          the alarm parameters of the device
     * @return this object
     */
    public Builder alarmParameter(AlarmParameter alarmParameter) {
      this.alarmParameter = alarmParameter;
      return this;
    }
    
    /**
     * Defines the response to a command request
     * 
     * @param commandResponse
     *          the response to a command request
     * @return this object
     */
    public Builder commandResponse(CommandResponse commandResponse) {
      this.commandResponse = commandResponse;
      return this;
    }
    
    /**
     * Defines the description of a command request
     * @param serverCommandDesc
     *          the description of a command request
     * @return this object
     */
    public Builder serverCommandDesc(ServerCommandDesc serverCommandDesc) {
      this.serverCommandDesc = serverCommandDesc;
      return this;
    }
    
    /**
     * Defines the information root of the chronotachygraph
     * @param chrono
     *          the information root of chronotachygraphe
     * @return this object
     */
    public Builder chrono(Chronotachygraphe chrono) {
      this.chrono = chrono;
      return this;
    }
    
    /**
     * Defines the information root of a Raw data
     * @param rawData
     *          the information root of a Raw data
     * @return this object
     */
    public Builder rawData(RawData rawData) {
      this.rawData = rawData;
      return this;
    }
    
    /**
     * Sets the timestamp of the query
     * 
     * @param time
     *          the timestamp in milliseconds
     * @return this object
     */
    public Builder time(long time) {
      // Stored as given and taken as milliseconds; if never set it stays 0.
      this.time = time;
      return this;
    }
    
    /**
     * Sets the timestamp of the query
     * 
     * @param time
     *          the timestamp 
     * @param timeunit
     *          the timestamp unit
     * @return this object
     */
    public Builder time(long time, TimeUnit timeunit) {
      // Converted to milliseconds, e.g. time(5, TimeUnit.SECONDS) stores 5000. toMillis saturates
      // at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing, and a null unit throws
      // NullPointerException.
      this.time = timeunit.toMillis(time);
      return this;
    }

    /**
     * Builds the object.
     * 
     * @return the built object.
     */
    public Query build() {
      // The new query has its own lists and only their contents are copied, so the builder can
      // clear its lists below without emptying the query. Objects such as Phone, Inputs and the
      // list elements are shared, not copied.
      Query query = new Query();
      query.gpsLocation = this.gpsLocation;
      query.phone = this.phone;
      query.cells.addAll(cells);
      query.wifis.addAll(wifis);
      query.bluetooths.addAll(bluetooths);
      query.rfids.addAll(rfids);
      query.ipInfos.addAll(ips);
      query.version = this.version;
      query.firmware = this.firmware;
      query.identity = this.identity;
      query.alarmParameter = this.alarmParameter;
      query.commandResponse = this.commandResponse;
      query.time = this.time;
      query.serverCommandDesc = this.serverCommandDesc;
      query.inputs = this.inputs;
      query.chrono = this.chrono;
      query.rawData = this.rawData;
      
      // reinitialize values
      this.gpsLocation = null;
      // Every field goes back to its initial value so the builder can be reused. A second build()
      // with no calls in between returns a query holding only defaults.
      this.phone = null;
      // The builder lists are final and cleared in place. This works only because the query
      // already holds copies of their contents.
      this.cells.clear();
      this.wifis.clear();
      this.bluetooths.clear();
      this.rfids.clear();
      this.ips.clear();
      this.version = 0;
      this.firmware = null;
      // Reset to DEFAULT_IDENTITY, not null, matching a new Builder.
      this.identity = DEFAULT_IDENTITY;
      this.alarmParameter = null;
      this.commandResponse = null;
      this.time = 0L;
      this.serverCommandDesc = null;
      this.inputs = null;
      this.chrono = null;
      this.rawData = null;
      
      return query;
    }

  }
  
  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((alarmParameter == null) ? 0 : alarmParameter.hashCode());
    // List hashCode and equals depend on element order, so the same elements in a different order
    // give an unequal query.
    result = prime * result + ((bluetooths == null) ? 0 : bluetooths.hashCode());
    result = prime * result + ((cells == null) ? 0 : cells.hashCode());
    result = prime * result + ((chrono == null) ? 0 : chrono.hashCode());
    result = prime * result + ((commandResponse == null) ? 0 : commandResponse.hashCode());
    result = prime * result + ((firmware == null) ? 0 : firmware.hashCode());
    result = prime * result + ((gpsLocation == null) ? 0 : gpsLocation.hashCode());
    result = prime * result + ((identity == null) ? 0 : identity.hashCode());
    result = prime * result + ((inputs == null) ? 0 : inputs.hashCode());
    result = prime * result + ((ipInfos == null) ? 0 : ipInfos.hashCode());
    result = prime * result + ((phone == null) ? 0 : phone.hashCode());
    result = prime * result + ((rawData == null) ? 0 : rawData.hashCode());
    result = prime * result + ((rfids == null) ? 0 : rfids.hashCode());
    result = prime * result + ((serverCommandDesc == null) ? 0 : serverCommandDesc.hashCode());
    // Folds the long into an int by XOR of its high and low halves, as Long.hashCode does; e.g.
    // time = 1L << 32 contributes 1.
    result = prime * result + (int) (time ^ (time >>> 32));
    result = prime * result + version;
    result = prime * result + ((wifis == null) ? 0 : wifis.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // instanceof lets a subclass instance compare equal to a Query with the same fields.
    if (!(obj instanceof Query))
      return false;
    Query other = (Query) obj;
    // Each field uses the same null handling as hashCode. A null list and an empty list are not
    // equal.
    if (alarmParameter == null) {
      if (other.alarmParameter != null)
        return false;
    } else if (!alarmParameter.equals(other.alarmParameter))
      return false;
    if (bluetooths == null) {
      if (other.bluetooths != null)
        return false;
    } else if (!bluetooths.equals(other.bluetooths))
      return false;
    if (cells == null) {
      if (other.cells != null)
        return false;
    } else if (!cells.equals(other.cells))
      return false;
    if (chrono == null) {
      if (other.chrono != null)
        return false;
    } else if (!chrono.equals(other.chrono))
      return false;
    if (commandResponse == null) {
      if (other.commandResponse != null)
        return false;
    } else if (!commandResponse.equals(other.commandResponse))
      return false;
    if (firmware == null) {
      if (other.firmware != null)
        return false;
    } else if (!firmware.equals(other.firmware))
      return false;
    if (gpsLocation == null) {
      if (other.gpsLocation != null)
        return false;
    } else if (!gpsLocation.equals(other.gpsLocation))
      return false;
    if (identity == null) {
      if (other.identity != null)
        return false;
    } else if (!identity.equals(other.identity))
      return false;
    if (inputs == null) {
      if (other.inputs != null)
        return false;
    } else if (!inputs.equals(other.inputs))
      return false;
    if (ipInfos == null) {
      if (other.ipInfos != null)
        return false;
    } else if (!ipInfos.equals(other.ipInfos))
      return false;
    if (phone == null) {
      if (other.phone != null)
        return false;
    } else if (!phone.equals(other.phone))
      return false;
    if (rawData == null) {
      if (other.rawData != null)
        return false;
    } else if (!rawData.equals(other.rawData))
      return false;
    if (rfids == null) {
      if (other.rfids != null)
        return false;
    } else if (!rfids.equals(other.rfids))
      return false;
    if (serverCommandDesc == null) {
      if (other.serverCommandDesc != null)
        return false;
    } else if (!serverCommandDesc.equals(other.serverCommandDesc))
      return false;
    // time(5, TimeUnit.SECONDS) and time(5000) build queries with the same time.
    if (time != other.time)
      return false;
    if (version != other.version)
      return false;
    if (wifis == null) {
      if (other.wifis != null)
        return false;
    } else if (!wifis.equals(other.wifis))
      return false;
    return true;
  }

  @Override
  public String toString() {
    // Prints every list in full through the element toString, so the text grows with the number of
    // cells, wifis and other entries.
    return "Query [alarmParameter=" + alarmParameter + ", bluetooths=" + bluetooths + ", chrono=" + chrono
            + ", cells=" + cells + ", commandResponse=" + commandResponse + ", firmware=" + firmware
            + ", gpsLocation=" + gpsLocation + ", identity=" + identity + ", inputs=" + inputs + ", ipInfos="
            + ipInfos + ", phone=" + phone + ", rawData=" + rawData + ", rfids=" + rfids + ", serverCommandDesc="
            + serverCommandDesc + ", time=" + time + ", version=" + version + ", wifis=" + wifis + "]";
  }

}
