/*
 * Builds ImageViews for a pager from image beans and sends their clicks to one listener. Each new
 * view's id is its index in the bean list, and the shared click listener passes that id on as the
 * index. setOnSelectItemListener must therefore be called before any view can be clicked.
 */
package com.talvonia.app.common.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.baseframework.manager.ImageCacheManager;
import com.talvonia.app.common.bean.ViewPagerImageBean;

import java.util.ArrayList;
import java.util.List;

public class GetViewPagerImage {
    private Context context;
    private OnSelectItemListener mOnSelectItemListener;

    /**
     * A single instance shared by all views; v.getId() is the bean index set in getNewImageView.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOnSelectItemListener.onSelectItemImage(v, v.getId());
        }
    };

    public GetViewPagerImage(Context context) {
        this.context = context;
    }

    /**
     * 添加广告
     */
    public List<ImageView> getNewImageView(List<ViewPagerImageBean> beanData, List<ImageView> imageViews) {
        // Null inputs become new lists, so a null bean list returns the given list unchanged, or
        // an empty list.
        if (beanData == null) {
            beanData = new ArrayList<ViewPagerImageBean>();
        }

        if (imageViews == null) {
            imageViews = new ArrayList<ImageView>();
        }

        // Views are appended to whatever imageViews already holds, and ids start at 0 on every
        // call, so the second of three new beans gets id 1.
        for (int i = 0; i < beanData.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setId(i);
            setImageView(beanData.get(i), imageView);
            imageViews.add(imageView);

        }
        return imageViews;
    }

    private void setImageView(ViewPagerImageBean bean, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(onClickListener);
        // With a URL, the local resource is passed to the cache loader along with it; without one,
        // the local resource is shown directly.
        if (bean.getUrlImage() != null) {
            ImageCacheManager.getInstance().loadImageUrl(imageView, bean.getUrlImage(), bean.getLocalImage());
        } else {
            imageView.setImageResource(bean.getLocalImage());
        }
    }

    /**
     * 广告监听
     */
    public interface OnSelectItemListener {

        public void onSelectItemImage(View v, int index);

    }

    public void setOnSelectItemListener(OnSelectItemListener mOnSelectItemListener) {
        this.mOnSelectItemListener = mOnSelectItemListener;
    }

}
