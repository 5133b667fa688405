package com.talvabex.chargeandfuel.activities.select_car;

import android.support.v7.widget.RecyclerView;

/**
 * Provides single item selection logic.
 */
public class SingleSelector {

    /**
     * Both start at NO_POSITION, meaning nothing selected and no earlier selection.
     */
    private int selectedItemPosition = RecyclerView.NO_POSITION;
    private int previousSelectedItemPosition = RecyclerView.NO_POSITION;

    /**
     * Sets item as selected.
     *
     * @param position item position
     */
    public void setItemChecked(int position) {
        // The old position is kept for getPreviousSelectedItemPosition; selecting the same
        // position twice makes both values equal.
        previousSelectedItemPosition = selectedItemPosition;
        selectedItemPosition = position;
    }

    /**
     * Checks if item is selected.
     *
     * @param position item position
     * @return true if item is selected
     */
    public boolean isItemChecked(int position) {
        return selectedItemPosition == position;
    }

    /**
     * Clears selection status.
     */
    public void clear() {
        // Clears the history too, so getPreviousSelectedItemPosition returns NO_POSITION
        // afterwards.
        selectedItemPosition = RecyclerView.NO_POSITION;
        previousSelectedItemPosition = RecyclerView.NO_POSITION;
    }

    /**
     * Check if there's no selected items.
     *
     * @return true if nothing is selected
     */
    public boolean isNothingSelected() {
        return selectedItemPosition == RecyclerView.NO_POSITION;
    }

    public int getPreviousSelectedItemPosition() {
        return previousSelectedItemPosition;
    }
}
