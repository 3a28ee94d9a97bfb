package in.dalvirel.dalvirel.framework.exception;

/**
 * Error body of the bootstrap call when there is no service: {"err": "..."}.
 */
public class ErrorMsg {

    private String err;

    public String getErr() {
        return err;
    }
}
