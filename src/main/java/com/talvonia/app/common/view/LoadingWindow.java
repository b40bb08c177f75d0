/*
 * Shows a centered popup that plays the loading frame animation. It is cancelable by default; when
 * cancelable, the back key dismisses the popup and also finishes the hosting Activity. dismiss
 * closes the window only while it is showing and prints any exception instead of throwing it.
 */
package com.talvonia.app.common.view;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.app.baseframework.view.popupwindow.BasePopupWindow;
import com.talvonia.app.R;

/**
 * 加载的动画
 */
public class LoadingWindow extends BasePopupWindow {
    private ImageView iv_loading;
    private boolean isCancelable;

    public LoadingWindow(Activity activity) {
        // Defaults to cancelable, so the back key handler is installed.
        this(activity, true);
    }

    public LoadingWindow(Activity activity, boolean isCancelable) {
        super(activity);
        this.isCancelable = isCancelable;
    }


    @Override
    public void onShow() {
        setAttr();
        setWindowLength(0,0);
        setContentView(R.layout.layout_picture_item);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(false);

        iv_loading = (ImageView) mRoot.findViewById(R.id.iv_picture);
        iv_loading.setBackgroundResource(R.drawable.loading);
        // R.drawable.loading must be a frame animation, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getBackground();

        if (isCancelable) {
            setbackKeyListener();
        }

        showAtLocation(mRoot, Gravity.CENTER, 0, 0);
        // The animation starts only after the window has been shown.
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        // Any exception from closing the window is printed, not thrown, so callers can call
        // dismiss without checking its state.
        try {
            if (mWindow != null && mWindow.isShowing()) {
                mWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setbackKeyListener() {
        // The root view must be focusable and focused, because only the focused view receives key
        // events.
        mRoot.setFocusable(true);
        mRoot.setFocusableInTouchMode(true);
        mRoot.requestFocus();

        mRoot.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;

                // Back is consumed whether or not the window is showing; when it is showing, the
                // whole Activity is finished, not only the popup.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWindow != null && mWindow.isShowing()) {
                        dismiss();
                        mActivity.finish();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

}
