/*
 * Lists CaseModel items as rows inflated from item_made_case that show only a cover image.
 * createHolder inflates the row, the ViewHolder constructor binds mLogo, and bind loads cover_img
 * into it for each row shown or reused.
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

public class MadeCaseAdapter extends SimpleRecyclerAdapter<CaseModel, MadeCaseAdapter.ViewHolder> {

	@Override
	protected ViewHolder createHolder(ViewGroup parent, int viewType) {
		// Passing false for attachToRoot leaves attaching the row to the RecyclerView, while
		// parent still supplies the layout params.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_made_case, parent, false));
	}

	public class ViewHolder extends AbstractViewHolder<CaseModel> {

		@BindView(R.id.logo)
		WebImageView mLogo;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			addClickViewId(R.id.content);
		}

		@Override
		public void bind(CaseModel caseModel) {
			mLogo.setImageUrl(caseModel.cover_img);
		}
	}
}
