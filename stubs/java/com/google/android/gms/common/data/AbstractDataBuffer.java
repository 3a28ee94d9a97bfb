// Stand-in for com.google.android.gms.common.data.AbstractDataBuffer (play-services-basement): a
// DataBuffer over a list; release() empties it.
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDataBuffer<T> implements DataBuffer<T> {
    private final List<T> items;

    /**
     * Copies a plain list, where the real buffer reads its rows from a DataHolder.
     */
    protected AbstractDataBuffer(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T get(int position) {
        return items.get(position);
    }

    @Override
    public void release() {
        items.clear();
    }
}
