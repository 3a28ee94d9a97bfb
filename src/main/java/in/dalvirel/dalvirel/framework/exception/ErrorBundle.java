package in.dalvirel.dalvirel.framework.exception;

/**
 * Interface that represents a wrapper around an {@link Exception} to manage errors.
 */
public interface ErrorBundle {

  Exception getException();

  String getErrorMessage();

  /**
   * DefaultErrorBundle can return null here when its ErrorMessage has no code.
   */
  String getErrorCode();
}
