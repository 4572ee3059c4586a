// Stand-in for xuexiang's XUI MaterialSimpleListItem (not served here).
package com.xuexiang.xui.widget.dialog.materialdialog.simplelist;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One item of a list dialog: an icon and a text.
 */
public class MaterialSimpleListItem {
    private final Builder builder;

    private MaterialSimpleListItem(Builder builder) {
        this.builder = builder;
    }

    /**
     * The item's text.
     */
    public CharSequence b() {
        return builder.content;
    }

    Drawable icon() {
        return builder.icon;
    }

    int iconPadding() {
        return (int) (builder.iconPaddingDp * builder.context.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds an item.
     */
    public static class Builder {
        private final Context context;
        private CharSequence content;
        private Drawable icon;
        private int iconPaddingDp;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets the text.
         */
        public Builder b(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * Sets the icon from a drawable resource.
         */
        public Builder c(int iconRes) {
            this.icon = ContextCompat.getDrawable(context, iconRes);
            return this;
        }

        /**
         * Sets the gap between icon and text, in dp.
         */
        public Builder f(int paddingDp) {
            this.iconPaddingDp = paddingDp;
            return this;
        }

        /**
         * The item.
         */
        public MaterialSimpleListItem a() {
            return new MaterialSimpleListItem(this);
        }
    }
}
