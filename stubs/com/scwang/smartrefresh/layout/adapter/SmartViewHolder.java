// Stand-in for SmartRefreshLayout 1.x's SmartViewHolder (not served here).
package com.scwang.smartrefresh.layout.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a SmartRecyclerAdapter.
 */
public class SmartViewHolder extends RecyclerView.ViewHolder {
    public SmartViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets the text of the row's TextView with this id, if the row has one.
     */
    public SmartViewHolder e(int id, CharSequence text) {
        View view = itemView.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * Sets the text colour, from a colour resource, of the row's TextView with this id, if the row
     * has one.
     */
    public SmartViewHolder f(int id, int colorRes) {
        View view = itemView.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
        return this;
    }
}
