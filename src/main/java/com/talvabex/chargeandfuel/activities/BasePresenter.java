package com.talvabex.chargeandfuel.activities;

import android.support.annotation.Nullable;

/**
 * Plain presenter base without Mortar bundles: it holds at most one view, from takeView until the
 * dropView of that same view.
 */
public abstract class BasePresenter<V> {
    @Nullable
    private V view;

    public void takeView(V view) {
        if (view == null) throw new NullPointerException("new view must not be null");
        this.view = view;
    }

    /**
     * Dropping a view other than the current one leaves the current one in place.
     */
    public void dropView(V view) {
        if (view == null) throw new NullPointerException("dropped view must not be null");
        if (view == this.view) this.view = null;
    }

    public boolean hasView() {
        return view != null;
    }

    @Nullable
    public V getView() {
        return view;
    }

    public V getViewOrThrow() {
        if (view == null) throw new IllegalStateException("No view");
        return view;
    }
}
