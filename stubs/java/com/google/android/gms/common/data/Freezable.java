// Stand-in for com.google.android.gms.common.data.Freezable (play-services-basement).
package com.google.android.gms.common.data;

public interface Freezable<T> {
    T freeze();

    boolean isDataValid();
}
