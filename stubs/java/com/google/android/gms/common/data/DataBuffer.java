// Stand-in for com.google.android.gms.common.data.DataBuffer (play-services-basement).
package com.google.android.gms.common.data;

/**
 * Unlike the library's DataBuffer, this one is neither Iterable nor Closeable, so for-each loops
 * and try-with-resources won't compile against it.
 */
public interface DataBuffer<T> {
    int getCount();

    T get(int position);

    void release();
}
