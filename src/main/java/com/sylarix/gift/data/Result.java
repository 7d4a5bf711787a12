package com.sylarix.gift.data;

import java.util.ArrayList;
import java.util.List;

/**
 * What the server answers a query with: a response, an optional last position and the commands
 * for the device.
 */
public class Result {
    
    public enum Response {
        OK("OK"), KO("KO"),
        /**
         * No response line is written for it.
         */
        NO_RESPONSE(null);
        private final String value;
        Response(String value){
            this.value = value;
        }
        /**
         * Gives the response whose value equals the line; any other line, including null, yields
         * NO_RESPONSE.
         */
        public static Response parseResponse(String line){
            Response retour = NO_RESPONSE;
            for (Response rsp : Response.values()){
                if (rsp.getValue() != null && rsp.getValue().equals(line)){
                    retour = rsp;
                    break;
                }
            }
            return retour;
        }
        public String getValue(){
            return value;
        }
    }
    
    private Response response;
    private Location lastPosition;
    private final List<Command> commands = new ArrayList<Command>();
    
    public Response getResponse(){
        return response;
    }
    
    public void setResponse(Response response){
        this.response = response;
    }
    
    public Location getLastPosition(){
        return lastPosition;
    }
    
    public void setLastPosition(Location lastPosition){
        this.lastPosition = lastPosition;
    }
    
    public List<Command> getCommands(){
        return commands;
    }
}
