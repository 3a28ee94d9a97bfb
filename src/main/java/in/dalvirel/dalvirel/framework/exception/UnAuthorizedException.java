/*
 * An IOException for authorization failures that carries an ErrorMessage like ServiceException;
 * JobExecutor turns it into an onError call built from its message.
 */
package in.dalvirel.dalvirel.framework.exception;

import java.io.IOException;

public class UnAuthorizedException extends IOException {
    private final ErrorMessage error;

    public UnAuthorizedException(ErrorMessage error) {
        super(error.data == null ? error.message : error.data);
        this.error = error;
    }

    public UnAuthorizedException(String data) {
        super(data);
        this.error = new ErrorMessage(data);
    }

    /**
     * Takes code first, then data, the opposite order to ServiceException's two-string
     * constructor.
     */
    public UnAuthorizedException(String code, String data) {
        super(data);
        this.error = new ErrorMessage(code, data);
    }

    public UnAuthorizedException(Exception e, String message) {
        super(message, e);
        this.error = new ErrorMessage(message);
    }
    public ErrorMessage getError() {
        return error;
    }
}
