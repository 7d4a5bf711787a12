/*
 * Extends the base location with GPS fields: validity, bearing, speed, satellite count, accuracy,
 * three dop values and a useRealDop flag. hashCode and equals start from the base class result and
 * then fold in every added field, so two objects are equal only if the base comparison passes and
 * all GPS fields match. The nested Builder extends the base builder and redeclares its setters
 * with this Builder as return type, so chained calls can mix base and GPS setters in any order.
 * build takes the base values from the parent builder, copies them into a new GpsLocation and adds
 * the GPS fields.
 */
package com.sylarix.gift.data;

import java.util.concurrent.TimeUnit;

public class GpsLocation extends Location {
    
    public enum Validity {
        VALID("A"), NOT_VALID("V"), AUTO("");
        
        private final String value;
        Validity(String value){
            this.value = value;
        }
        
        /**
         * Null is replaced by AUTO's own code, so it maps to AUTO; other input is trimmed first,
         * so " A " gives VALID. A code that matches nothing, such as "X", gives NOT_VALID, not
         * AUTO, so this fallback differs from the field default.
         */
        public static Validity validityOf(String pVal){
            String val = ((pVal == null) ? AUTO.getValue() : pVal.trim());
            Validity ret = NOT_VALID;
            for (Validity vdt : Validity.values()){
                if (val.equals(vdt.getValue())){
                    ret = vdt;
                    break;
                }
            }
            return ret;
        }
        public String getValue(){
            return value;
        }
    }
    
