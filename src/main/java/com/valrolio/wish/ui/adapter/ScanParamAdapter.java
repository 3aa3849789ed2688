/*
 * Shows SceneModel items as chips in the item_search_scan layout and highlights the one passed to
 * setSelectedModel. One field shared by all holders holds the selection. setSelectedModel replaces
 * it and calls notifyDataSetChanged, and bind then compares each row's name with the selected name
 * to choose the white-stroked style or the plain one.
 */
package com.valrolio.wish.ui.adapter;

import android.text.TextUtils;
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
import com.valrolio.wish.model.SceneModel;

public class ScanParamAdapter extends SimpleRecyclerAdapter<SceneModel, ScanParamAdapter.ViewHolder> {

	/**
	 * The selection is compared by name only, so a different SceneModel instance with the same
	 * name counts as selected.
	 */
	private SceneModel selectedModel = null;

	/**
	 * Marks the picked row and rebinds the rows, so the highlight moves to it; null clears it.
	 */
	public void setSelectedModel(SceneModel selectedModel) {
		this.selectedModel = selectedModel;
		notifyDataSetChanged();
	}

	@Override
	protected ViewHolder createHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_scan, parent, false));
	}

	public class ViewHolder extends AbstractViewHolder<SceneModel> {

		@BindView(R.id.name)
		TextView mName;
		@BindView(R.id.content)
		RelativeLayout mContent;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			addClickViewId(R.id.content);
		}

		@Override
		public void bind(SceneModel sceneModel) {
			mName.setText(sceneModel.name);
			if (selectedModel != null) {
				// Example: when the selected name equals this row's name, the row gets
				// bg_black_corner_22_stroke_white and white text, and every other row gets
				// bg_27_corner_22 and color_dd. Two null names also match.
				if (TextUtils.equals(selectedModel.name, sceneModel.name)) {
					mContent.setBackgroundResource(R.drawable.bg_black_corner_22_stroke_white);
					mName.setTextColor(ScanParamAdapter.this.mContext.getResources().getColor(R.color.white));
				} else {
					mContent.setBackgroundResource(R.drawable.bg_27_corner_22);
					mName.setTextColor(ScanParamAdapter.this.mContext.getResources().getColor(R.color.color_dd));
				}
			} else {
				// Both the background and the text color are reset here, since a reused holder may
				// have been styled as selected.
				mContent.setBackgroundResource(R.drawable.bg_27_corner_22);
				mName.setTextColor(ScanParamAdapter.this.mContext.getResources().getColor(R.color.color_dd));
			}
		}
	}
}
