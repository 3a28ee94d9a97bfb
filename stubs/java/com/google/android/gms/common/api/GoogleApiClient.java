// Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base): there is no
// Play services process to connect to, so connect() and disconnect() have nothing to do.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    GoogleApiClient() {
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api<? extends Api.ApiOptions> api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
