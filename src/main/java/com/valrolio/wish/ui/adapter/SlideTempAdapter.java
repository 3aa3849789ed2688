/*
 * Feeds a slide list of template videos. Each row holds a video player with its cover, a line with
 * duration and usage, a like counter, a share count, and a panel that is either free or
 * buy-with-price. createHolder inflates the row, and the holder binds its views through
 * ButterKnife and registers four click ids with the base holder. bind resets the player for the
 * item and starts it on its own only at position zero. startPlayback, setLikeState and
 * updatePayState change one part of a shown row without a full rebind.
 */
package com.valrolio.wish.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.recyclerview.AbstractViewHolder;
import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.ui.widget.media.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class SlideTempAdapter extends SimpleRecyclerAdapter<TempVideoModel,SlideTempAdapter.ViewHolder> {
    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still keeps the layout params from the row's XML.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_video,parent,false));
    }
    public class ViewHolder extends AbstractViewHolder<TempVideoModel> {
        @BindView(R.id.video)
        public SampleCoverVideo mVideo;
        @BindView(R.id.hint)
        TextView mHint;
        @BindView(R.id.nameEdit)
        public AppCompatEditText mNameEdit;
        @BindView(R.id.freeLay)
        LinearLayout mFreeLay;
        @BindView(R.id.buyLay)
        LinearLayout mBuyLay;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.like)
        ImageView mLike;
        @BindView(R.id.likeNum)
        TextView mLikeNum;
        @BindView(R.id.shareNum)
        TextView mShareNum;
        public ViewHolder(View root) {
            super(root);
            // Fills the @BindView fields. bind and the other holder methods read these fields, so
            // this must run first.
            ButterKnife.bind(this, root);
            // Registers the action, buy panel, share and like ids with the base holder as click
            // targets.
            addClickViewId(R.id.action);
            addClickViewId(R.id.buyLay);
            addClickViewId(R.id.share);
            addClickViewId(R.id.like);//点赞按钮
        }
        /**
         * Refreshes only the free/buy panel after a purchase, without resetting the player the way
         * bind would. It must stay in step with the same branch in bind.
         */
        public void updatePayState(TempVideoModel item){
            if(item.isFree()){
                mFreeLay.setVisibility(View.VISIBLE);
                mBuyLay.setVisibility(View.GONE);
            }else{
                mFreeLay.setVisibility(item.is_buy ? View.VISIBLE : View.GONE);
                mBuyLay.setVisibility(!item.is_buy ? View.VISIBLE : View.GONE);
                mPrice.setText(item.price + "福豆购买");
            }
        }
        public void startPlayback(){
            // Taps the player's start button in code, the same path bind uses for the first row.
            // The player must already be set up by bind.
            mVideo.getStartButton().performClick();
        }
        @Override
        public void bind(TempVideoModel item) {
            // The player controls are set again on every bind because a recycled holder may still
            // carry settings from another item.
            mVideo.getTitleTextView().setVisibility(View.GONE);
            mVideo.getBackButton().setVisibility(View.GONE);
            mVideo.getFullscreenButton().setVisibility(View.GONE);
            mVideo.setIsTouchWiget(true);
            // A new callback replaces the old one on each bind. When playback ends on its own, the
            // callback releases the player.
            mVideo.setVideoAllCallBack(new GSYSampleCallBack(){
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    mVideo.release();
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                }
            });
            mVideo.loadCoverImage(item.cover_img,  -1);
            // Releasing before setUp drops any playback left over from the item this recycled
            // holder showed before. The title passed to setUp is empty because the title view is
            // hidden above.
            mVideo.release();
            mVideo.setUp(item.video_addr,true,"");
            // getAdapterPosition is 0 only for the first row, so only that row starts on its own.
            // Other rows wait for startPlayback or a tap.
            if(getAdapterPosition()==0){
                mVideo.getStartButton().performClick();//自动播放首个
            }
            // Duration and usage count share one line, separated by spaces.
            mHint.setText("时长："+item.duration+"    使用量："+item.used_num);
            mContent.setText(item.title);
            mLikeNum.setText(item.like_num);
            mShareNum.setText(item.getShareNum());
            mLike.setImageResource(item.is_like ? R.drawable.icon_like_h : R.drawable.icon_like);
            // Example: a paid item with is_buy false shows the buy panel with its price and hides
            // the free panel. With is_buy true the free panel shows instead. A free item always
            // shows the free panel.
            if(item.isFree()){
                mFreeLay.setVisibility(View.VISIBLE);
                mBuyLay.setVisibility(View.GONE);
            }else{
                mFreeLay.setVisibility(item.is_buy ? View.VISIBLE : View.GONE);
                mBuyLay.setVisibility(!item.is_buy ? View.VISIBLE : View.GONE);
                mPrice.setText(item.price + "福豆购买");
            }
        }

        /**
         * Updates the like icon and count after a like toggle without calling bind, which would
         * release and set up the player again.
         */
        public void setLikeState(boolean isLike, String num){
            mLike.setImageResource(isLike ? R.drawable.icon_like_h : R.drawable.icon_like);
            mLikeNum.setText(num);
        }

    }
}
