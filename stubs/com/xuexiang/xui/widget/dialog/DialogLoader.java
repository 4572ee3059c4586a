// Stand-in for xuexiang's XUI DialogLoader (not served here); hands on to android.app.AlertDialog.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the app's common dialogs.
 */
public final class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    private DialogLoader() {
    }

    /**
     * The loader.
     */
    public static DialogLoader d() {
        return INSTANCE;
    }

    /**
     * Shows a confirm dialog with the message, a positive and a negative button.
     */
    public AlertDialog b(Context context, String content, String positiveText, DialogInterface.OnClickListener positive,
                         String negativeText, DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(context).setMessage(content)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .show();
    }
}
