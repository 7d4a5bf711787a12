/*
 * Holds one hotspot sighting with value equality over its fields. The query frames in the tests
 * write it as BSSID with colons removed, SSID, level, frequency, the query time, then operator and
 * capabilities, and operator and capabilities come back null when they were unset.
 */
package com.sylarix.gift.data;

/**
 * One wifi hotspot seen by the device. Equality and hash use all six fields, level by its bits.
 */
public class Wifi {
    
    private String bssid;
    private String ssid;
    private float level;
    private int frequency;
    private String operator;
    private String capabilities;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bssid == null) ? 0 : bssid.hashCode());
        result = prime * result + ((capabilities == null) ? 0 : capabilities.hashCode());
        result = prime * result + frequency;
        // Level enters by its bit pattern, in line with equals, so any NaN level equals any other
        // and 0.0f differs from -0.0f.
        result = prime * result + Float.floatToIntBits(level);
        result = prime * result + ((operator == null) ? 0 : operator.hashCode());
        result = prime * result + ((ssid == null) ? 0 : ssid.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Wifi))
            return false;
        Wifi other = (Wifi) obj;
        // Each string field uses the same null-safe check, so a BSSID written with colons and the
        // same BSSID without them count as different hotspots.
        if (bssid == null) {
            if (other.bssid != null)
                return false;
        }
        else
            if (!bssid.equals(other.bssid))
                return false;
        if (capabilities == null) {
            if (other.capabilities != null)
                return false;
        }
        else
            if (!capabilities.equals(other.capabilities))
                return false;
        // Frequency compares as a plain int, so 2412 and 2417 are different hotspots even when
        // every name matches.
        if (frequency != other.frequency)
            return false;
        if (Float.floatToIntBits(level) != Float.floatToIntBits(other.level))
            return false;
        if (operator == null) {
            if (other.operator != null)
                return false;
        }
        else
            if (!operator.equals(other.operator))
                return false;
        if (ssid == null) {
            if (other.ssid != null)
                return false;
        }
        else
            if (!ssid.equals(other.ssid))
                return false;
        return true;
    }
    
    public String getBssid(){
        return bssid;
    }
    
    public void setBssid(String bssid){
        this.bssid = bssid;
    }
    
    public String getSsid(){
        return ssid;
    }
    
    public void setSsid(String ssid){
        this.ssid = ssid;
    }
    
    public float getLevel(){
        return level;
    }
    
    public void setLevel(float level){
        this.level = level;
    }
    
    public int getFrequency(){
        return frequency;
    }
    
    public void setFrequency(int frequency){
        this.frequency = frequency;
    }
    
    public String getOperator(){
        return operator;
    }
    
    public void setOperator(String operator){
        this.operator = operator;
    }
    
    public String getCapabilities(){
        return capabilities;
    }
    
    public void setCapabilities(String capabilities){
        this.capabilities = capabilities;
    }
}
