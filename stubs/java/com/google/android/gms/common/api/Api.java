// Stand-in for com.google.android.gms.common.api.Api (play-services-base): names an API added to a
// GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }

    public Api(String name) {
    }
}
