package in.dalvirel.dalvirel.order.models;

/**
 * A client log entry posted to the server logger.
 */
public class LogData {

    private String level;
    private String source;
    private LogBody body;

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBody(LogBody body) {
        this.body = body;
    }
}
