/*
 * Holds the device's IP address, gateway and host name as plain strings, with value equality over
 * all three; the setters check no format, so any string, null included, is accepted.
 */
package com.sylarix.gift.data;

/**
 * IP characteristics of the device: its address, its gateway and its host name.
 */
public class IPInfos {
    
    private String ipAddress;
    private String ipGateway;
    private String hostname;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        // Fields are folded in the order host name, address, gateway, each null counting as 0, so
        // two objects with the same three values hash alike.
        result = prime * result + ((hostname == null) ? 0 : hostname.hashCode());
        result = prime * result + ((ipAddress == null) ? 0 : ipAddress.hashCode());
        result = prime * result + ((ipGateway == null) ? 0 : ipGateway.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof IPInfos))
            return false;
        IPInfos other = (IPInfos) obj;
        // Each field is checked null-safely: null matches only null, otherwise String.equals
        // decides, and the first difference returns false.
        if (hostname == null) {
            if (other.hostname != null)
                return false;
        }
        else
            if (!hostname.equals(other.hostname))
                return false;
        if (ipAddress == null) {
            if (other.ipAddress != null)
                return false;
        }
        else
            if (!ipAddress.equals(other.ipAddress))
                return false;
        if (ipGateway == null) {
            if (other.ipGateway != null)
                return false;
        }
        else
            if (!ipGateway.equals(other.ipGateway))
                return false;
        return true;
    }
    
    public String getIpAddress(){
        return ipAddress;
    }
    
    public void setIpAddress(String ipAddress){
        this.ipAddress = ipAddress;
    }
    
    public String getIpGateway(){
        return ipGateway;
    }
    
    public void setIpGateway(String ipGateway){
        this.ipGateway = ipGateway;
    }
    
    public String getHostname(){
        return hostname;
    }
    
    public void setHostname(String hostname){
        this.hostname = hostname;
    }
}
