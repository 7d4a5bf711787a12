/*
 * Describes one observed network cell: access kind, band, cid and lac numbers, network type,
 * operator name and rssi value. Each of the three nested enums turns an int code into a constant
 * by scanning its values and falls back to UNKNOWN on any unmatched code, so a lookup never throws
 * or returns null. access and band start as UNKNOWN, while networkType starts null, so any code
 * reading networkType must handle null. equals, hashCode and toString all cover every field, rssi
 * included.
 */
package com.sylarix.gift.data;

public class Cell {
    
    public enum Band {
        UNKNOWN(0), A800(1), B800(2), C800(3), A1900(4),
        B1900(5), C1900(6), D1900(7), E1900(8), F1900(9);
        
        private final int value;
        Band(int value){
            this.value = value;
        }
        
        public int getValue(){
            return value;
        }
        
        /**
         * Returns the first constant whose value equals val; bandOf(4) is A1900, while bandOf(42)
         * or bandOf(-1) is UNKNOWN, the same constant an explicit 0 gives.
         */
        public static Band bandOf(int val){
            Band retour = UNKNOWN;
            for (Band bnd : Band.values()){
                if (bnd.getValue() == val){
                    retour = bnd;
                    break;
                }
            }
            return retour;
        }
    }
    
    public enum Access {
        UNKNOWN(0), GSM(1), GSMCOMPACT(2), UTRAN(3);
        
        private final int value;
        
        Access(int value){
            this.value = value;
        }
        
        /**
         * Same scan as bandOf: accessOf(3) gives UTRAN, and any value above 3 or below 0 gives
         * UNKNOWN.
         */
        public static Access accessOf(int val){
            Access retour = UNKNOWN;
            for (Access acc : Access.values()){
                if (acc.getValue() == val){
                    retour = acc;
                    break;
                }
            }
            return retour;
        }
        
        public int getValue(){
            return value;
        }
    }
    
    public enum Type {

        UNKNOWN(0), UNREGISTRED(1), GPRS(2), AMPS(3),
        CDMA95(4), CDMA(5), UMTS(6), TDCDMA(7);

        private final int type;
        Type(int type){
            this.type = type;
        }
        
        /**
         * typeOf(6) gives UMTS; a value outside 0 to 7 gives UNKNOWN rather than null, even though
         * the field itself has no default.
         */
        public static Type typeOf(int typ){
            Type retour = UNKNOWN;
            for (Type tpe : Type.values()){
                if (tpe.getType() == typ){
                    retour = tpe;
                    break;
                }
            }
            return retour;
        }
        
        public int getType(){
            return type;
        }
        
    }
    
    private Access access = Access.UNKNOWN;
    private Band band = Band.UNKNOWN;
    private int cid;
    private int lac;
    /**
     * Unlike access and band this stays null until set; hashCode maps null to 0 and equals
     * compares it by reference.
     */
    private Type networkType;
    private String operator;
    private int rssi;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        result = prime * result + ((access == null) ? 0 : access.hashCode());
        result = prime * result + ((band == null) ? 0 : band.hashCode());
        result = prime * result + cid;
        result = prime * result + lac;
        result = prime * result + ((networkType == null) ? 0 : networkType.hashCode());
        result = prime * result + ((operator == null) ? 0 : operator.hashCode());
        result = prime * result + rssi;
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Cell))
            return false;
        Cell other = (Cell) obj;
        if (access != other.access)
            return false;
        if (band != other.band)
            return false;
        // Every int field, rssi included, takes part in equality, so two readings with the same
        // cid and lac but a different rssi are not equal.
        if (cid != other.cid)
            return false;
        if (lac != other.lac)
            return false;
        if (networkType != other.networkType)
            return false;
        if (operator == null) {
            if (other.operator != null)
                return false;
        }
        else
            if (!operator.equals(other.operator))
                return false;
        if (rssi != other.rssi)
            return false;
        return true;
    }
    
    public Access getAccess(){
        return access;
    }
    
    public void setAccess(Access access){
        this.access = access;
    }
    
    public Band getBand(){
        return band;
    }
    
    public void setBand(Band band){
        this.band = band;
    }
    
    public int getCid(){
        return cid;
    }
    
    public void setCid(int cid){
        this.cid = cid;
    }
    
    public int getLac(){
        return lac;
    }
    
    public void setLac(int lac){
        this.lac = lac;
    }
    
    public Type getNetworkType(){
        return networkType;
    }
    
    public void setNetworkType(Type networkType){
        this.networkType = networkType;
    }
    
    public String getOperator(){
        return operator;
    }
    
    public void setOperator(String operator){
        this.operator = operator;
    }
    
    public int getRssi(){
        return rssi;
    }
    
    public void setRssi(int rssi){
        this.rssi = rssi;
    }
    
    @Override
    public String toString(){
        return "Cell [access=" + access + ", band=" + band + ", cid=" + cid + ", lac=" + lac
                + ", networkType=" + networkType + ", operator=" + operator + ", rssi=" + rssi
                + "]";
    }
}
