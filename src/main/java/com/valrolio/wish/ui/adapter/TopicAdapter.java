/*
 * Shows a list of topics, each row with a cover image and its title. createHolder inflates the
 * topic row, and the holder binds its two views and registers the content container for clicks.
 * bind sets the image URL and the text for every row as it is shown or reused.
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

public class TopicAdapter extends SimpleRecyclerAdapter<TopicModel,TopicAdapter.ViewHolder> {

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic,parent,false));
    }


    public class ViewHolder extends AbstractViewHolder<TopicModel> {
        @BindView(R.id.logo)
        WebImageView mLogo;
        @BindView(R.id.desc)
        TextView mDesc;
        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            addClickViewId(R.id.content);
        }

        @Override
        public void bind(TopicModel item) {
            // The cover URL goes to the logo view and the topic's title goes into the desc view.
            mLogo.setImageUrl(item.cover_img);
            mDesc.setText(item.title);
        }
    }
}
