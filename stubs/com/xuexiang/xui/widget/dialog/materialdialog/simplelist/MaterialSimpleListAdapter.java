// Stand-in for xuexiang's XUI MaterialSimpleListAdapter (not served here).
package com.xuexiang.xui.widget.dialog.materialdialog.simplelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.List;

/**
 * The items of a list dialog, each shown with its icon.
 */
public class MaterialSimpleListAdapter extends BaseAdapter {
    private final List<MaterialSimpleListItem> items;
    private Callback callback;

    public MaterialSimpleListAdapter(List<MaterialSimpleListItem> items) {
        this.items = items;
    }

    /**
     * Sets what runs when an item is tapped.
     */
    public MaterialSimpleListAdapter h(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Runs the callback for the item at index.
     */
    public void select(MaterialDialog dialog, int index) {
        if (callback != null) {
            callback.onMaterialListItemSelected(dialog, index, items.get(index));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MaterialSimpleListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        MaterialSimpleListItem item = items.get(position);
        view.setText(item.b());
        view.setCompoundDrawablesWithIntrinsicBounds(item.icon(), null, null, null);
        view.setCompoundDrawablePadding(item.iconPadding());
        return view;
    }

    /**
     * Told which item was tapped.
     */
    public interface Callback {
        /**
         * The item at index was tapped.
         */
        void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item);
    }
}
