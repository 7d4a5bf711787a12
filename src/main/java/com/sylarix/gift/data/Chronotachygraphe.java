/*
 * Records one driver reading: driver id, selected activity, partial and total km, a state and a
 * drive time. The two nested enums turn one letter codes into constants by a linear scan with a
 * fallback default, so an unknown code does not throw. The enum fields start null and there is no
 * builder, so each value must be set through its setter. equals and hashCode cover all six fields.
 */
package com.sylarix.gift.data;

public class Chronotachygraphe {
    
    public enum SelChrono {
        WORK("T"), STOP("A"), SLEEP("R");
        private String code;
        SelChrono(String code){
            this.code = code;
        }
        /**
         * Returns the constant whose code equals cod; an unknown code such as "X", or null, falls
         * back to WORK, so callers cannot tell a real "T" from bad input.
         */
        public static SelChrono selChronoOf(String cod){
            SelChrono retour = WORK;
            for (SelChrono sel : SelChrono.values()){
                if (sel.getCode().equals(cod)){
                    retour = sel;
                    break;
                }
            }
            return retour;
        }
        public String getCode(){
            return code;
        }
    }
    
    public enum State {
        ONTHEROAD("C"), STOP("S");
        private String code;
        State(String code){
            this.code = code;
        }
        /**
         * Same scan; anything but "S", including null, yields ONTHEROAD.
         */
        public static State stateOf(String cod){
            State retour = ONTHEROAD;
            for (State ste : State.values()){
                if (ste.getCode().equals(cod)){
                    retour = ste;
                    break;
                }
            }
            return retour;
        }
        public String getCode(){
            return code;
        }
    }

    private String driverId;
    private SelChrono selChrono;
    private long kmPart;
    private float kmTotal;
    private State state;
    private long driveTime;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        // Folds the 64 bit drive time into an int by XOR with its upper half, the same rule
        // Long.hashCode uses; kmPart gets the same treatment below.
        result = prime * result + (int) (driveTime ^ (driveTime >>> 32));
        result = prime * result + ((driverId == null) ? 0 : driverId.hashCode());
        result = prime * result + (int) (kmPart ^ (kmPart >>> 32));
        result = prime * result + Float.floatToIntBits(kmTotal);
        result = prime * result + ((selChrono == null) ? 0 : selChrono.hashCode());
        result = prime * result + ((state == null) ? 0 : state.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Chronotachygraphe))
            return false;
        Chronotachygraphe other = (Chronotachygraphe) obj;
        if (driveTime != other.driveTime)
            return false;
        if (driverId == null) {
            if (other.driverId != null)
                return false;
        }
        else
            if (!driverId.equals(other.driverId))
                return false;
        if (kmPart != other.kmPart)
            return false;
        // Comparing float bit patterns keeps equals consistent with hashCode: NaN equals NaN, but
        // 0.0f and -0.0f count as different.
        if (Float.floatToIntBits(kmTotal) != Float.floatToIntBits(other.kmTotal))
            return false;
        if (selChrono != other.selChrono)
            return false;
        if (state != other.state)
            return false;
        return true;
    }
    
    public String getDriverId(){
        return driverId;
    }
    
    public void setDriverId(String driverId){
        this.driverId = driverId;
    }
    
    public long getDriveTime(){
        return driveTime;
    }
    
    public void setDriveTime(long driveTime){
        this.driveTime = driveTime;
    }
    
    public long getKmPart(){
        return kmPart;
    }
    
    public void setKmPart(long kmPart){
        this.kmPart = kmPart;
    }
    
    public float getKmTotal(){
        return kmTotal;
    }
    
    public void setKmTotal(float kmTotal){
        this.kmTotal = kmTotal;
    }
    
    public SelChrono getSelChrono(){
        return selChrono;
    }
    
    public void setSelChrono(SelChrono selChrono){
        this.selChrono = selChrono;
    }
    
    public State getState(){
        return state;
    }
    
    public void setState(State state){
        this.state = state;
    }
    
}
