// Stand-in for xuexiang's XUI MaterialDialog (not served here); hands on to android.app.AlertDialog.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListAdapter;

/**
 * A shown list dialog; its list closes it when tapped.
 */
public class MaterialDialog {

    private MaterialDialog() {
    }

    /**
     * Builds a list dialog.
     */
    public static class Builder {
        private final Context context;
        private MaterialSimpleListAdapter adapter;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets the list to show; the layout manager is not used, the dialog lays its list out itself.
         */
        public Builder a(MaterialSimpleListAdapter adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            return this;
        }

        /**
         * Shows the dialog; a tap on an item closes it and runs the adapter's callback with the item.
         */
        public MaterialDialog p() {
            MaterialDialog shown = new MaterialDialog();
            new AlertDialog.Builder(context).setAdapter(adapter, (dialog, which) -> adapter.select(shown, which)).show();
            return shown;
        }
    }
}
