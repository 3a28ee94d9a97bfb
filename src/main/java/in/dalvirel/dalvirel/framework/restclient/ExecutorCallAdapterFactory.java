/*
 * Retrofit call-adapter factory that wraps each Call so that a synchronous execute turns
 * unsuccessful HTTP responses into exceptions with user-facing messages. get accepts only
 * Call<...> return types and reads the response type from the single type argument. It then
 * returns an adapter that wraps each Call in ExecutorCallbackCall. That wrapper forwards enqueue,
 * cancel and clone to the delegate. Its execute checks the status code and request URL to return
 * the response, throw UnAuthorizedException or ServiceException, or throw IOException, passing
 * failure details to Utils.postErrorLog on several paths.
 */
package in.dalvirel.dalvirel.framework.restclient;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import in.dalvirel.dalvirel.framework.exception.ErrorMessage;
import in.dalvirel.dalvirel.framework.exception.ErrorMsg;
import in.dalvirel.dalvirel.framework.exception.ServiceException;
import in.dalvirel.dalvirel.framework.exception.UnAuthorizedException;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

final class ExecutorCallAdapterFactory extends CallAdapter.Factory {

    private final PostExecutionThread callbackExecutor;

    private ExecutorCallAdapterFactory(PostExecutionThread callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * The only way to build the factory, since the constructor is private.
     */
    public static CallAdapter.Factory create(PostExecutionThread postExecutionThread) {
        return new ExecutorCallAdapterFactory(postExecutionThread);
    }

    @Override
    public CallAdapter<?, ?> get(final Type type, Annotation[] annotations, final Retrofit retrofit) {
        TypeToken<?> callType = TypeToken.get(type);
        // Returning null lets Retrofit try the next registered adapter factory for return types
        // that are not Call.
        if (callType.getRawType() != Call.class) {
            return null;
        }

        // For Call<Foo> or Call<? extends Foo> this yields Foo; a raw Call throws
        // IllegalArgumentException here.
        final Type responseType = getCallResponseType(callType.getType());
        if(responseType == null){
            throw new IllegalStateException("Response type is null");
        }
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                // Each adapted call shares the factory's post thread and the Retrofit instance.
                return new ExecutorCallbackCall<>(callbackExecutor, call,retrofit);
            }
        };
    }

    private static final class ExecutorCallbackCall<T> implements Call<T> {
        private final PostExecutionThread callbackExecutor;
        private final Call<T> delegate;
        private Retrofit retrofit;

        private final static String TAG = ExecutorCallbackCall.class.getName();

        ExecutorCallbackCall(PostExecutionThread callbackExecutor, Call<T> delegate,Retrofit retrofit) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
            this.retrofit = retrofit;
        }

        /**
         * Passes the callback straight to the delegate, so asynchronous calls skip the status
         * mapping done in execute.
         */
        @Override public void enqueue(final Callback<T> callback) {
            this.delegate.enqueue(callback);
        }

        @Override public boolean isExecuted() {
            return false;
        }

        @Override public Response<T> execute() throws IOException {
            // Runs the request on the calling thread; only non-2xx responses enter the mapping
            // below.
            Response<T> response=this.delegate.execute();
            if (!response.isSuccessful()) {
                Log.e(TAG, "Response code : " + response.code() + " : Response message: " + response.message());
                // url is the full request URL, query is the whole okhttp Request serialized by
                // Gson, and requestBody is only the URL's query string; all three go to
                // Utils.postErrorLog.
                String url = response.raw().request().url().toString();
                String query = new Gson().toJson(response.raw().request());
                String requestBody = response.raw().request().url().query();
                // Branches are tested top to bottom, so URL-specific checks must stay ahead of the
                // generic ones for the same code. A 409 on a URL containing /order/place gets its
                // own message, while a 409 elsewhere falls through to the email/mobile message. A
                // 401 is returned to the caller unchanged instead of being thrown.
                if (response.code() == 401) {
                    return response;
                } else if (response.code() == 403 && url.contains("/verify/mobile")) {
                    throw new UnAuthorizedException("Invalid otp");
                } else if (response.code() == 403) {
                    throw new UnAuthorizedException("Invalid email/password. Please try again!");
                } else if (response.code() == 409 && url.contains("/order/validate")) {
                    throw new UnAuthorizedException(response.code() + "", "Order Already Placed");
                } else if (response.code() == 409 && url.contains("/order/place")) {
                    throw new UnAuthorizedException(response.code() + "", "Order Already Placed. Track your order!");
                } else if (response.code() == 409) {
                    throw new UnAuthorizedException("Email/Mobile already exist. Please try with different email/mobile number!");
                } else if (response.code() == 404 && url.contains("/forgot")) {
                    throw new UnAuthorizedException("Invalid mobile no. Please use registered mobile number!");
                } else if (response.code() == 404 && url.contains("bootstrap/config")) {
                    // With a null or empty error body the HTTP message is logged instead. A JSON syntax
                    // failure logs the parse message and wraps the raw body, or an empty string.
                    String errorBody = "";
                    try {
                        ErrorMsg error;
                        if (response.errorBody() != null) {
                            // OkHttp's string() consumes the body, so it is read once into
                            // errorBody and reused for parsing and for the syntax-error path.
                            errorBody = response.errorBody().string();
                            error = new Gson().fromJson(errorBody, ErrorMsg.class);
                            if (error == null) {
                                Utils.postErrorLog(response.message(), url, query, requestBody);
                                throw new ServiceException("bootstrap/config");
                            }
                            Utils.postErrorLog(error.getErr(), url, query, requestBody);
                            throw new ServiceException(error.getErr(), "bootstrap/config");
                        } else {
                            Utils.postErrorLog(response.message(), url, query, requestBody);
                            throw new ServiceException("bootstrap/config");
                        }

                    } catch (JsonSyntaxException e) {
                        Utils.postErrorLog(e.getMessage(), url, query, requestBody);
                        throw new ServiceException(errorBody, "bootstrap/config");
                    }
                } else if (response.code() == 500 && url.contains("/stores/list")) {
                    // Both a 500 on /stores/list and a 404 on outlets/lat/ surface as a plain Not
                    // Found service error.
                    throw new ServiceException("Not Found");
                } else if (response.code() == 404 && url.contains("outlets/lat/")) {
                    throw new ServiceException("Not Found");
                } else if (response.code() == 404 && url.contains("/signin")) {
                    throw new UnAuthorizedException("Invalid Email/Mobile. Please register!");
                } else if (response.code() == 423 && url.contains("/signin")) {
                    throw new UnAuthorizedException("Your account has been locked. Please try after sometime or reset your password by tapping on Forgot Password!.");
                } else if (response.code() >= 400 && response.code() < 500 && response.errorBody().contentLength() != 0) {
                    // Reached by any other 4xx whose body length is not zero; OkHttp reports -1
                    // when the length is unknown, so those bodies are parsed too. Example: a 422
                    // with a JSON body becomes a ServiceException built from the parsed
                    // ErrorMessage.
                    try {
                        ErrorMessage error = new Gson().fromJson(response.errorBody().string(), ErrorMessage.class);
                        Utils.postErrorLog(error.toString(), url, query, requestBody);
                        if (error != null) {
                            throw new ServiceException(error);
                        }
                    } catch (ServiceException se) {
                        Utils.postErrorLog(se.toString(), url, query, requestBody);
                        Log.i(TAG, se.getMessage());
                        throw se;
                    } catch (JsonParseException jse) {
                        Utils.postErrorLog(jse.toString(), url, query, requestBody);
                        Log.e(TAG, "Cannot parse the error:" + jse.getMessage());
                        throw new ServiceException("Unexpected response from server. Please try again!");
                    } catch (Exception e) {
                        Utils.postErrorLog(e.toString(), url, query, requestBody);
                        Log.e(TAG, Log.getStackTraceString(e));
                        throw new ServiceException(e, "Unexpected response from server. Please try again!");
                    }


                } else {
                    // Everything left, such as a 5xx on most URLs or a 4xx with an empty body,
                    // becomes an IOException carrying the HTTP message. Example: a 503 with
                    // message Service Unavailable yields "Unexpected response from server [
                    // Service Unavailable ]. Please try again!".
                    Utils.postErrorLog("Response code: " + response.code() + ", Message: " + response.message(), url, query, requestBody);
                    throw new IOException("Unexpected response from server [ " + response.message()
                            + " ]. Please try again!");
                }
            }
            return response;
        }

        @Override public void cancel() {
            this.delegate.cancel();
        }

        @Override public Call<T> clone() {
            // The copy wraps a cloned delegate, so it keeps the same status mapping.
            return new ExecutorCallbackCall<>(this.callbackExecutor,this.delegate.clone(),retrofit);
        }

        @Override public boolean isCanceled() {
            return false;
        }

        @Override public Request request() {
            return null;
        }
    }

    /**
     * Returns the only type argument and replaces a wildcard with its first upper bound: ? extends
     * Foo gives Foo, and a bare ? gives Object.
     */
    public static Type getSingleParameterUpperBound(ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        if (types.length != 1) {
            throw new IllegalArgumentException("Expected one type argument but got: " + Arrays.toString(types));
        }
        Type paramType = types[0];
        return paramType instanceof WildcardType ? ((WildcardType) paramType).getUpperBounds()[0]
                : paramType;
    }

    static Type getCallResponseType(Type returnType) {
        // A raw Call has no type argument to read, so it is rejected.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        return getSingleParameterUpperBound((ParameterizedType) returnType);
    }
}
