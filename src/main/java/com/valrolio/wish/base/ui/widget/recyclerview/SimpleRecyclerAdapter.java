package com.valrolio.wish.base.ui.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseQuickAdapter whose rows are created by createHolder and filled by the holder's bind.
 */
public abstract class SimpleRecyclerAdapter<T, VH extends AbstractViewHolder<T>> extends BaseQuickAdapter<T, VH> {

    protected Context mContext;

    public SimpleRecyclerAdapter() {
        // Layout id 0: rows come from createHolder, not from an inflated layout.
        super(0, new ArrayList<T>());
    }

    protected abstract VH createHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Taken from the first parent if onAttachedToRecyclerView has not set it yet.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        return createHolder(parent, viewType);
    }

    /**
     * Holder of the adapter's own rows (the empty view). The default would construct the
     * subclass's holder around them by reflection, which fails on its view bindings.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    protected VH createBaseViewHolder(@NonNull View view) {
        // Casts the holder to VH; its bind does nothing, so these rows are never filled.
        return (VH) new AbstractViewHolder<T>(view) {
            @Override
            public void bind(T item) {
            }
        };
    }

    @Override
    protected void convert(@NonNull VH holder, T item) {
        holder.bind(item);
    }

    @Override
    protected void bindViewClickListener(@NonNull final VH holder, int viewType) {
        super.bindViewClickListener(holder, viewType);
        // Views registered by the holder itself; the listener is looked up at click time, so it
        // may also be set after the rows exist.
        for (int id : holder.getClickViewIds()) {
            View child = holder.itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or laid out
                    // again; the click is dropped then.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position counts data rows only. With one header, the first data row
                    // reports 0.
                    setOnItemChildClick(v, position - getHeaderLayoutCount());
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any context taken in onCreateDefViewHolder.
        mContext = recyclerView.getContext();
    }

    public List<T> getDataList() {
        // The same list getData returns.
        return getData();
    }
}
