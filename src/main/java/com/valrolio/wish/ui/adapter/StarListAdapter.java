/*
 * Shows a list of stars, each row with an avatar, name, like count, a set of tag labels and a
 * short description. The holder binds its views through ButterKnife and registers the content
 * container as its only click id. bind copies the model's fields into the views each time a row is
 * shown or recycled, replacing whatever the previous item left.
 */
package com.valrolio.wish.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.base.ui.widget.recyclerview.AbstractViewHolder;
import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.model.StarModel;

public class StarListAdapter extends SimpleRecyclerAdapter<StarModel,StarListAdapter.ViewHolder> {
    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star,parent,false));
    }
    public class ViewHolder extends AbstractViewHolder<StarModel> {
        @BindView(R.id.header)
        WebImageView mLogo;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.likeNum)
        TextView mLikeNum;
        @BindView(R.id.tags)
        LabelsView mTags;
        @BindView(R.id.desc)
        TextView mDesc;
        @BindView(R.id.content)
        LinearLayout content;
        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            // Only the whole content container is registered, so a tap anywhere inside it reports
            // the same id.
            addClickViewId(R.id.content);
        }

        @Override
        public void bind(StarModel item) {
            mLogo.setImageUrl(item.avatar);
            mName.setText(item.star_name);
            // The label background is applied again on every bind, before the labels are replaced
            // with this star's tags from getTags.
            mTags.setLabelBackgroundResource(R.drawable.bg_tran30_white_corner_10);
            mTags.setLabels(item.getTags());
            mLikeNum.setText(item.like_num);
            mDesc.setText(item.brief);
        }
    }
}
