/*
 * Renders filter rows as checkable LinearLayouts. fillView creates one view per FilterItem, gives
 * it a rounded background chosen by its position, adds it to the root and returns a map from item
 * key to view. Each view inflates filter_item and shows the icon, the title, an optional subtitle
 * and an optional info button that opens a dialog with the description. Clicking anywhere on the
 * row toggles its checkbox and then reports the key with the new and previous state to the
 * listener.
 */
package com.talvabex.chargeandfuel.activities.filter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.content.res.AppCompatResources;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class FilterItemView extends LinearLayout {

    public interface OnFilterItemChangedListener {
        void onFilterItemChanged(String itemKey, boolean isChecked, boolean isPreviousChecked);
    }

    /**
     * Listener that ignores every change, for callers that want no callback.
     */
    public static final OnFilterItemChangedListener NO_OP = (itemKey, isChecked, isPreviousChecked) -> {};

    private final FilterItem item;

    /**
     * The checkbox is the row's only selection state; isChecked and setCheckBox both go through
     * it.
     */
    CheckBox checkBox;

    public static HashMap<String, FilterItemView> fillView(LinearLayout root,
                                                           @NonNull OnFilterItemChangedListener listener,
                                                           List<FilterItem> items) {
        // If two items share a key, the later one replaces the earlier entry in the map, though
        // both views stay in the layout.
        HashMap<String, FilterItemView> itemMap = new HashMap<>(items.size());
        int i = 0;
        for (FilterItem item : items) {
            FilterItemView view = new FilterItemView(root.getContext(), item, listener);
            int bgResId = R.drawable.btn_filter_middle;
            // Backgrounds follow position. With three items, index 0 gets top, 1 gets middle and 2
            // gets bottom. A single item gets the single shape, and an empty list adds nothing and
            // returns an empty map.
            if (items.size() == 1) {
                bgResId = R.drawable.btn_filter_single;
            } else if (i == 0) {
                bgResId = R.drawable.btn_filter_top;
            } else if (i == items.size() - 1) {
                bgResId = R.drawable.btn_filter_bottom;
            }
            view.setBackground(AppCompatResources.getDrawable(root.getContext(), bgResId));

            root.addView(view);
            itemMap.put(item.key, view);
            ++i;
        }
        return itemMap;
    }

    public FilterItemView(@NonNull Context context, @NonNull FilterItem item, OnFilterItemChangedListener listener) {
        super(context);

        this.item = item;
        inflate(context, R.layout.filter_item, this);

        ImageView icon = (ImageView) findViewById(R.id.icon);
        // A non-null bitmap takes precedence; otherwise the drawable resource id is used.
        if (item.iconBitmap != null) {
            icon.setImageBitmap(item.iconBitmap);
        } else {
            icon.setImageResource(item.iconResId);
        }
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(item.titleResId);

        TextView subTitle = (TextView) findViewById(R.id.sub_title);
        // A resource id of 0 or less means no subtitle, and GONE removes it from the layout.
        if (item.subTitleResId > 0) {
            subTitle.setVisibility(VISIBLE);
            subTitle.setText(item.subTitleResId);
        } else {
            subTitle.setVisibility(GONE);
        }
        ImageView info = (ImageView) findViewById(R.id.info);
        // The info button appears only when a description resource is set.
        if (item.descResId > 0) {
            info.setVisibility(VISIBLE);
            info.setOnClickListener(v -> {
                // The dialog text is looked up from the resource ids each time the button is
                // tapped.
                new SimpleErrorDialog.Builder(context.getString(item.descResId))
                        .title(context.getString(item.titleResId))
                        .show(context);
            });
        } else {
            info.setVisibility(GONE);
        }
        checkBox = (CheckBox) findViewById(R.id.checkbox);

        // The whole row handles clicks, so tapping anywhere on it toggles the checkbox.
        setClickable(true);

        setOnClickListener(v -> {
            // The state is read before toggling so the listener gets both values. For example,
            // clicking an unchecked row reports (key, true, false).
            final boolean previousChecked = isChecked();
            setCheckBox(!isChecked());
            // Null is tolerated here even though fillView requires a non-null listener.
            if (listener != null) {
                listener.onFilterItemChanged(item.key, isChecked(), previousChecked);
            }
        });
    }

    public FilterItem getItem() {
        return item;
    }

    /**
     * Changes the state without calling the listener, unlike a row click.
     */
    public void setCheckBox(boolean checkBoxStatus) {
        Timber.d("setCheckBox " + checkBoxStatus);
        checkBox.setChecked(checkBoxStatus);
        Timber.d("isChecked" + isChecked());
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }


}
