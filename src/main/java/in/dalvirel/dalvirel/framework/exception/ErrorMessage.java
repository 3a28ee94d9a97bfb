/*
 * Carries an error's text, code, status and name; no shown constructor sets message, name or
 * status, so only data and code come from these constructors.
 */
package in.dalvirel.dalvirel.framework.exception;

public final class ErrorMessage {
    String message;
    String name;
    int status;
    String data;
    String code;

    public ErrorMessage(String data) {
        this.data = data;
    }

    public ErrorMessage(String code, String data) {
        this.code = code;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Prefers data and falls back to message, e.g. data null with message "Timeout" returns
     * "Timeout".
     */
    public String getData() {
        return data == null ? message : data;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() { return code; }

    @Override
    public String toString() {
        return "ErrorMessage{" +
                "code='" + code + '\'' +
                ", status='" + status + '\'' +
                ", data='" + data + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
