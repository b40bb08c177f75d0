/*
 * Shows each entry of a list of picture paths in the iv_picture image of a grid cell. The literal
 * entry "default" is the add-picture tile and shows the add_picture drawable. Any other entry is
 * treated as an image path and loaded through ImageCacheManager, with the same drawable also
 * passed to that call.
 */
package com.talvonia.app.fragment.myself.setting.about.plugin.feedback.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.view.ViewHolder;
import com.talvonia.app.R;

import java.util.List;

public class PictureAdapter extends AbsCommonAdapter<String> {

    public PictureAdapter(Context context, List<String> lists, int item) {
        super(context, lists, item);
    }

    @Override
    public void convert(ViewHolder holder, String path, int position) {

        ImageView problemPic = (ImageView) holder.getView(R.id.iv_picture);
        if (path.equals("default")) {
            problemPic.setImageResource(R.drawable.add_picture);
        } else {
            ImageCacheManager.getInstance().loadImageUrl(problemPic, path, R.drawable.add_picture);
        }
    }
}
