/*
 * Pairs an identifier with a payload string and gives them value equality, so two raw records with
 * the same id and data compare and hash alike.
 */
package com.sylarix.gift.data;

/**
 * Raw data sent by the device: an identifier and its payload, written as hex in a frame.
 */
public class RawData {
    
    private String id;
    private String data;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        // Payload is folded first and id second, each null counting as 0; this order affects only
        // the hash value, not which objects are equal.
        result = prime * result + ((data == null) ? 0 : data.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof RawData))
            return false;
        RawData other = (RawData) obj;
        // Null payloads and ids match only null; otherwise String.equals decides.
        if (data == null) {
            if (other.data != null)
                return false;
        }
        else
            if (!data.equals(other.data))
                return false;
        if (id == null) {
            if (other.id != null)
                return false;
        }
        else
            if (!id.equals(other.id))
                return false;
        return true;
    }
    
    public String getId(){
        return id;
    }
    
    public void setId(String id){
        this.id = id;
    }
    
    public String getData(){
        return data;
    }
    
    public void setData(String data){
        this.data = data;
    }
}
