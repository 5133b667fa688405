// Stand-in for Google Play services (common client API) on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.common.data;

import com.google.android.gms.common.api.Releasable;

import java.util.Collections;
import java.util.List;

/** A list of results that must be released when read; after release it is empty. */
public abstract class AbstractDataBuffer<T> implements Releasable {
    private List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    @Override
    public void release() {
        items = Collections.emptyList();
    }
}
