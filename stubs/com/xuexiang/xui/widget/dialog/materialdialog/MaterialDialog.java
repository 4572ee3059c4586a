// Stand-in for xuexiang's XUI MaterialDialog (not served here); hands on to android.app.AlertDialog.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListAdapter;

/**
 * A shown list dialog; a tap on its list leaves it open until the callback dismisses it.
 */
public class MaterialDialog {
    private AlertDialog dialog;

    private MaterialDialog() {
    }

    /**
     * Closes the dialog.
     */
    public void dismiss() {
        dialog.dismiss();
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
         * Shows the dialog; a tap on an item runs the adapter's callback with the item. A single-choice
         * list is used because AlertDialog closes a plain list by itself.
         */
        public MaterialDialog p() {
            MaterialDialog shown = new MaterialDialog();
            shown.dialog = new AlertDialog.Builder(context).setSingleChoiceItems(adapter, -1, (dialog, which) -> adapter.select(shown, which)).show();
            return shown;
        }
    }
}
