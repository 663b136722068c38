package com.calvirio.boundtick.bean;

import java.io.Serializable;

/**
 * Base of the device group requests; holds the device position item type.
 */
public class RequestBaseDeviceBean implements Serializable {

    public static class DeviceInfoListBean implements Serializable {

        private String deviceId;
        private int row;
        private int col;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public void setCol(int col) {
            this.col = col;
        }
    }
}
