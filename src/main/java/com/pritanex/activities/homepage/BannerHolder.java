/*
 * Binds banner items to images: createView builds one CLGlideImageView with a default drawable and
 * stretched scaling, and UpdateUI casts each item to a String and hands it to that same view as
 * its image source.
 */
package com.pritanex.activities.homepage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalbeno.convenientbanner.holder.Holder;
import com.pritanex.base.imageview.CLGlideImageView;
import com.skyours.tourguide.R;

/**
 * banner工具类<br>
 */
public class BannerHolder implements Holder {

    /**
     * Only createView assigns this field, so UpdateUI and loadImage need createView to have run
     * first on this holder.
     */
    private CLGlideImageView bannerImage;

    /**
     * 服务器对应ui转换
     */
    @Override
    public void UpdateUI(Context context, int position, Object data) {
        loadImage(context, position, (String) data);
    }

    /**
     * 加载banner图片
     */
    public void loadImage(Context context, int position, String data) {
        bannerImage.setBitmapSource(data);
    }

    /**
     * 创建banner图片视图
     */
    @Override
    public View createView(Context context) {
        bannerImage = new CLGlideImageView(context);
        bannerImage.setDefaultId(R.drawable.default_chart);
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        return bannerImage;
    }
}
