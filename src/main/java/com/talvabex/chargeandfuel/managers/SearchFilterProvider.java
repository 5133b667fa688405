/*
 * Holds the single in-memory search filter shared across the app and moves it to and from
 * persistent settings through an injected SettingsManager. loadFromDisk replaces the held object,
 * so references obtained earlier from searchFilter() no longer track it; saveToDisk writes the
 * current one.
 */
package com.talvabex.chargeandfuel.managers;

import android.support.annotation.NonNull;

import com.talvabex.chargeandfuel.activities.filter.FilterItemView;
import com.talvabex.chargeandfuel.model.SearchFilter;

import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SearchFilterProvider
{
    private SearchFilter searchFilter = new SearchFilter();
    
    /**
     * Field-injected after construction, so loadFromDisk and saveToDisk depend on injection having
     * completed.
     */
    @Inject
    SettingsManager settingsManager;
    
    @Inject
    public SearchFilterProvider() {
    }
    
    @NonNull
    public SearchFilter searchFilter()
    {
        return searchFilter;
    }
    
    /**
     * Collects the keys of the checked filter views; duplicate keys collapse in the set, and an
     * empty map yields an empty set.
     */
    public static HashSet<String> obtainFilters(HashMap<String, FilterItemView> items)
    {
        HashSet<String> selectedItems = new HashSet<>();
        
        for (FilterItemView itemView : items.values()) {
            if (itemView.isChecked())
            {
                selectedItems.add(itemView.getItem().key);
            }
        }
        
        return selectedItems;
    }
    
    public void loadFromDisk()
    {
        this.searchFilter = settingsManager.getFilterSettings();
        Timber.d("loadFromDisk > %s", searchFilter.toString());
    }
    
    public void saveToDisk()
    {
        settingsManager.saveFilterSettings(this.searchFilter);
        Timber.d("saveToDisk > %s",searchFilter.toString());
    }

    /**
     * Resets the held object in place, unlike loadFromDisk, so earlier references see the reset;
     * nothing is persisted until saveToDisk.
     */
    public void setToDefaultState()
    {
        searchFilter.setToDefaultState();
    }
}
