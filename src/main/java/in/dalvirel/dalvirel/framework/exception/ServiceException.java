/*
 * An IOException that carries an ErrorMessage, so service failures can be caught as I/O errors and
 * still expose a code and text; JobExecutor routes it to onApplicationError.
 */
package in.dalvirel.dalvirel.framework.exception;

import java.io.IOException;

public class ServiceException extends IOException{
    private final ErrorMessage error;

    public ServiceException(ErrorMessage error) {
        super(error.data == null ? error.message : error.data);
        this.error = error;
    }

    public ServiceException(String data) {
        super(data);
        this.error = new ErrorMessage(data);
    }

    /**
     * Argument order is data then code, the reverse of ErrorMessage's constructor and of
     * UnAuthorizedException.
     */
    public ServiceException(String data, String code) {
        super(data);
        this.error = new ErrorMessage(code, data);
    }

    public ServiceException(Exception e, String message) {
        super(message, e);
        this.error = new ErrorMessage(message);
    }

    public ErrorMessage getError() {
        return error;
    }
}
