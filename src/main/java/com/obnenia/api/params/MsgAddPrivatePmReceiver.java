/*
 * Package-private wrapper that prints one receiver id as a JSON object keyed receiverId, for
 * example {"receiverId":"7"}, for the receiver array of MsgAddPrivatePm.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

class MsgAddPrivatePmReceiver{

    private String receiverId;
    private String value;

    public MsgAddPrivatePmReceiver(MsgAddPrivatePm msgAddPrivatePm,String value){
        receiverId = "receiverId";
        this.value = value;
    }

    @Override
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("{").append("\""+receiverId+"\":"+JSONObject.quote(String.valueOf(value))).append("}");
        return sb.toString();
    }

}
