/*
 * Draws indicator dots for a ViewPager and advances it on a timer. getImagePoint rebuilds the dots
 * and posts mRunnable on one Handler. onPageChangeListener, which callers must attach to the
 * pager, highlights the dot for the position modulo the dot count, restarts the delay on each page
 * change, pauses on drag and resumes when idle. mRunnable moves to currentItem + 1 and posts
 * itself again until stopPlay removes it. The dot list, currentItem and the Handler are shared by
 * all three parts.
 */
package com.talvonia.app.common.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvonia.app.R;

import java.util.ArrayList;
import java.util.List;

public class GetViewPagerPoint
{
    private List<ImageView> imagePointList = new ArrayList<ImageView>();
    private LinearLayout llPoint;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * mRunnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Context context;
    private ViewPager homeAdvertising;
    /**
     * Milliseconds between automatic page moves; stays 3000 unless getImagePoint receives a
     * positive time.
     */
    private int defaultPlayTime = 3000;
    /**
     * Updated only in onPageSelected; mRunnable reads it to pick the next page.
     */
    public int currentItem;

    public GetViewPagerPoint(Context context, LinearLayout llPoint, ViewPager homeAdvertising)
    {
        super();
        this.context = context;
        this.llPoint = llPoint;
        this.homeAdvertising = homeAdvertising;
    }

    /**
     * 生成小圆点
     */
    public void getImagePoint(int imageViewSize, int time)
    {
        // A time of zero or less keeps the previous interval.
        if (time > 0)
        {
            defaultPlayTime = time;
        }
        
        // Removes old dots first, so calling this again for a new image count does not add a
        // second set.
        clearView();

        // Only a count of exactly 1 skips dots and auto-play; a count of 0 adds no dots but still
        // starts the timer.
        if (imageViewSize != 1)
        {
            for (int i = 0; i < imageViewSize; i++)
            {
                ImageView mImageView = new ImageView(context);
                if (i == 0)
                {
                    mImageView.setImageResource(R.drawable.selected_point);
                }
                else
                {
                    mImageView.setImageResource(R.drawable.not_selected_point);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Margins in pixels, giving 10 px between neighbouring dots.
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
                llPoint.addView(mImageView, layoutParams);
                imagePointList.add(mImageView);
            }

            timerPostDelayed();
        }
    }

    private void clearView()
    {
        if (llPoint != null)
        {
            llPoint.removeAllViews();
        }

        if (imagePointList != null)
        {
            imagePointList.clear();
        }
    }

    /**
     * 设置广告自动切换
     */
    private void timerPostDelayed()
    {
        mHandler.postDelayed(mRunnable, defaultPlayTime);
    }

    /**
     * 停止广告自动切换
     */
    public void stopPlay()
    {
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * viewpager 状态改变监听器
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
    {

        @Override
        public void onPageSelected(int position)
        {
            // The pending move is removed first, so the delay counts from this selection and not
            // from an earlier post.
            mHandler.removeCallbacks(mRunnable);

            currentItem = position;

            int pointIndex = 0;

            if (imagePointList.size() != 0)
            {
                // Maps pager positions past the dot count back into range: with 4 dots, position 6
                // selects dot 2. With no dots the index stays 0.
                pointIndex = position % imagePointList.size();
            }

            changePoint(pointIndex);

            timerPostDelayed();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            // Dragging stops auto-advance so it does not move the page under the user's finger;
            // returning to idle starts a new delay.
            if (state == ViewPager.SCROLL_STATE_DRAGGING)
            {
                mHandler.removeCallbacks(mRunnable);
            }
            else if (state == ViewPager.SCROLL_STATE_IDLE)
            {
                timerPostDelayed();
            }
        }

        /**
         * 改变小圆点状态
         */
        private void changePoint(int point)
        {
            for (int i = 0; i < imagePointList.size(); i++)
            {
                if (i == point)
                {
                    imagePointList.get(i).setImageResource(R.drawable.selected_point);
                }
                else
                {
                    imagePointList.get(i).setImageResource(R.drawable.not_selected_point);
                }
            }
        }
    };

    /**
     * 图片轮播
     */
    private Runnable mRunnable = new Runnable()
    {

        @Override
        public void run()
        {

            // Moves one page past the last selected page and reschedules itself, so auto-play runs
            // until stopPlay removes its callbacks.
            homeAdvertising.setCurrentItem(currentItem + 1);
            mHandler.postDelayed(mRunnable, defaultPlayTime);
        }
    };
}
