/*
 * Lists TempVideoModel items as tiles with a cover image and a nickname. When video_status is 1,
 * the tile instead shows the cover overlay and the loading text. Because holders are reused, bind
 * sets the visibility of all three toggled views in both branches, so a tile never keeps the state
 * of an earlier item. mLogo always gets cover_img, whatever the status.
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
import com.valrolio.wish.model.TempVideoModel;

public class MyWishAdapter extends SimpleRecyclerAdapter<TempVideoModel, MyWishAdapter.ViewHolder> {

	@Override
	protected ViewHolder createHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_video_my_wish, parent, false));
	}

	public class ViewHolder extends AbstractViewHolder<TempVideoModel> {

		@BindView(R.id.logo)
		WebImageView mLogo;
		@BindView(R.id.cover)
		WebImageView mCover;
		@BindView(R.id.name)
		TextView mName;
		@BindView(R.id.loading)
		TextView mLoadingFlag;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			addClickViewId(R.id.content);
		}

		@Override
		public void bind(TempVideoModel videoModel) {
			mLogo.setImageUrl(videoModel.cover_img);
			mName.setText(videoModel.nickname);
			// Any video_status other than 1 takes the else branch and shows the name.
			if (videoModel.video_status == 1) {
				mCover.setVisibility(View.VISIBLE);
				mLoadingFlag.setVisibility(View.VISIBLE);
				mName.setVisibility(View.GONE);
			} else {
				mCover.setVisibility(View.GONE);
				mLoadingFlag.setVisibility(View.GONE);
				mName.setVisibility(View.VISIBLE);
			}
		}
	}
}
