package com.valrolio.wish.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.fresco.FrescoImageRequest;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.base.ui.widget.recyclerview.AbstractViewHolder;
import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.helper.DecimalUtils;
import com.valrolio.wish.model.TempVideoModel;

import e.f.f.d.d_2;
import e.f.f.f.p;

import java.math.BigDecimal;

public class HomeTempAdapter extends SimpleRecyclerAdapter<TempVideoModel, HomeTempAdapter.ViewHolder> {

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_video, parent, false));
    }

    public class ViewHolder extends AbstractViewHolder<TempVideoModel> {

        @BindView(R.id.logo)
        WebImageView mLogo;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.desc)
        TextView mDesc;
        @BindView(R.id.useCount)
        TextView mUseCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            registerSubView(R.id.content);
        }


        @Override
        public void bindData(final TempVideoModel data) {
            mLogo.loadImage(data.cover_img, -1,
                    p.b.g,
                    FrescoImageRequest.CacheChoice.NONE,
                    FrescoImageRequest.RequestLevel.NONE,
                    new d_2() {
                        @Override
                        public void a(String id) {

                        }

                        @Override
                        public void a(String id, @Nullable Object imageInfo) {

                        }

                        @Override
                        public void a(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                            // Match the view's aspect ratio to the loaded image
                            e.f.i.i.f_2 info = (e.f.i.i.f_2) imageInfo;
                            BigDecimal width = new BigDecimal(info.getWidth());
                            BigDecimal height = new BigDecimal(info.getHeight());
                            mLogo.setAspectRatio(Float.parseFloat(DecimalUtils.formatTwoDecimals(width.divide(height, 3, BigDecimal.ROUND_HALF_DOWN))));
                            mLogo.invalidate();
                        }

                        @Override
                        public void b(String id, Object imageInfo) {

                        }

                        @Override
                        public void b(String id, Throwable throwable) {

                        }

                        @Override
                        public void a(String id, Throwable throwable) {

                        }
                    },
                    null,
                    true);
            mTitle.setText(data.title);
            mUseCount.setText(data.used_num + "");
        }




    }

}
