// Stand-in for com.google.android.gms.common.api.Result (play-services-basement).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
