package com.ralletor.etjxc.utils;

import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.Map;

/**
 * Spinner helpers. An item's text is its "name" when it is a map, else the item itself.
 */
public class Tool {

    /**
     * Selects the first item whose text equals the value; leaves the selection when none does.
     */
    public static void setSpinnerSelection(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (itemText(adapter.getItem(i), "name").equals(value)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    /**
     * The selected map's value under the key, or the selected item itself; "" when none is selected.
     */
    public static String getSpinnerSelectedValue(Spinner spinner, String key) {
        return itemText(spinner.getSelectedItem(), key);
    }

    private static String itemText(Object item, String key) {
        return StringUtil.toStr(item instanceof Map ? ((Map) item).get(key) : item);
    }
}
