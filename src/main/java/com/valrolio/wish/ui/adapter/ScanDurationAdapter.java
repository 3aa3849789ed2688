/*
 * Shows ScanDurationModel items as chips and highlights the one chosen through setSelectedModel.
 * setSelectedModel stores the selection and redraws every row. bind then compares each row's value
 * with the selected one to choose either the highlighted style or the plain background and text
 * color.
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
import com.valrolio.wish.model.ScanDurationModel;

public class ScanDurationAdapter extends SimpleRecyclerAdapter<ScanDurationModel, ScanDurationAdapter.ViewHolder> {

	/**
	 * Null means no row is highlighted. Matching is by the value text, not by object identity.
	 */
	private ScanDurationModel selectedModel = null;

	/**
	 * Marks the picked row and rebinds the rows, so the highlight moves to it; null clears it.
	 */
	public void setSelectedModel(ScanDurationModel selectedModel) {
		this.selectedModel = selectedModel;
		notifyDataSetChanged();
	}

	@Override
	protected ViewHolder createHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_scan, parent, false));
	}

	public class ViewHolder extends AbstractViewHolder<ScanDurationModel> {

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
		public void bind(ScanDurationModel scanDurationModel) {
			mName.setText(scanDurationModel.value);
			if (selectedModel != null) {
				// TextUtils.equals treats two null values as equal, so a selected model with a
				// null value highlights every row whose value is null. Rows that share the same
				// value are all highlighted.
				if (TextUtils.equals(selectedModel.value, scanDurationModel.value)) {
					mContent.setBackgroundResource(R.drawable.bg_black_corner_22_stroke_white);
					mName.setTextColor(ScanDurationAdapter.this.mContext.getResources().getColor(R.color.white));
				} else {
					mContent.setBackgroundResource(R.drawable.bg_27_corner_22);
					mName.setTextColor(ScanDurationAdapter.this.mContext.getResources().getColor(R.color.color_dd));
				}
			} else {
				// The plain style is set explicitly in each non-matching case because a recycled
				// holder may still carry the highlight from an earlier row.
				mContent.setBackgroundResource(R.drawable.bg_27_corner_22);
				mName.setTextColor(ScanDurationAdapter.this.mContext.getResources().getColor(R.color.color_dd));
			}
		}
	}
}
