/*
 * Carries a device code with the new name, description and producer; fields left unset stay null
 * in the object.
 */
package com.calvirio.boundtick.device;

import java.io.Serializable;

/**
 * Request updating a device's name, description and producer.
 */
public class RequestUpdateInfoBean implements Serializable {

    /**
     * code picks the device to update, and the other three fields hold the new values.
     */
    private String code;
    private String name;
    private String description;
    private String producer;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }
}
