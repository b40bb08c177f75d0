/*
 * Binds HomeInterfaceEntity rows to list items that show an icon, a title and an optional count
 * badge. convert looks up the four item views and passes them to showImage, showTitle and
 * showPoint in turn. Any exception is printed and swallowed, so a failing row keeps whatever was
 * bound before the throw instead of crashing the list.
 */
package com.talvonia.app.fragment.noworries.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.view.ViewHolder;
import com.talvonia.app.R;
import com.talvonia.app.db.entity.HomeInterfaceEntity;

import java.util.List;

public class NoWorriesAdapter extends AbsCommonAdapter<HomeInterfaceEntity> {

	public NoWorriesAdapter(Context context, List<HomeInterfaceEntity> datas, int itemLayoutId) {
		super(context, datas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, HomeInterfaceEntity data, int position) {
		try {
			ImageView image = (ImageView) holder.getView(R.id.iv_heading);
			TextView text = (TextView) holder.getView(R.id.tv_heading);
			TextView tvNumberPoint = (TextView) holder.getView(R.id.tv_title_number_ponit);
			View vPoint = holder.getView(R.id.v_title_ponit);

			showImage(data, image);
			showTitle(data, text);
			showPoint(data, tvNumberPoint, vPoint);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示图片
	 * 
	 * @param data
	 * @param image
	 */
	private void showImage(HomeInterfaceEntity data, ImageView image) {
		// A remote image is loaded only when a URL exists and there is no default title name;
		// otherwise a nonzero local resource id is applied, and an id of 0 leaves the image
		// unchanged.
		if (data.getBttpURL() != null && data.getDefaultTitileName() == null) {// 加载网络图片
			ImageCacheManager.getInstance().loadImageUrl(image, data.getBttpURL(), R.drawable.default_white);
		} else {
			if (data.getDefaultImageId() != 0) {// 加载本地图片
				image.setImageResource(data.getDefaultImageId());
			}
		}
	}

	/**
	 * 显示标题
	 * 
	 * @param data
	 * @param text
	 */
	private void showTitle(HomeInterfaceEntity data, TextView text) {
		// The title wins over the default title name; when both are null, the text is left as it
		// was.
		if (data.getTitle() != null) {
			text.setText(data.getTitle());
		} else if (data.getDefaultTitileName() != null) {
			text.setText(data.getDefaultTitileName());
		}
	}

	/**
	 * 提示信息
	 * 
	 * @param data
	 * @param tvNumberPoint
	 * @param vPoint
	 */
	private void showPoint(HomeInterfaceEntity data, TextView tvNumberPoint, View vPoint) {
		// Both badges are hidden first, so an item view reused from another row never keeps its
		// old badge.
		tvNumberPoint.setVisibility(View.GONE);
		vPoint.setVisibility(View.GONE);
		// Only a count that parses above zero shows a badge: with count 3, showWay 0 shows the
		// number 3, showWay 1 shows the dot, and any other value shows nothing. A non-numeric
		// count throws here and is caught in convert.
		if (data.getCount() != null && (Integer.parseInt(data.getCount()) > 0)) {

			if (data.getShowWay() != null && data.getShowWay().equals("0")) {// 数字提示
				tvNumberPoint.setVisibility(View.VISIBLE);
				tvNumberPoint.setText(data.getCount());
			} else if (data.getShowWay() != null && data.getShowWay().equals("1")) {// 小红点
				vPoint.setVisibility(View.VISIBLE);
			}
		}
	}

}
