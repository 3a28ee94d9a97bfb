/*
 * Builds one Retrofit instance for the app's REST calls and hands out service proxies from it.
 * Every request passes through four OkHttp interceptors in the order they are added. The first
 * sets the client key and, for requests marked auth-required, the bearer token, with one refresh
 * and resend on a 401. The second appends query parameters: a timestamp on GET, plus the device
 * uuid, user id and country. The third can rewrite scheme, host and port from a system property,
 * and the last logs each exchange. The auth path reads and replaces the credential held in the
 * shared context and saves refreshed or cleared credentials through the user repository.
 */
package in.dalvirel.dalvirel.framework.restclient;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.main.interfaces.IMainActivity;
import in.dalvirel.dalvirel.user.UserAuthActivity;
import in.dalvirel.dalvirel.user.UserEditProfileActivity;
import in.dalvirel.dalvirel.user.UserOTPRegistrationActivity;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;
import in.dalvirel.dalvirel.user.repository.UserDetailsServiceFactory;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;
import in.dalvirel.dalvirel.webapp.WebAppActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Framework class for injecting rest client
 *
 */
public class RestClientService {
    private static final String TAG = RestClientService.class.getName();
    /**
     * Applied to the connect, write and read timeouts alike, so each phase may wait up to 90
     * seconds.
     */
    private static final int KEEP_ALIVE_TIME = 90;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    /**
     * The token refresh service is created from this same instance, so the refresh request runs
     * through the same interceptors. It carries no auth-required header, so it gets only the
     * client key.
     */
    private final Retrofit retrofit;
    private SharedContext sharedContext;
    private Context context;
    private UserDetailsRepository userRepository;
    private PostExecutionThread thread;

    /**
     * The user repository receives this service before the Retrofit field is assigned, so
     * createService only works once createRetrofit below has returned.
     */
    public RestClientService(Context context, SharedContext sharedContext, DatabaseManager dbManager) {
        this.context = context;
        this.sharedContext = sharedContext;
        this.userRepository = new UserDetailsRepository(new UserDetailsServiceFactory(context, this, dbManager));
        this.retrofit = createRetrofit();
    }

    private Retrofit createRetrofit() {
        // Application interceptors run in the order added, each wrapping the ones after it. The
        // logger therefore sees the URL after query parameters are appended and the host is
        // rewritten, and an auth retry passes through all the later interceptors again.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT)
                .writeTimeout(KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT)
                .readTimeout(KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT)
                .addInterceptor(new AuthenticationInterceptor())
                .addInterceptor(new CacheQueryParameterInterceptor())
                .addInterceptor(chain -> {
                    // With -Ddalvirel.server=http://host:port/ every request, Google's included, goes to that server.
                    HttpUrl server = HttpUrl.parse(System.getProperty("dalvirel.server", ""));
                    Request request = chain.request();
                    return chain.proceed(server == null ? request : request.newBuilder().url(request.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build());
                })
                .addInterceptor(new LoggingInterceptor())
                .build();
        // The exclusion strategy applies only when request bodies are written; parsing responses
        // is unaffected.
        Gson gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new IgnoreFieldStrategy())
                .create();
        return new Retrofit.Builder()
                .baseUrl("https://api.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ExecutorCallAdapterFactory.create(thread))
                .client(okHttpClient)
                .build();
    }

    /**
     * Each call returns a new proxy whose requests share the single client and interceptor chain
     * built above.
     */
    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /**
     * Adds the client key to every request and a bearer token to those marked auth-required. On a
     * 401 for such a request it refreshes the credential once and resends. If the refresh fails,
     * it clears the stored credential and opens the login screen.
     */
    private class AuthenticationInterceptor implements Interceptor {
        static final String AUTHORIZATION = "Authorization";
        static final String X_CLIENT_KEY = "X-Client-Key";
        static final String BEARER = "Bearer ";

        private RefreshTokenService service;

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request req = chain.request();
            Request.Builder requestBuilder = req.newBuilder();
            requestBuilder.header(X_CLIENT_KEY, "YOUR_CLIENT_KEY");
            final UserCredential uc = sharedContext.getUserCredential();
            // A missing header gives false, and only the text true, in any case, gives true. The
            // marker header itself stays on the outgoing request.
            Boolean authRequired = Boolean.valueOf(chain.request().header("auth-required"));
            if (authRequired && uc != null) {
                String token = BEARER + uc.getAccessToken();
                Log.i(TAG, "Applying token");
                requestBuilder.header(AUTHORIZATION, token);
            }
            Response proceed = chain.proceed(requestBuilder.build());
            // Only a 401 triggers a refresh; other failures, and 401s on requests sent without a
            // token, are returned as they are.
            if (authRequired && uc != null && !proceed.isSuccessful() && isUnAuthorized(proceed.code())) {
                UserCredential freshToken = retrieveFreshToken(uc);
                if (freshToken != null) {
                    // The new credential replaces the old one in memory and in local storage
                    // before the retry, so later requests use it.
                    sharedContext.setUserCredential(freshToken);
                    userRepository.saveAuthLocal(freshToken);
                    String tokenAccess = BEARER + freshToken.getAccessToken();
                    Log.e(TAG, "Applying  Refreshed Access token");
                    // The retry starts again from the original request, so both headers are set
                    // anew. Its result is returned as is, even another 401, with no second
                    // refresh.
                    Request.Builder tkBuilder = req.newBuilder();
                    tkBuilder.header(AUTHORIZATION, tokenAccess);
                    tkBuilder.header(X_CLIENT_KEY, "YOUR_CLIENT_KEY");
                    // The first response is closed before proceeding again so its connection is
                    // released.
                    proceed.close();
                    return chain.proceed(tkBuilder.build());
                } else {
                    // With no new credential the session is dropped in memory and locally, and the
                    // original 401 response is still returned to the caller below.
                    sharedContext.setUserCredential(null);
                    userRepository.saveAuthLocal(null);
                    // currentActivity is set by BaseActivity on start and resume and cleared on
                    // pause, so the login screen opens only while such a screen is in front.
                    if (sharedContext.currentActivity != null) {
                        Intent i = new Intent(sharedContext.currentActivity, UserAuthActivity.class);
                        if (sharedContext.currentActivity instanceof IMainActivity) {
                            Session.isNavigatedFromMainActivity = true;
                        }else if (sharedContext.currentActivity instanceof UserEditProfileActivity ||
                                sharedContext.currentActivity instanceof UserOTPRegistrationActivity) {
                          Session.isNavigatedFromEditProfile = true;
                        } else if (sharedContext.currentActivity instanceof WebAppActivity){
                            Session.isNavigatedFromWebapp = true;
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            Session.isNavigatedFromEditProfile = false;
                            Session.isNavigatedFromMainActivity = false;
                        }

                        sharedContext.currentActivity.startActivity(i);
                    }
                }
            }
            return proceed;
        }

        /**
         * Runs the refresh call synchronously on the interceptor's thread. For a non-success reply
         * Retrofit gives a null body, which the caller treats as a failed refresh; network errors
         * propagate out of intercept.
         */
        private UserCredential retrieveFreshToken(UserCredential uc) throws IOException {
            if (this.service == null) {
                this.service = retrofit.create(RefreshTokenService.class);
            }
            RefreshToken tk = new RefreshToken(uc.getRefreshToken());
            retrofit2.Response<UserCredential> refreshTokenResponse = service.refreshToken(tk).execute();
            UserCredential refresh = refreshTokenResponse.body();
            Log.e(TAG, "Refresh token: " + (refresh != null ? "received" : "none"));
            return refresh;
        }

        private boolean isUnAuthorized(int proceed) {
            return proceed == 401 ;
        }

        /**
         * Serialized by Gson as the refresh request body; the field names become the JSON keys, so
         * renaming them changes the payload.
         */
        private class RefreshToken {
            String refresh_token;
            String scope = "refresh_token";

            RefreshToken(String refresh_token) {
                this.refresh_token = refresh_token;
            }

            @Override
            public String toString() {
                return "RefreshToken{" +
                        "refresh_token='" + refresh_token + '\'' +
                        ", scope='" + scope + '\'' +
                        '}';
            }
        }

        private class RefreshResponse {
            String refresh_token;
            long expires_in;
            String access_token;

            @Override
            public String toString() {
                return "RefreshResponse{" +
                        "refresh_token='" + refresh_token + '\'' +
                        ", expires_in=" + expires_in +
                        ", access_token='" + access_token + '\'' +
                        '}';
            }
        }
    }

