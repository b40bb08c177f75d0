/*
 * Builds the list of grid items for the no-worries page from string and image resource arrays and
 * an optional list of entities. An empty list gets one default item per resource title. A
 * non-empty list is filtered, matched to local titles and sorted. Either way the list is then
 * padded with blank items until its size is a multiple of three, and every change is made in place
 * on the caller's list.
 */
package com.talvonia.app.fragment.noworries.imps.init;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.talvonia.app.R;
import com.talvonia.app.db.entity.HomeInterfaceEntity;

import java.util.Collections;
import java.util.List;

/**
 * GridView数据初始化
 */
public class InitGridData {

    public void getNoWorriesList(Context context, List<HomeInterfaceEntity> beanList) {
        Resources res = context.getResources();
        String[] mainTitle = res.getStringArray(R.array.main_grid_title);
        int[] mainImage = res.getIntArray(R.array.main_grid_image);
        // Overwrites each slot of the int array with the drawable resource id at that index, so
        // the setters below receive resource ids.
        getImageId(res, mainImage);
        if (beanList.size() == 0) {
            //本地默认数据
            setDefaultList(beanList, mainTitle, mainImage);
        } else {
            //服务器数据
            setDisplayList(beanList, mainTitle, mainImage);
        }
        // Pads using the size after filtering: with 7 items left, 7 % 3 = 1, so two blank items
        // are added and the list holds 9.
        getDefaultItem(beanList, beanList.size());
    }

    /**
     * 获取图标id
     */
    private void getImageId(Resources res, int[] mainImage) {
        TypedArray typedArray = res.obtainTypedArray(R.array.main_grid_image);
        for (int i = 0; i < mainImage.length; i++) {
            int imageId = typedArray.getResourceId(i, 0);
            mainImage[i] = imageId;
        }
        typedArray.recycle();
    }

    /**
     * 本地默认数据
     */
    private void setDefaultList(List<HomeInterfaceEntity> beanList, String[] mainTitle, int[] mainImage) {
        // Needs at least as many image entries as titles; otherwise mainImage[i] goes out of
        // range.
        for (int i = 0; i < mainTitle.length; i++) {
            HomeInterfaceEntity bean = new HomeInterfaceEntity();
            bean.setDefaultTitileName(mainTitle[i]);
            bean.setDefaultImageId(mainImage[i]);
            beanList.add(bean);
        }
    }

    /**
     * 适用服务器数据
     */
    private void setDisplayList(List<HomeInterfaceEntity> beanList, String[] mainTitle, int[] mainImage) {
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {
                if (beanList.get(i).getIsShow() != null && beanList.get(i).getIsShow().equals("0")) {
                    beanList.remove(beanList.get(i));
                    // Steps back after a removal so the item that shifted into index i is checked
                    // too.
                    i--;
                } else if (beanList.get(i).getTitle() != null) {
                    for (int k = 0; k < mainTitle.length; k++) {
                        if (beanList.get(i).getTitle().equals(mainTitle[k])) {
                            beanList.get(i).setDefaultImageId(mainImage[k]);
                            beanList.get(i).setDefaultTitileName(mainTitle[k]);
                        }
                    }
                }
            }
            Collections.sort(beanList);
        }
    }

    /**
     * 获取默认数据补齐条目
     */
    private void getDefaultItem(List<HomeInterfaceEntity> beanList, int len) {
        if (len % 3 != 0) {
            for (int i = 0; i < 3 - len % 3; i++) {
                HomeInterfaceEntity bean = new HomeInterfaceEntity();
                bean.setDefaultImageId(R.drawable.default_white);
                bean.setDefaultTitileName("");
                beanList.add(bean);
            }
        }
    }

}
