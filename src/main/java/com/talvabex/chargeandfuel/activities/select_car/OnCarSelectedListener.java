/*
 * Receives the car the user tapped; the adapter calls it after moving the check mark.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import com.talvabex.chargeandfuel.model.Car;

public interface OnCarSelectedListener {

    void onCarSelected(Car car);

}
