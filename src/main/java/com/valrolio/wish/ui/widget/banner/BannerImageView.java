/*
 * A LinearLayout that wraps the WebImageView from layout_banner_image and shows an ADModel's image
 * at a given aspect ratio. Each constructor inflates the layout, binds mImageView through
 * ButterKnife and adds the inflated view, so bindModel can be called right after construction.
 */
package com.valrolio.wish.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.model.ADModel;

public class BannerImageView extends LinearLayout {

    private Context context;

    @BindView(R.id.img)
    WebImageView mImageView;

    public BannerImageView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // The layout is inflated with a null parent, so layout params declared on its root are not
        // applied; the view gets this LinearLayout's default params when it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_image,null);
        ButterKnife.bind(this,view);
        this.addView(view);
    }

    public BannerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bindModel(ADModel model,float ratio){
        mImageView.setAspectRatio(ratio);
        mImageView.setImageUrl(model.img_addr);
    }
}
