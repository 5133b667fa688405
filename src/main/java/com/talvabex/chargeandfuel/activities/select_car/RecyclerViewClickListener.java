/*
 * Reports a row click with its adapter position; view holders call it and the adapter implements
 * it.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);
}
