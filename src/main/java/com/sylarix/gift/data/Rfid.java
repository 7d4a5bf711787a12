/*
 * Holds one tag reading as identifier, data and float level, with value equality over all three,
 * so repeated readings of the same tag at the same level collapse into one in a set.
 */
package com.sylarix.gift.data;

/**
 * One RFID tag read by the device: its identifier, its data and the signal level.
 */
public class Rfid {
    
    private String rfid;
    private String data;
    private float level;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        result = prime * result + ((data == null) ? 0 : data.hashCode());
        // Level is hashed by its bit pattern, matching equals, so NaN levels equal each other and
        // 0.0f differs from -0.0f.
        result = prime * result + Float.floatToIntBits(level);
        result = prime * result + ((rfid == null) ? 0 : rfid.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Rfid))
            return false;
        Rfid other = (Rfid) obj;
        if (data == null) {
            if (other.data != null)
                return false;
        }
        else
            if (!data.equals(other.data))
                return false;
        if (Float.floatToIntBits(level) != Float.floatToIntBits(other.level))
            return false;
        // A reading with a null identifier equals only another with a null identifier and the same
        // data and level.
        if (rfid == null) {
            if (other.rfid != null)
                return false;
        }
        else
            if (!rfid.equals(other.rfid))
                return false;
        return true;
    }
    
    public String getRfid(){
        return rfid;
    }
    
    public void setRfid(String rfid){
        this.rfid = rfid;
    }
    
    public String getData(){
        return data;
    }
    
    public void setData(String data){
        this.data = data;
    }
    
    public float getLevel(){
        return level;
    }
    
    public void setLevel(float level){
        this.level = level;
    }
}
