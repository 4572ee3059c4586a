// Stand-in for xuexiang's XUI MaterialDialog (not served here); hands on to android.app.AlertDialog.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListAdapter;

/**
 * A shown list dialog.
 */
public class MaterialDialog {
    private final AlertDialog dialog;

    private MaterialDialog(AlertDialog dialog) {
        this.dialog = dialog;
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
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            MaterialDialog[] shown = new MaterialDialog[1];
            builder.setAdapter(adapter, (dialog, which) -> adapter.select(shown[0], which));
            shown[0] = new MaterialDialog(builder.show());
            return shown[0];
        }
    }
}
