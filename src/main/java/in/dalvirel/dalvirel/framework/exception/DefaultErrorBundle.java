/*
 * Adapts an exception to the ErrorBundle interface, keeping an ErrorMessage that supplies the
 * message text and code.
 */
package in.dalvirel.dalvirel.framework.exception;

/**
 * Wrapper around an Exception used to manage errors.
 */
public class DefaultErrorBundle implements ErrorBundle {

  private static final String DEFAULT_ERROR_MSG = "Unknown error";
  public static final String DEFAULT_CODE = "-1";

  private final ErrorMessage data;
  private final Exception exception;


  public DefaultErrorBundle(ServiceException e) {
    this.exception = e;
    this.data = e.getError();
  }

  public DefaultErrorBundle(Exception exception, String message) {
    this.exception = exception;
    this.data = new ErrorMessage(message);
  }

  @Override public Exception getException() {
    return exception;
  }

  @Override public String getErrorMessage() {
    // Falls back from the ErrorMessage text to the exception's own message and then to "Unknown
    // error".
    return data == null ? (exception != null ? exception.getMessage() : DEFAULT_ERROR_MSG) : data.getData();
  }

  @Override
  public String getErrorCode() {
    // A bundle built from a message alone has an ErrorMessage with no code, so this returns null
    // for it; "-1" appears only when data itself is null.
    return data == null ?  DEFAULT_CODE : data.getCode();
  }
}
