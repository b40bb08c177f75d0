/*
 * Shows an image the user can drag and pinch-zoom under a fixed square crop frame, then cuts the
 * framed part out of what the view rendered. The constructor sizes the square from the screen
 * width, and mPointF holds its corner. onDraw paints the gray frame and fills everything around it
 * with black. The inner touch listener edits the shared matrix fields and applies them on each
 * event. getBitmap reads the drawing cache back at the frame's inner edge.
 */
package com.talvonia.app.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.app.baseframework.util.AppUtil;
import com.talvonia.app.R;

/**
 * 自定义带裁剪功能框的ImageView
 */
public class ShapeImageView extends ImageView {
    /**
     * Top-left corner of the crop frame in view pixels, set to (1, 30) in the constructor and read
     * by onDraw and getBitmap.
     */
    private PointF mPointF;
    private Paint mPaint;
    private Paint mBackPaint;
    private Context mContext;
    private int mHeight = 300;
    private int mWidth = 300;
    /**
     * Screen size in pixels; the height has the status bar subtracted and is the bottom edge of
     * the black fill.
     */
    private int mDisplayHeight = 0, mDisplayWidth = 0;
    private Bitmap bitmap;

    @SuppressLint("ClickableViewAccessibility")
    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnTouchListener(new MyTouchListener());

        setScaleType(ScaleType.MATRIX);
        mPointF = new PointF(1, 30);
        mPaint = new Paint();
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(3);

        mBackPaint = new Paint();
        mBackPaint.setColor(getResources().getColor(R.color.black));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplayWidth = wm.getDefaultDisplay().getWidth();
        mDisplayHeight = wm.getDefaultDisplay().getHeight();
        // Replaces the MATRIX type set above; the touch listener switches back to MATRIX on a
        // touch, after copying the center-crop matrix.
        setScaleType(ScaleType.CENTER_CROP);// 设置centerCrop

        // A 1080-pixel-wide screen gives a side of 1078, so with the corner at x = 1 the frame
        // runs from x 1 to 1079.
        mHeight = mDisplayWidth - 2; // 正方形尺寸
        mWidth = mHeight;

        mDisplayHeight -= AppUtil.getStatusBarHeight(mContext);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画边框
        canvas.drawLine(mPointF.x, mPointF.y, mPointF.x + mWidth, mPointF.y,
                mPaint);// 上
        canvas.drawLine(mPointF.x, mPointF.y + mHeight, mPointF.x + mWidth,
                mPointF.y + mHeight, mPaint);// 下
        canvas.drawLine(mPointF.x, mPointF.y, mPointF.x, mPointF.y + mHeight,
                mPaint);// 左
        canvas.drawLine(mPointF.x + mWidth, mPointF.y, mPointF.x + mWidth,
                mPointF.y + mHeight, mPaint);// 右
        // 画裁剪框背景颜色

        canvas.drawRect(mPointF.x, 0f, mPointF.x + mWidth, mPointF.y,
                mBackPaint); // 上
        // Left and right strips span the full height and top and bottom strips only the frame
        // width, so the four rectangles cover the area outside the frame without overlapping.
        canvas.drawRect(mPointF.x, mPointF.y + mHeight, mPointF.x + mWidth,
                mDisplayHeight, mBackPaint);// 下
        canvas.drawRect(0f, 0f, mPointF.x, mDisplayHeight, mBackPaint);// 左
        canvas.drawRect(mPointF.x + mWidth, 0f, mDisplayWidth, mDisplayHeight,
                mBackPaint);// 右
    }

    /**
     * 与onDraw绘制内容对应，返回矩形框范围内图片
     */
    public Bitmap getBitmap() {
        // The cache holds the frame and black fill too, so the crop starts one pixel inside: on a
        // 1080-pixel screen it takes 1077 by 1077 pixels from (2, 31). Bitmap.createBitmap throws
        // IllegalArgumentException if that region runs past the cache.
        this.setDrawingCacheEnabled(true);
        // 从矩形框开始截取图片大小
        bitmap = Bitmap.createBitmap(this.getDrawingCache(),
                (int) mPointF.x + 1, (int) mPointF.y + 1, mWidth - 1,
                mHeight - 1);
        this.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Cuts the same region as getBitmap().
     */
    public Bitmap getBitmap(int maxsize) {
        this.setDrawingCacheEnabled(true);

        bitmap = Bitmap.createBitmap(this.getDrawingCache(),
                (int) mPointF.x + 1, (int) mPointF.y + 1, mWidth - 1,
                mHeight - 1);
        this.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 图片拖动和放大缩小用的矩阵
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    @SuppressLint("ClickableViewAccessibility")
    public class MyTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // 获取图片的状态
            ImageView iv = (ImageView) view;
            iv.setScaleType(ScaleType.MATRIX);

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // 主点按下
                case MotionEvent.ACTION_DOWN:
                    // Starting from the matrix in use keeps the first drag from jumping away from
                    // the center-crop placement.
                    matrix.set(iv.getImageMatrix());
                    savedMatrix.set(matrix);
                    start.set(event.getX(), event.getY());
                    mode = STATUS_DRAG; // 拖拉图片
                    break;
                // 副点按下
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(event);
                    // Zoom starts only above 10 pixels of spacing, which keeps oldDist, later a
                    // divisor, away from tiny values.
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(mid, event);
                        mode = STATUS_ZOOM;
                    }
                    break;
                // 移动事件
                case MotionEvent.ACTION_MOVE:
                    if (mode == STATUS_DRAG) // 图片拖动
                    {
                        matrix.set(savedMatrix);
                        // Down at (100, 200) and now at (130, 180) moves the image by (30, -20).
                        matrix.postTranslate(event.getX() - start.x,
                                event.getY() - start.y);
                    } else if (mode == STATUS_ZOOM) // 图片放大
                    {
                        float newDist = spacing(event);
                        if (newDist > 10f) {
                            matrix.set(savedMatrix);
                            // Fingers 200 pixels apart at pointer-down and 300 now give scale 1.5
                            // about their first midpoint.
                            float scale = newDist / oldDist;
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                    }
                    break;
                // 副点松开
                case MotionEvent.ACTION_POINTER_UP:
                    // After lifting either finger, moves are ignored until the next ACTION_DOWN.
                    mode = STATUS_NONE;
                    break;
            }
            iv.setImageMatrix(matrix);
            return true;
        }
    }

    // 触屏状态
    PointF start = new PointF();

    /**
     * Drag start, finger midpoint and spacing, and mode carry over from one touch event to the
     * next.
     */
    PointF mid = new PointF();
    float oldDist = 1f;
    private static final int STATUS_NONE = 0;
    private static final int STATUS_ZOOM = 2;
    private static final int STATUS_DRAG = 1;

    int mode = STATUS_NONE;

    /**
     * 两点的距离
     */
    @SuppressLint("FloatMath")
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so it is called only while two fingers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两点的中点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

}
