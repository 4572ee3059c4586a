// Stand-in for SmartRefreshLayout 1.x's SmartRecyclerAdapter (not served here).
package com.scwang.smartrefresh.layout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are one layout, bound by i, with tap and long-press listeners.
 */
public abstract class SmartRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    private final int layoutId;
    private final List<T> list = new ArrayList<>();
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public SmartRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Shows the model in the row.
     */
    protected abstract void i(SmartViewHolder holder, T model, int position);

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        SmartViewHolder holder = new SmartViewHolder(view);
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        view.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onItemLongClick(v, holder.getAdapterPosition());
            }
            return longClickListener != null;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        i(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Shows these rows in place of the ones shown.
     */
    public SmartRecyclerAdapter<T> refresh(Collection<T> collection) {
        list.clear();
        list.addAll(collection);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Adds these rows after the ones shown.
     */
    public SmartRecyclerAdapter<T> loadMore(Collection<T> collection) {
        int start = list.size();
        list.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
        return this;
    }

    /**
     * Sets what runs when a row is tapped.
     */
    public SmartRecyclerAdapter<T> setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    /**
     * Sets what runs when a row is long-pressed.
     */
    public SmartRecyclerAdapter<T> setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
        return this;
    }

    /**
     * Told when a row is tapped.
     */
    public interface OnItemClickListener {
        /**
         * The row at position was tapped.
         */
        void onItemClick(View itemView, int position);
    }

    /**
     * Told when a row is long-pressed.
     */
    public interface OnItemLongClickListener {
        /**
         * The row at position was long-pressed.
         */
        void onItemLongClick(View itemView, int position);
    }
}
