/*
 * Holds one alarm report: an Alarm code, the Cause behind it, and two free text parameters. The
 * nested enums turn codes into constants by a linear scan that falls back to a default instead of
 * failing, so a lookup never throws on an unknown code. Instances are filled either through
 * setters or through the Builder, which starts from the same defaults as the fields and resets
 * itself after each build. equals and hashCode use all four fields, so an unmodified report can
 * serve as a map key or set member.
 */
package com.sylarix.gift.data;

public class AlarmParameter {

    /**
     * Each constant carries the string code it is identified by; most are two digit numbers, and
     * the user alarms use "U" followed by a digit.
     */
    public enum Alarm {
        ZoneLeave("10"), ZoneEnter("11"), LowBattery("12"), Reset("13"), PowerOn("14"),
        PowerOff("15"), PanicButton("16"), DoorOpened("17"), NewDriverID("18"),
        MoveWithIgnitionOff("19"), MainPowerLost("20"), OverSpeed("21"),
        LowSpeed("22"), DoorClosed("23"), EngineStart("24"), EngineStop("25"),
        OilLowPressure("26"), WaterTempHigh("27"), OverSpeedEnd("28"),
        LowSpeedEnd("29"), ServiceTimeExceed("30"), BreakIn("31"),
        PowerConnected("32"), PowerDisconnected("33"), ExclusionZoneEnter("34"),
        InclusionZoneEnter("35"), BaseInRange("36"), BaseOutOfRange("37"),
        TrailerCoupled("38"), TrailerNotCoupled("39"), CorridorLeave("40"),
        NoPosReceived("41"), InputCheck("42"), ScriptError("43"), MobileMove("44"),
        MobileStop("45"), MobileNear("46"), MobileFar("47"), MobileNetworkConnect("48"),
        ApcOff("49"), UserAlarm0("U0"), UserAlarm1("U1"), UserAlarm2("U2"),
        UserAlarm3("U3"), UserAlarm4("U4"), UserAlarm5("U5"), UserAlarm6("U6"),
        UserAlarm7("U7"), UserAlarm8("U8"), UserAlarm9("U9"), PtiNoMvt("50"), PtiFall("51");
        
        private final String alarm;
        Alarm(String alarm){
            this.alarm = alarm;
        }
        /**
         * Scans values() in declaration order and returns the first constant whose code equals
         * pAlarm exactly. Any unmatched code, null included, yields UserAlarm0, so that result
         * does not prove the input was "U0": alarmOf("99") and alarmOf("U0") both return
         * UserAlarm0.
         */
        public static Alarm alarmOf(String pAlarm){
            Alarm retour = UserAlarm0;
            for (Alarm alm : Alarm.values()){
                if (alm.getAlarm().equals(pAlarm)){
                    retour = alm;
                    break;
                }
            }
            return retour;
        }
        public String getAlarm(){
            return alarm;
        }
    }
    
    public enum Cause {
        PROGRAMMED(0), STARTED(1), STOPPED(2), RESTART(3), ALARM(4);
        private final int cause;
        Cause(int cause){
            this.cause = cause;
        }
        /**
         * Same scan over the numeric values; anything outside 0 to 4, such as 7, yields
         * PROGRAMMED, which differs from the ALARM default used by the field and the Builder.
         */
        public static Cause causeOf(int cse){
            Cause retour = PROGRAMMED;
            for (Cause c : Cause.values()){
                if (c.getCause() == cse){
                    retour = c;
                    break;
                }
            }
            return retour;
        }
        public int getCause(){
            return cause;
        }
    }
    
    /**
     * These defaults match the Builder's, so a bare new AlarmParameter() equals one built with no
     * Builder calls, both having null params.
     */
    private Alarm alarm = Alarm.UserAlarm0;
    private Cause cause = Cause.ALARM;
    private String param1;
    private String param2;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        result = prime * result + ((alarm == null) ? 0 : alarm.hashCode());
        result = prime * result + ((cause == null) ? 0 : cause.hashCode());
        result = prime * result + ((param1 == null) ? 0 : param1.hashCode());
        result = prime * result + ((param2 == null) ? 0 : param2.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AlarmParameter))
            return false;
        AlarmParameter other = (AlarmParameter) obj;
        // Enum constants are singletons, so comparing references is enough for alarm and cause.
        if (alarm != other.alarm)
            return false;
        if (cause != other.cause)
            return false;
        if (param1 == null) {
            if (other.param1 != null)
                return false;
        }
        else
            if (!param1.equals(other.param1))
                return false;
        if (param2 == null) {
            if (other.param2 != null)
                return false;
        }
        else
            if (!param2.equals(other.param2))
                return false;
        return true;
    }
    
    public Alarm getAlarm(){
        return alarm;
    }
    
    public void setAlarm(Alarm alarm){
        this.alarm = alarm;
    }
    
    public Cause getCause(){
        return cause;
    }
    
    public void setCause(Cause cause){
        this.cause = cause;
    }
    
    public String getParam1(){
        return param1;
    }
    
    public void setParam1(String param1){
        this.param1 = param1;
    }
    
    public String getParam2(){
        return param2;
    }
    
    public void setParam2(String param2){
        this.param2 = param2;
    }
    
    public static class Builder {
        private Cause cause = Cause.ALARM;
        private Alarm alarm = Alarm.UserAlarm0;
        private String param1;
        private String param2;
        
        public Builder cause(Cause cause){
            this.cause = cause;
            return this;
        }
        
        public Builder alarm(Alarm alarm){
            this.alarm = alarm;
            return this;
        }
        
        public Builder param1(String param1){
            this.param1 = param1;
            return this;
        }
        
        public Builder param2(String param2){
            this.param2 = param2;
            return this;
        }
        
        /**
         * Copies the staged values straight into the new instance's fields, then restores the
         * defaults so the next build on the same Builder inherits nothing; after
         * alarm(PanicButton).build(), a second build() yields UserAlarm0 with cause ALARM and null
         * params.
         */
        public AlarmParameter build(){
            AlarmParameter alarmParameter = new AlarmParameter();
            alarmParameter.cause = cause;
            alarmParameter.alarm = alarm;
            alarmParameter.param1 = param1;
            alarmParameter.param2 = param2;
            cause = Cause.ALARM;
            alarm = Alarm.UserAlarm0;
            param1 = null;
            param2 = null;
            return alarmParameter;
        }
    }
}
