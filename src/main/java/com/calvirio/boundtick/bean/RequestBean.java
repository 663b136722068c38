/*
 * Wraps a payload of type T with the caller's identity and request metadata for sending. Only
 * setters exist, so its fields are read only by serialization.
 */
package com.calvirio.boundtick.bean;

import java.io.Serializable;

/**
 * Request envelope that BasePresenter fills around each payload.
 */
public class RequestBean<T> implements Serializable {

    private String merchantId;
    private String clientType;
    private String deviceNum;
    private String requestId;
    private String securityKey;
    private String storeId;
    private String timestamp;
    private String userId;
    /**
     * Java serialization of the envelope fails at runtime unless the object stored here is itself
     * Serializable.
     */
    private T data;

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setData(T data) {
        this.data = data;
    }
}
