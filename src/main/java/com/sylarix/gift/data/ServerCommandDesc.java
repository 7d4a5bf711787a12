package com.sylarix.gift.data;

import java.util.List;

/**
 * A request the device sends to the server, with the parameters its type declares.
 */
public class ServerCommandDesc {
    
    public enum ServerCommand {
        /**
         * The device asks for its command block; no parameter.
         */
        ASKCMD(0),
        /**
         * The device asks for the last position of the identity given as parameter.
         */
        LSTPOS(1);
        private final int nbParams;
        ServerCommand(int nbParams){
            this.nbParams = nbParams;
        }
        public int getNbParams(){
            return nbParams;
        }
    }
    
    private ServerCommand request;
    private List<String> params;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        result = prime * result + ((params == null) ? 0 : params.hashCode());
        result = prime * result + ((request == null) ? 0 : request.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof ServerCommandDesc))
            return false;
        ServerCommandDesc other = (ServerCommandDesc) obj;
        if (params == null) {
            if (other.params != null)
                return false;
        }
        else
            if (!params.equals(other.params))
                return false;
        if (request != other.request)
            return false;
        return true;
    }
    
    public ServerCommand getRequest(){
        return request;
    }
    
    public void setRequest(ServerCommand request){
        this.request = request;
    }
    
    public List<String> getParams(){
        return params;
    }
    
    public void setParams(List<String> params){
        this.params = params;
    }
}
