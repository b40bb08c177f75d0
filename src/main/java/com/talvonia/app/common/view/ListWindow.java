/*
 * Shows a popup at the bottom of the screen listing strings in a ListView. onShow builds the
 * window, fills the list with ListWindowAdapter and the given data, sizes it with setHeight, and
 * then shows it. setHeight measures every row and limits the list's height to three rows plus
 * their dividers, so longer lists scroll inside that space.
 */
package com.talvonia.app.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.baseframework.view.popupwindow.BasePopupWindow;
import com.talvonia.app.R;
import com.talvonia.app.fragment.myself.myinfo.adapter.ListWindowAdapter;

import java.util.List;

/**
 * 三个以上的公司和岗位 选择框
 */
public class ListWindow extends BasePopupWindow{
    private ListView lvCompanyJob;
    private List<String> data;
    
    public ListWindow(View anchor,List<String> data,Activity activity) {
        super(anchor,activity);
        this.data = data;
    }

    @Override
    public void onShow() {
        setAttr();
        setWindowLength(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        setContentView(R.layout.layout_listview);
        
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(false);
        
        lvCompanyJob = (ListView) mRoot.findViewById(R.id.lv_company_job);
        
        ListWindowAdapter adapter = new ListWindowAdapter(anchor.getContext(), data, R.layout.layout_company_item);
        lvCompanyJob.setAdapter(adapter);
        
        // Must run after setAdapter, because setHeight reads the rows from the list's adapter.
        setHeight(lvCompanyJob);
        
        lvCompanyJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
            }
        });
        
        showAtLocation(mRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    /**
     * 定义ListView的高度，最多显示三项
     * 
     * @param lv
     */
    private void setHeight(ListView lv) {
        Adapter lvAdapter = lv.getAdapter();
        
        int adaptCount = lvAdapter.getCount();
        
        int totalHeight = 0;
        int itemHeight = 0;
        
        //循环加载每一项高度
        for (int i = 0; i < adaptCount; i++) {
            // Each row is built and measured with measure(0, 0), which means unspecified width and
            // height, so each row reports its natural size.
            View temp = lv.getAdapter().getView(i, null, lv);
            temp.measure(0, 0);
            totalHeight += temp.getMeasuredHeight();
            // Keeps the height of the last row measured, which serves as the row height for the
            // three-row cap below.
            itemHeight = temp.getMeasuredHeight();
        }
        
        // n rows have n - 1 dividers between them.
        totalHeight = totalHeight + (lv.getDividerHeight() * (adaptCount - 1));
        // Cap of three rows plus the two dividers between them.
        itemHeight = itemHeight * 3 + (lv.getDividerHeight() * 2);
        
        ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
        // Uses the smaller height: with 40 px rows and 1 px dividers, 5 items give total 204 and
        // cap 122, so 122; 2 items give 81, which is under the cap, so 81.
        layoutParams.height = itemHeight > totalHeight ? totalHeight : itemHeight;
        lv.setLayoutParams(layoutParams);
    }
}
