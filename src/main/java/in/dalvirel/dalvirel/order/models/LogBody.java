/*
 * Detail part of a LogData entry: request URL, body and query, a stack trace and a device-info
 * map. It has setters only, so fields are filled one by one and never read back here.
 */
package in.dalvirel.dalvirel.order.models;

import java.util.Map;

public class LogBody {

    private String url;
    private String requestBody;
    private String query;
    private String stacktrace;
    private Map<String, Object> deviceInfo;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setStacktrace(String stacktrace) {
        this.stacktrace = stacktrace;
    }

    public void setDeviceInfo(Map<String, Object> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
