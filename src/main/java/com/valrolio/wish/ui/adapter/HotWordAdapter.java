/*
 * Adapts ScanHotModel items to rows from item_hot_word, showing each entry's title in a name view.
 */
package com.valrolio.wish.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.recyclerview.AbstractViewHolder;
import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.model.ScanHotModel;

public class HotWordAdapter extends SimpleRecyclerAdapter<ScanHotModel, HotWordAdapter.ViewHolder> {

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so the RecyclerView can add the row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_word, parent, false));
    }

    public class ViewHolder extends AbstractViewHolder<ScanHotModel> {

        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.content)
        RelativeLayout mContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mName and mContent through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
            // The id passed to the base holder here is the same content layout that is bound to
            // mContent.
            addClickViewId(R.id.content);
        }

        @Override
        public void bind(final ScanHotModel item) {
            mName.setText(item.title);
        }
    }
}
