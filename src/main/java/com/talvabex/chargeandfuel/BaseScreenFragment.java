/*
 * Fragment base with a shouldLogScreenEvent hook that returns true by default; onCreate calls it
 * but ignores the result.
 */
package com.talvabex.chargeandfuel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class BaseScreenFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shouldLogScreenEvent();
    }

    protected boolean shouldLogScreenEvent() {
        return true;
    }

}
