/*
 * Shows an image given by path in a shape view and, on save, writes the view's bitmap to storage
 * and returns the new path to the caller. The source path comes in under "INTENT_KEY_FIRST" and
 * the saved path goes back under the same key; cancel finishes without a result. The bitmap is
 * decoded in onCreate, attached in onResume and recycled in onDestroy.
 */
package com.talvonia.app.system.personinfo.plugin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.baseframework.manager.ImageStorageManager;
import com.app.baseframework.util.BitmapUtil;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.view.ShapeImageView;

import java.util.UUID;

public class ProtraitShapeActivity extends BaseTalvoniaActivity implements
        View.OnClickListener {

    private ShapeImageView mSIV;
    private RelativeLayout relative_confirm;
    private RelativeLayout relative_cancel;

    /**
     * Stays null when the intent has no extras or no path, in which case onResume sets a null
     * bitmap on the view.
     */
    private Bitmap mShowBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myportraitshape);

        initView();
    }

    private void initView() {
        mSIV = (ShapeImageView) findViewById(R.id.siv_portraitshape);
        relative_confirm = (RelativeLayout) findViewById(R.id.relative_portraitshape_save);
        relative_cancel = (RelativeLayout) findViewById(R.id.relative_portraitshape_cancel);

        relative_confirm.setOnClickListener(this);
        relative_cancel.setOnClickListener(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String path = bundle
                    .getString("INTENT_KEY_FIRST");

            if (path != null) {
                mShowBitmap = BitmapUtil.getBitmap(getApplicationContext(),
                        path);
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Setting the bitmap here applies it again on every resume, not only on first creation.
        mSIV.setImageBitmap(mShowBitmap);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // This activity decoded the bitmap, so it recycles it when it is destroyed.
        if (mShowBitmap != null) {
            mShowBitmap.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_portraitshape_save:
                onParseImage();
                break;
            case R.id.relative_portraitshape_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    private void onParseImage() {
        Bitmap mBitmap = mSIV.getBitmap();
        // A random UUID with its dashes removed gives a 32-character hex file name, so repeated
        // saves do not overwrite each other.
        String path = ImageStorageManager.getInstance().saveImageToSDCard(
                mBitmap, "", UUID.randomUUID().toString().replace("-", ""));
        // The bitmap is recycled right after the save call, so saveImageToSDCard must have
        // finished with it by the time it returns.
        mBitmap.recycle();
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_FIRST", path);
        // The caller receives this custom result code rather than RESULT_OK; PersonInfoActivity
        // passes it to its presenter unchanged.
        setResult(628993, intent);
        finish();
    }

}
