package com.pritania.adapter;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 我的页轮播：每页一张本地图片（mipmap id）
 */
public class MineBannerAdapter extends BannerImageAdapter<Integer> {

    /**
     * Each entry is a mipmap resource id.
     */
    public MineBannerAdapter(List<Integer> mipmapIds) {
        super(mipmapIds);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        // data is a resource id and is set directly, with no image loading.
        holder.imageView.setImageResource(data);
    }
}