    /**
     * AUTO is the default both here and in the Builder, so a validity never set stays AUTO after
     * build.
     */
    private Validity validity = Validity.AUTO;
    private float bearing;
    private float speed;
    private int nbSatellites;
    private float accuracy;
    private int hdop;
    private int vdop;
    private int dop;
    private boolean useRealDop;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        // Seeding with super.hashCode() mirrors equals, which defers to super.equals first, so
        // equal objects hash alike.
        int result = super.hashCode();
        result = prime * result + Float.floatToIntBits(accuracy);
        result = prime * result + Float.floatToIntBits(bearing);
        result = prime * result + dop;
        result = prime * result + hdop;
        result = prime * result + nbSatellites;
        result = prime * result + Float.floatToIntBits(speed);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (useRealDop ? 1231 : 1237);
        result = prime * result + ((validity == null) ? 0 : validity.hashCode());
        result = prime * result + vdop;
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        // The base comparison runs first, so the base values must match before any GPS field is
        // looked at; a Location that passes it but is not a GpsLocation is then rejected by
        // instanceof, which also guards the cast.
        if (!super.equals(obj))
            return false;
        if (!(obj instanceof GpsLocation))
            return false;
        GpsLocation other = (GpsLocation) obj;
        if (Float.floatToIntBits(accuracy) != Float.floatToIntBits(other.accuracy))
            return false;
        if (Float.floatToIntBits(bearing) != Float.floatToIntBits(other.bearing))
            return false;
        if (dop != other.dop)
            return false;
        if (hdop != other.hdop)
            return false;
        if (nbSatellites != other.nbSatellites)
            return false;
        if (Float.floatToIntBits(speed) != Float.floatToIntBits(other.speed))
            return false;
        if (useRealDop != other.useRealDop)
            return false;
        if (validity != other.validity)
            return false;
        if (vdop != other.vdop)
            return false;
        return true;
    }
    
    @Override
    public String toString(){
        // Lists the GPS fields first, then the four base values read through the inherited
        // getters.
        return "GpsLocation [accuracy=" + accuracy + ", bearing=" + bearing + ", dop=" + dop
                + ", hdop=" + hdop + ", nbSatellites=" + nbSatellites + ", speed=" + speed
                + ", useRealDop=" + useRealDop + ", validity=" + validity + ", vdop=" + vdop
                + ", getAltitude()=" + getAltitude() + ", getLatitude()=" + getLatitude()
                + ", getLongitude()=" + getLongitude() + ", getTime()=" + getTime() + "]";
    }

    public float getAccuracy(){
        return accuracy;
    }
    
    public void setAccuracy(float accuracy){
        this.accuracy = accuracy;
    }
    
    public float getBearing(){
        return bearing;
    }
    
    public void setBearing(float bearing){
        this.bearing = bearing;
    }
    
    public int getDop(){
        return dop;
    }
    
    public void setDop(int dop){
        this.dop = dop;
    }
    
    public int getHdop(){
        return hdop;
    }
    
    public void setHdop(int hdop){
        this.hdop = hdop;
    }
    
    public int getNbSatellites(){
        return nbSatellites;
    }
    
    public void setNbSatellites(int nbSatellites){
        this.nbSatellites = nbSatellites;
    }
    
    public float getSpeed(){
        return speed;
    }
    
    public void setSpeed(float speed){
        this.speed = speed;
    }
    
    public boolean isUseRealDop(){
        return useRealDop;
    }
    
    public void setUseRealDop(boolean useRealDop){
        this.useRealDop = useRealDop;
    }
    
    public Validity getValidity(){
        return validity;
    }
    
    public void setValidity(Validity validity){
        this.validity = validity;
    }
    
    public int getVdop(){
        return vdop;
    }
    
    public void setVdop(int vdop){
        this.vdop = vdop;
    }
    
    /**
     * Keeps its own GPS fields with the same zero and AUTO defaults as GpsLocation, while the base
     * values are held by the parent builder.
     */
    public static class Builder extends Location.Builder {
        private float bearing;
        private float speed;
        private int nbSatellites;
        private float accuracy;
        private Validity validity = Validity.AUTO;
        private int hdop;
        private int vdop;
        private int dop;
        private boolean useRealDop;
        
        /**
         * Each override only forwards to the base setter and narrows the return type, so
         * latitude(..).speed(..) compiles without a cast.
         */
        @Override
        public Builder latitude(double latitude){
            super.latitude(latitude);
            return this;
        }

        @Override
        public Builder longitude(double longitude){
            super.longitude(longitude);
            return this;
        }

        @Override
        public Builder altitude(Double altitude){
            super.altitude(altitude);
            return this;
        }

        @Override
        public Builder time(long time){
            super.time(time);
            return this;
        }

        @Override
        public Builder time(long time, TimeUnit timeunit){
            super.time(time, timeunit);
            return this;
        }
        
        public Builder bearing(float bearing){
            this.bearing = bearing;
            return this;
        }
        
        public Builder speed(float speed){
            this.speed = speed;
            return this;
        }
        
        public Builder nbSatellites(int nbSatellites){
            this.nbSatellites = nbSatellites;
            return this;
        }
        
        public Builder accuracy(float accuracy){
            this.accuracy = accuracy;
            return this;
        }
        
        public Builder validity(Validity validity){
            this.validity = validity;
            return this;
        }
        
        public Builder hdop(int hdop){
            this.hdop = hdop;
            return this;
        }
        
        public Builder vdop(int vdop){
            this.vdop = vdop;
            return this;
        }
        
        public Builder dop(int dop){
            this.dop = dop;
            return this;
        }
        
        public Builder useRealDop(boolean useRealDop){
            this.useRealDop = useRealDop;
            return this;
        }

        @Override
        public GpsLocation build(){
            // The parent builder gathers the base values into a Location, and only its longitude,
            // latitude, altitude and time are copied into the new object.
            Location location = super.build();
            GpsLocation gpsLocation = new GpsLocation();
            gpsLocation.setLongitude(location.getLongitude());
            gpsLocation.setLatitude(location.getLatitude());
            gpsLocation.setAltitude(location.getAltitude());
            gpsLocation.setTime(location.getTime());
            gpsLocation.bearing = bearing;
            gpsLocation.speed = speed;
            gpsLocation.nbSatellites = nbSatellites;
            gpsLocation.accuracy = accuracy;
            gpsLocation.validity = validity;
            gpsLocation.hdop = hdop;
            gpsLocation.vdop = vdop;
            gpsLocation.dop = dop;
            gpsLocation.useRealDop = useRealDop;
            // Resetting after the copy lets the same Builder be reused: a second build() with no
            // GPS setter calls gives zero values, false for useRealDop and AUTO validity.
            bearing = 0.0f;
            speed = 0.0f;
            nbSatellites = 0;
            accuracy = 0.0f;
            validity = Validity.AUTO;
            hdop = 0;
            vdop = 0;
            dop = 0;
            useRealDop = false;
            return gpsLocation;
        }
    }
}
