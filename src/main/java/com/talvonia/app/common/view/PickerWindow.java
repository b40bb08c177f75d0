/*
 * Shows a bottom popup holding a PickerView over a darkened background. Each pick updates the
 * stored string. The complete button passes that string to the callback, then dismisses the
 * window.
 */
package com.talvonia.app.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.app.baseframework.view.popupwindow.BasePopupWindow;
import com.talvonia.app.R;
import com.talvonia.app.common.base.define.ISelectedCallBack;

import java.util.List;

public class PickerWindow extends BasePopupWindow {
    private PickerView mPickerView;
    private Button btnComplete;
    private List<String> data;
    private ISelectedCallBack mSelectedCallBack;
    private String mSelectedStr;

    public PickerWindow(List<String> data, Activity activity, ISelectedCallBack selectCallBack) {
        super(activity);
        this.data = data;
        this.mSelectedCallBack = selectCallBack;
        // Starts at the middle item: 5 items give index 2, and 4 items also give index 2. data
        // must not be empty, or get throws.
        mSelectedStr = data.get(data.size() / 2);
    }

    private PickerView.onSelectListener mSelectListener = new PickerView.onSelectListener() {
        @Override
        public void onSelect(String text) {
            // Keeps the most recent pick; nothing is reported until the complete button is
            // pressed.
            mSelectedStr = text;
        }
    };

    @Override
    public void onShow() {
        setAttr();
        setWindowLength(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        setContentView(R.layout.layout_picker_window);
        btnComplete = (Button) mRoot.findViewById(R.id.btn_complete);
        btnComplete.setOnClickListener(mClickListener);
        mPickerView = (PickerView) mRoot.findViewById(R.id.picker);
        mPickerView.setData(data);
        mPickerView.setOnSelectListener(mSelectListener);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(false);

        // Uses BasePopupWindow's back key handling and background dimming before the window is
        // shown.
        setbackKeyListener();
        backgroundDark();
        showAtLocation(mRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the user never scrolls the picker, the middle item chosen in the constructor is
            // reported.
            mSelectedCallBack.setSelectedText(mSelectedStr);
            // onShow looks the picker up again from the layout, so showing the window again still
            // works.
            mPickerView = null;
            dismiss();
        }
    };

}
