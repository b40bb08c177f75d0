package com.talvonia.app.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器: a vertical wheel of strings. The item under the centre line is the selection; it
 * starts on the middle item (index size/2). Drag or fling to move; when the wheel comes to rest it
 * snaps to the nearest item and reports it through {@link onSelectListener}.
 */
public class PickerView extends View {
    /** Rows shown at once; the selected row is the middle one. */
    private static final int VISIBLE_ROWS = 5;
    private static final int MIN_FLING_VELOCITY = 300;
    private static final int STATE_IDLE = 0;
    private static final int STATE_FLING = 1;
    private static final int STATE_SNAP = 2;

    private List<String> mData = new ArrayList<String>();
    private int mSelected;
    /** Pixels the selected row is moved from the centre line, kept within half a row. */
    private float mOffset;
    private float mLastY;
    private int mLastScrollY;
    /** What the scroller is doing: STATE_IDLE, STATE_FLING or STATE_SNAP. */
    private int mState = STATE_IDLE;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private onSelectListener mSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the list with its middle item selected. */
    public void setData(List<String> data) {
        mData = data;
        mSelected = data.size() / 2;
        mOffset = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    private float rowHeight() {
        return (float) getHeight() / VISIBLE_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float centerY = getHeight() / 2f;
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = centerY + i * rowHeight + mOffset;
            // Rows shrink and fade with their distance from the centre line.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            mPaint.setTextSize(rowHeight * (0.3f + 0.2f * scale));
            mPaint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mData.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mState = STATE_IDLE;
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - mLastY);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > MIN_FLING_VELOCITY) {
                    mState = STATE_FLING;
                    mLastScrollY = 0;
                    mScroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    /** Moves the wheel by dy pixels, stepping the selection as rows cross the centre line. */
    private void moveBy(float dy) {
        float rowHeight = rowHeight();
        mOffset += dy;
        while (mOffset > rowHeight / 2 && mSelected > 0) {
            mSelected--;
            mOffset -= rowHeight;
        }
        while (mOffset < -rowHeight / 2 && mSelected < mData.size() - 1) {
            mSelected++;
            mOffset += rowHeight;
        }
        // The wheel stops at the first and last items.
        if ((mSelected == 0 && mOffset > 0) || (mSelected == mData.size() - 1 && mOffset < 0)) {
            mOffset = 0;
            mScroller.forceFinished(true);
        }
        invalidate();
    }

    /** Animates the selected row back onto the centre line. */
    private void snap() {
        mState = STATE_SNAP;
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, -Math.round(mOffset), 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mState == STATE_IDLE) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            moveBy(y - mLastScrollY);
            mLastScrollY = y;
            if (!mScroller.isFinished()) {
                return;
            }
        }
        // A finished fling (or one stopped at an end) snaps; a finished snap reports the selection.
        if (mState == STATE_FLING) {
            snap();
        } else {
            mState = STATE_IDLE;
            mOffset = 0;
            invalidate();
            if (mSelectListener != null) {
                mSelectListener.onSelect(mData.get(mSelected));
            }
        }
    }

    /**
     * 选中回调
     */
    public interface onSelectListener {
        void onSelect(String text);
    }
}
