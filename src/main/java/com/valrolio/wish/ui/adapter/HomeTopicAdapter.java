/*
 * Adapts TopicModel items to rows from item_home_topic, showing each topic's cover image with its
 * title in the description view.
 */
package com.valrolio.wish.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.base.ui.widget.recyclerview.AbstractViewHolder;
import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.model.TopicModel;

public class HomeTopicAdapter extends SimpleRecyclerAdapter<TopicModel, HomeTopicAdapter.ViewHolder> {

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; the RecyclerView adds the row, and the parent's layout
        // params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_topic, parent, false));
    }

    public class ViewHolder extends AbstractViewHolder<TopicModel> {

        @BindView(R.id.logo)
        WebImageView mLogo;
        @BindView(R.id.desc)
        TextView mDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mLogo and mDesc through the matching ViewBinding class before any bind.
            ButterKnife.bind(this, itemView);
            addClickViewId(R.id.content);
        }


        @Override
        public void bind(final TopicModel data) {
            mLogo.setImageUrl(data.cover_img);
            // The title goes into the desc view, since no separate title view is bound in this
            // holder.
            mDesc.setText(data.title);
        }
    }
}
