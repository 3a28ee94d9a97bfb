/*
 * Unit of work handed to an executor: run may throw I/O, JSON or parse errors, and failures are
 * reported through the two error methods.
 */
package in.dalvirel.dalvirel.framework.interactor;

import in.dalvirel.dalvirel.framework.exception.ErrorBundle;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public interface Executable {

    void run() throws IOException, JSONException, ParseException;

    void onError(ErrorBundle errorBundle);

    void onApplicationError(ErrorBundle errorBundle);

}
