/*
 * Shows ActorModel items as rows inflated from item_actor, each with a cover image, stage name,
 * introduction, price and a row of type labels. createHolder builds a ViewHolder whose constructor
 * binds the child views before any bind call. bind then writes one model into those views each
 * time a row is shown or reused.
 */
package com.valrolio.wish.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.base.ui.widget.recyclerview.AbstractViewHolder;
import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.model.ActorModel;

public class MadeActorAdapter extends SimpleRecyclerAdapter<ActorModel, MadeActorAdapter.ViewHolder> {

	@Override
	protected ViewHolder createHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actor, parent, false));
	}

	public class ViewHolder extends AbstractViewHolder<ActorModel> {

		@BindView(R.id.logo)
		WebImageView mLogo;
		@BindView(R.id.name)
		TextView mName;
		@BindView(R.id.desc)
		TextView mDesc;
		@BindView(R.id.price)
		TextView mPrice;
		@BindView(R.id.actType)
		LabelsView mActType;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			addClickViewId(R.id.content);
		}

		@Override
		public void bind(ActorModel actorModel) {
			mLogo.setImageUrl(actorModel.cover_img);
			mName.setText(actorModel.stage_name);
			mDesc.setText(actorModel.introduce);
			// The price is shown as text followed by two spaces and a fixed suffix.
			mPrice.setText(actorModel.act_price + "  起");
			mActType.setLabels(actorModel.getTypes(), new LabelsView.LabelTextProvider() {
				@Override
				public CharSequence getLabelText(TextView label, int position, Object data) {
					String typeName = (String) data;
					// Labels alternate backgrounds by position: 0, 2 and 4 get bg_msg_tag_1, and 1
					// and 3 get bg_msg_tag_2. The cast above assumes every element returned by
					// getTypes is a String.
					label.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_msg_tag_1 : R.drawable.bg_msg_tag_2);
					return typeName;
				}
			});
		}
	}
}
