/*
 * Positions are made either through setters or through the Builder. The Builder gathers the four
 * values, copies them into a fresh Location on build and then clears itself, so one builder can
 * make several positions without earlier values leaking into later ones.
 */
package com.sylarix.gift.data;

import java.util.concurrent.TimeUnit;

/**
 * A position: latitude and longitude in degrees, an optional altitude and a time in
 * milliseconds. Equality and hash use all four fields, doubles by their bits.
 */
public class Location {
    
    private double latitude;
    private double longitude;
    private Double altitude;
    private long time;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        // Each double is folded to an int by XOR-ing the high and low halves of its bit pattern,
        // the same result as Long.hashCode; time is folded the same way.
        long temp = Double.doubleToLongBits(latitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        // A null altitude adds 0, and so does an altitude of exactly 0.0, whose bit pattern is all
        // zero; the two hash alike even though equals keeps them apart.
        result = prime * result + ((altitude == null) ? 0 : altitude.hashCode());
        result = prime * result + (int) (time ^ (time >>> 32));
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Location))
            return false;
        Location other = (Location) obj;
        // Comparing bits means -0.0 and 0.0 are different coordinates and NaN equals NaN, unlike
        // the == operator.
        if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(other.latitude))
            return false;
        if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(other.longitude))
            return false;
        if (altitude == null) {
            if (other.altitude != null)
                return false;
        }
        else
            if (!altitude.equals(other.altitude))
                return false;
        if (time != other.time)
            return false;
        return true;
    }
    
    public double getLatitude(){
        return latitude;
    }
    
    public void setLatitude(double latitude){
        this.latitude = latitude;
    }
    
    public double getLongitude(){
        return longitude;
    }
    
    public void setLongitude(double longitude){
        this.longitude = longitude;
    }
    
    public Double getAltitude(){
        return altitude;
    }
    
    public void setAltitude(Double altitude){
        this.altitude = altitude;
    }
    
    public long getTime(){
        return time;
    }
    
    public void setTime(long time){
        this.time = time;
    }
    
    public static class Builder {
        private double latitude;
        private double longitude;
        private Double altitude;
        private long time;
        
        public Builder latitude(double latitude){
            this.latitude = latitude;
            return this;
        }
        
        public Builder longitude(double longitude){
            this.longitude = longitude;
            return this;
        }
        
        public Builder altitude(Double altitude){
            this.altitude = altitude;
            return this;
        }
        
        public Builder time(long time){
            this.time = time;
            return this;
        }
        
        public Builder time(long time, TimeUnit timeunit){
            // Converts through TimeUnit, so time(2, TimeUnit.SECONDS) stores 2000; a value too
            // large for milliseconds saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of
            // wrapping.
            this.time = timeunit.toMillis(time);
            return this;
        }
        
        /**
         * Copies the collected values, then resets the builder to its defaults.
         */
        public Location build(){
            Location location = new Location();
            location.latitude = latitude;
            location.longitude = longitude;
            location.altitude = altitude;
            location.time = time;
            // Resetting after the copy makes the next build start from 0.0, 0.0, null and 0 unless
            // values are set again.
            latitude = 0.0;
            longitude = 0.0;
            altitude = null;
            time = 0L;
            return location;
        }
    }
}
