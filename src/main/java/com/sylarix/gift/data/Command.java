package com.sylarix.gift.data;

/**
 * A command the server sends to the device: an id, an action and its parameters.
 */
public class Command {
    
    private String id;
    private String action;
    private String[] params;
    
    public String getId(){
        return id;
    }
    
    public void setId(String id){
        this.id = id;
    }
    
    public String getAction(){
        return action;
    }
    
    public void setAction(String action){
        this.action = action;
    }
    
    public String[] getParams(){
        return params;
    }
    
    public void setParams(String[] params){
        this.params = params;
    }
}
