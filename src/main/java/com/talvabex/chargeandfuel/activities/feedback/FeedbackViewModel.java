package com.talvabex.chargeandfuel.activities.feedback;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import timber.log.Timber;

/**
 * A ViewModel to hold on to a reference to an imagefile path across changes to Activity.
 */
public class FeedbackViewModel extends ViewModel {
    /**
     * Starts with a null value, which isImageFilePathSet treats as no image.
     */
    private MutableLiveData<String> imageFilePath = new MutableLiveData<>();

    /**
     * Returns the live holder itself. The log shows only the value at the time of the call.
     */
    LiveData<String> getImageFilePath() {
        Timber.d("Getting File path: " + imageFilePath.getValue());
        return imageFilePath;
    }

    void setImageFilePath (String path) {
        Timber.d("Setting File path: " + path);
        imageFilePath.setValue(path);
    }

    /**
     * Only null counts as unset; an empty string reports true.
     */
    boolean isImageFilePathSet () {
        return imageFilePath.getValue() != null;
    }
}
