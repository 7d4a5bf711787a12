/*
 * Holds one Bluetooth device sighting as an address and a float level, with value equality over
 * both fields so sightings can be compared or kept in hash-based collections.
 */
package com.sylarix.gift.data;

/**
 * One bluetooth device seen by the device: its address and signal level.
 */
public class Bluetooth {
    
    private String bdAddr;
    private float level;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bdAddr == null) ? 0 : bdAddr.hashCode());
        // Level goes in by its bit pattern, just as equals compares it, so NaN matches NaN while
        // 0.0f and -0.0f count as different.
        result = prime * result + Float.floatToIntBits(level);
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Bluetooth))
            return false;
        Bluetooth other = (Bluetooth) obj;
        // A null address equals only another null address.
        if (bdAddr == null) {
            if (other.bdAddr != null)
                return false;
        }
        else
            if (!bdAddr.equals(other.bdAddr))
                return false;
        if (Float.floatToIntBits(level) != Float.floatToIntBits(other.level))
            return false;
        return true;
    }
    
    public String getBdAddr(){
        return bdAddr;
    }
    
    public void setBdAddr(String bdAddr){
        this.bdAddr = bdAddr;
    }
    
    public float getLevel(){
        return level;
    }
    
    public void setLevel(float level){
        this.level = level;
    }
}
