/*
 * Shows recharge rules as a list, one item_recharge_rule row per RechargeRuleModel. createHolder
 * inflates a row and wraps it in a ViewHolder. The holder binds its text views when it is created
 * and registers R.id.content as its click target. bind fills the row's title and price texts from
 * a rule.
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
import com.valrolio.wish.model.RechargeRuleModel;

/**
 * Recharge rules: coins and price, the whole row as the click target.
 */
public class RechargeRuleAdapter extends SimpleRecyclerAdapter<RechargeRuleModel, RechargeRuleAdapter.ViewHolder> {

	@Override
	protected ViewHolder createHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent for its layout params but not attached (false), because
		// RecyclerView attaches rows itself.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_rule, parent, false));
	}

	public class ViewHolder extends AbstractViewHolder<RechargeRuleModel> {

		@BindView(R.id.title)
		TextView mTitle;
		@BindView(R.id.price)
		TextView mPrice;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			addClickViewId(R.id.content);
		}

		@Override
		public void bind(RechargeRuleModel rule) {
			mTitle.setText(rule.fudou_title);
			mPrice.setText(rule.price_title);
		}
	}
}
