// Stand-in for com.google.android.gms.common.data.DataBufferUtils (play-services-basement).
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class DataBufferUtils {
    private DataBufferUtils() {
    }

    public static <T, E extends Freezable<T>> ArrayList<T> freezeAndClose(DataBuffer<E> buffer) {
        ArrayList<T> list = new ArrayList<>(buffer.getCount());
        for (int i = 0; i < buffer.getCount(); i++) {
            list.add(buffer.get(i).freeze());
        }
        buffer.release();
        return list;
    }
}
