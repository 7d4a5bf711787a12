/*
 * Holds a device's reply to a command: the command id, an ACK or NACK state and a free-text
 * answer, with value equality over all three. stateOf turns an integer code into a state by a
 * linear search of the constants.
 */
package com.sylarix.gift.data;

/**
 * The device's response to a command: the command id, whether it was acknowledged, and an answer.
 */
public class CommandResponse {
    
    public enum CommandState {
        ACK(1), NACK(0);
        private final int state;
        CommandState(int state){
            this.state = state;
        }
        /**
         * Unmatched codes yield NACK, the same result as 0.
         */
        public static CommandState stateOf(int sta){
            // Starting from NACK means any code without a matching constant, say 2 or -1, ends as
            // NACK; getState then gives 0 for it, not the code that came in.
            CommandState retour = NACK;
            for (CommandState cst : CommandState.values()){
                if (cst.getState() == sta){
                    retour = cst;
                    break;
                }
            }
            return retour;
        }
        public int getState(){
            return state;
        }
    }
    
    private String id;
    private CommandState ack;
    private String answer;
    
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        // Enum hash codes come from object identity, so this hash is stable within one run but
        // differs between runs; compare it only in memory.
        result = prime * result + ((ack == null) ? 0 : ack.hashCode());
        result = prime * result + ((answer == null) ? 0 : answer.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj){
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof CommandResponse))
            return false;
        CommandResponse other = (CommandResponse) obj;
        // Enum constants are singletons, so reference comparison is enough here and also treats
        // two null states as equal.
        if (ack != other.ack)
            return false;
        if (answer == null) {
            if (other.answer != null)
                return false;
        }
        else
            if (!answer.equals(other.answer))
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
    
    public CommandState getAck(){
        return ack;
    }
    
    public void setAck(CommandState ack){
        this.ack = ack;
    }
    
    public String getAnswer(){
        return answer;
    }
    
    public void setAnswer(String answer){
        this.answer = answer;
    }
}
