/*
 * Event name and device-info map posted when a push notification is opened, each set through its
 * own setter.
 */
package in.dalvirel.dalvirel.outlet.models;

import java.util.Map;

/**
 * Posted when a push notification is opened.
 */
public class LogPushData {

    private String event;
    private Map<String, Object> deviceInfo;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setDeviceInfo(Map<String, Object> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
