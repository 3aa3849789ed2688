/*
 * Adapts CaseModel items to rows inflated from item_case, each showing its cover image.
 */
package com.valrolio.wish.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.base.ui.widget.recyclerview.AbstractViewHolder;
import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.model.CaseModel;

public class CaseAdapter extends SimpleRecyclerAdapter<CaseModel, CaseAdapter.ViewHolder> {

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, because the RecyclerView attaches the row itself, while the
        // parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case, parent, false));
    }

    public class ViewHolder extends AbstractViewHolder<CaseModel> {

        @BindView(R.id.logo)
        WebImageView mLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mLogo through the matching ViewBinding class; this must run before bind uses
            // it.
            ButterKnife.bind(this, itemView);
            addClickViewId(R.id.content);
        }


        @Override
        public void bind(final CaseModel data) {
            // Each rebind replaces the cover URL left by the row's previous item.
            mLogo.setImageUrl(data.cover_img);
        }
    }
}