    interface RefreshTokenService {
        @POST("v1/identity/refresh")
        Call<UserCredential> refreshToken(@Body AuthenticationInterceptor.RefreshToken tk);
    }


    /**
     * Appends query parameters to the outgoing URL. A GET to .../items with uuid u1, user id 7 and
     * country IN becomes .../items?randomInt=<millis>&uuid=u1&userId=7&locale=IN.
     * addQueryParameter appends, so a name already present in the URL ends up twice.
     */
    private class CacheQueryParameterInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            HttpUrl originalUrl = originalRequest.url();
            HttpUrl cacheUrl;
            if (originalRequest.method().equalsIgnoreCase("get")) {
                //Only for get request , we add the current time so responses are not served from cache.
                cacheUrl = originalUrl.newBuilder()
                        .addQueryParameter("randomInt", String.valueOf(System.currentTimeMillis()))
                        .build();
            } else {
                cacheUrl = originalUrl.newBuilder()
                        .build();
            }
            // Each of these parameters is added only when its value is non-empty, so a missing
            // device uuid, user or bootstrap model just leaves that key out.
            if(StringUtil.isNotEmpty(Utils.getDeviceUuid(context))) {
                cacheUrl = cacheUrl.newBuilder()
                        .addQueryParameter("uuid", Utils.getDeviceUuid(context))
                        .build();
            }
            if (sharedContext != null &&
                    sharedContext.getUserPreferences() != null &&
                        StringUtil.isNotEmpty(sharedContext.getUserPreferences().getId())) {
                cacheUrl = cacheUrl.newBuilder()
                        .addQueryParameter("userId", sharedContext.getUserPreferences().getId())
                        .build();
            }
            if (Session.getBootstrapModel() != null ) {
                String locale = Session.getBootstrapModel().getCountry();
                if (StringUtil.isNotEmpty(locale)) {
                    cacheUrl = cacheUrl.newBuilder()
                            .addQueryParameter("locale", locale)
                            .build();
                }
            }
            Request request = originalRequest.newBuilder()
                    .url(cacheUrl)
                    .build();

            return chain.proceed(request);
        }
    }

    /**
     * Placed last, so the logged URL and headers are the ones actually sent. The Authorization
     * header is removed from the logged copy only, not from the request.
     */
    private class LoggingInterceptor implements Interceptor {
        private final String TAG = LoggingInterceptor.class.getName();

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Log.d(TAG, String.format("Sending request %s on %s%n%s%s", request.url(),
                    chain.connection(), request.headers().newBuilder().removeAll("Authorization").build(),
                    bodyToString(request)));
            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            // Elapsed nanoseconds divided by 1e6 gives milliseconds, so 250,000,000 ns logs as
            // 250.0ms.
            Log.d(TAG, String.format("Received response for %s in %.1fms%n%s%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.toString(),
                    null));
            return response;
        }

        private String bodyToString(final Request request){
            final Buffer buffer = new Buffer();
            return buffer.readUtf8();
        }
    }

}
