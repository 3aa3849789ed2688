/*
 * Lists RecordModel entries as rows from item_record showing a title, an add time and the fudou
 * value as text. createHolder inflates a row, the ViewHolder constructor binds its three
 * TextViews, and bind copies the three model fields into them each time the row is shown.
 */
package com.valrolio.wish.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.recyclerview.AbstractViewHolder;
import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.model.RecordModel;

public class RecordAdapter extends SimpleRecyclerAdapter<RecordModel, RecordAdapter.ViewHolder> {

	@Override
	protected ViewHolder createHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
	}

	public class ViewHolder extends AbstractViewHolder<RecordModel> {

		@BindView(R.id.title)
		TextView mTitle;
		@BindView(R.id.time)
		TextView mTime;
		@BindView(R.id.fudou)
		TextView mFudou;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			addClickViewId(R.id.content);
		}

		@Override
		public void bind(RecordModel recordModel) {
			mTitle.setText(recordModel.title);
			mTime.setText(recordModel.add_time);
			// No formatting is applied; each field goes to setText exactly as the model stores it.
			mFudou.setText(recordModel.fudou);
		}
	}
}
