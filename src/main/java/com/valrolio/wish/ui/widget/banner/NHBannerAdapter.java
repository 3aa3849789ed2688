/*
 * Supplies ViewPager pages in two modes. With no views list, each page is a new WebImageView that
 * loads the MediaModel at that position. After setViewsAndData, each page is the caller's view at
 * that position, bound and made clickable through the BannerCallback. The page count always comes
 * from items, and POSITION_NONE makes each notifyDataSetChanged destroy and recreate every page.
 */
package com.valrolio.wish.ui.widget.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.model.MediaModel;

import com.facebook.drawee.generic.RoundingParams;

import java.util.List;

public class NHBannerAdapter extends PagerAdapter {

    private List<?> items;
    private List<? extends View> views;
    private BannerCallback callback;

    public void setData(List<MediaModel> models) {
        this.items = models;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // setData leaves views unchanged, so once setViewsAndData has run, later setData calls
        // still build pages from views.
        if(views==null){
            return createWebItem(container,position);
            // 暂时不考虑网络图片与view混合轮播的情况
        }else{
            return createViewItem(container,position);
        }
    }

    private View createViewItem(@NonNull ViewGroup container, int position){
        if(views!=null && position<views.size()) {
            View view = views.get(position);
            Object item = null;
            if(items!=null && position<items.size()){
                item = items.get(position);
            }
            if(callback!=null){
                callback.bindItem(view,item,position);
                // Copied into an effectively final local so the lambda can capture it. item is
                // null when items is shorter than views, which BannerCallback.onItemClick allows
                // with @Nullable.
                Object clickItem = item;
                view.setOnClickListener(v -> callback.onItemClick(view,clickItem,position));
            }

            // A view can be added only while it has no parent; destroyItem removing it is what
            // lets the same view be shown again after a rebuild.
            container.addView(view);
            return view;
        }
        return null;
    }


    public Object getItem(int position){
        if(items!=null && items.size()>position){
            return items.get(position);
        }
        return null;
    }

    private WebImageView createWebItem(@NonNull ViewGroup container, int position){
        WebImageView view = new WebImageView(container.getContext());
        if(view.getHierarchy().getRoundingParams() == null){
            new RoundingParams(); // 创建的对象未被使用
        }
        MediaModel mediaModel = null;
        if(items!=null && position<items.size()){
            Object object = items.get(position);
            if(object instanceof MediaModel){
                mediaModel = (MediaModel) object;
            }else{
                // Any item that is not a MediaModel throws, so in this mode items must hold only
                // MediaModel objects.
                throw new RuntimeException("object must be MediaModel");
            }
            view.loadImage(mediaModel.url,0,null);
            view.setTag(mediaModel);
            container.addView(view);
        }else{
            return null;
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;  // 标记其不可复用
    }

    public void setViewsAndData(@NonNull List<? extends View> views, @NonNull List<?> objects, BannerCallback callback) {
        if(views==null){
            throw new RuntimeException("views can't be empty");
        }
        this.views = views;
        this.items = objects;
        this.callback = callback;
        notifyDataSetChanged();
    }

    public View getView(int pos){
        if(views!=null && views.size()>pos){
            return views.get(pos);
        }
        return null;
    }
}
