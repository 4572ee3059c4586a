// Stand-in for xuexiang's XUI WidgetUtils (not served here).
package com.xuexiang.xui.utils;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets widgets up in the app's usual way.
 */
public final class WidgetUtils {
    private WidgetUtils() {
    }

    /**
     * Fills the spinner with these texts, the first one selected.
     */
    public static void initSpinnerStyle(Spinner spinner, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Lays the list out as one vertical column.
     */
    public static void c(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }
}
