/*
 * Carries one type string, which stays null until setType is called.
 */
package com.calvirio.boundtick.deviceGroup;

import java.io.Serializable;

public class RequestGroupTagBean implements Serializable {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
