package com.calvirio.boundtick.bean;

/**
 * Reply envelope of every call: result code, message and payload.
 */
public class ResultBean<T> {

    private String responseCode;
    private String responseMsg;
    private T data;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public T getData() {
        return data;
    }
}
