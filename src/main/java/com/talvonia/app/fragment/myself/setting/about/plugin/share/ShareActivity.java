/*
 * Builds a share screen offering SMS, QQ, WeChat chat and WeChat moments for one fixed
 * recommendation. onCreate runs initData, which fills a ShareBean with a title, text, a bitmap, a
 * URL for each channel and a cached image file, and then initView, which wires click handlers only
 * for targets whose app is installed. onClick sends each tap to an SMS intent or to the
 * ShareToWeChat and ShareToQQ helpers, and all of them read the same mShareInfo.
 */
package com.talvonia.app.fragment.myself.setting.about.plugin.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.ApkUtil;
import com.app.baseframework.util.BitmapUtil;
import com.app.baseframework.util.FileUtil;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.fragment.myself.setting.about.plugin.share.bean.ShareBean;
import com.talvonia.app.fragment.myself.setting.about.plugin.share.plugin.ShareToQQ;
import com.talvonia.app.fragment.myself.setting.about.plugin.share.plugin.ShareToWeChat;
import com.tencent.tauth.Tencent;

/**
 * 分享的主页面 
 */
@ActivityFinder(R.layout.activity_share)
public class ShareActivity extends BaseTalvoniaActivity implements View.OnClickListener {
	private static final String APP_ID = "YOUR_QQ_APP_ID";
	/**
	 * Created in initData; onActivityResult hands activity results to it.
	 */
	private Tencent tencent;
	@ViewFinder(R.id.tv_center_title)
	private TextView tvCenterTitle;
	@ViewFinder(R.id.tv_left_title)
	private TextView tvLeftTitle;
	@ViewFinder(R.id.ll_share_to_sms)
	private LinearLayout llShareToSMS;
	@ViewFinder(R.id.ll_share_to_qq)
	private LinearLayout llShareToQQ;
	@ViewFinder(R.id.ll_share_to_wechat)
	private LinearLayout llShareToWechat;
	@ViewFinder(R.id.ll_share_to_friends)
	private LinearLayout llShareToFriends;
	
	@ViewFinder(R.id.sms)
	private ImageView ivSms;
	@ViewFinder(R.id.qq)
	private ImageView ivQQ;
	@ViewFinder(R.id.friends)
	private ImageView ivFriends;
	@ViewFinder(R.id.wechat)
	private ImageView ivWechat;

	
	private Context mContext;
	private ShareBean mShareInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData runs before initView, so mShareInfo is ready before any click listener exists.
		initData();
		initView();
	}

	private void initView() {
		tvCenterTitle.setText("向朋友推荐惠税无忧");
		tvLeftTitle
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_arrow));// 返回箭头
		tvLeftTitle.setOnClickListener(this);
		
		// Without QQ installed, the row gets the qq_clickable_false drawable and no listener, so
		// tapping it does nothing; SMS is always wired.
		if(!ApkUtil.checkApkExist("com.tencent.mobileqq")){
			ivQQ.setImageDrawable(getResources().getDrawable(R.drawable.qq_clickable_false));
		}else{
			llShareToQQ.setOnClickListener(this);
		}
		
		llShareToSMS.setOnClickListener(this);
		
		// Both WeChat rows hang on one package check, so they are enabled or disabled together.
		if(!ApkUtil.checkApkExist("com.tencent.mm")){
			ivFriends.setImageDrawable(getResources().getDrawable(R.drawable.friends_clickable_false));
			ivWechat.setImageDrawable(getResources().getDrawable(R.drawable.wechat_clickable_false));
		}else{
			llShareToFriends.setOnClickListener(this);
			llShareToWechat.setOnClickListener(this);
		}
	}

	private void initData() {
		mContext = this;
		mShareInfo = new ShareBean();

		tencent = Tencent.createInstance(APP_ID, getApplicationContext());
		
		final Bitmap bit = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.share_img);// 本地缓存图片
		Resources res = getResources();
		mShareInfo.setShareTitle(res.getString(R.string.share_title));
		mShareInfo.setShareBitmip(bit);
		mShareInfo.setShareText(res.getString(R.string.share_description));
		// Each URL is the same host prefix joined to the channel's own string resource, so each
		// channel can point to a different path.
		mShareInfo.setShareUrlForQQ("http://203.0.113.10"+res.getString(R.string.share_url_for_qq));
		mShareInfo.setShareUrlForFriends("http://203.0.113.10"+res.getString(R.string.share_url_for_friends));
		mShareInfo.setShareUrlForWeChat("http://203.0.113.10"+res.getString(R.string.share_url_for_wechat));
		mShareInfo.setShareUrlForSMS("http://203.0.113.10"+res.getString(R.string.share_url_for_sms));

		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Talvonia/imagecache/";
		String fileName = "qqShareImg.png";
		// The image is written only when the file is absent, so later visits reuse it; the path
		// stored below is what ShareToQQ sends as its local image.
		if (!FileUtil.isFileExist(path + fileName)) {
			BitmapUtil.saveImageToLocal(bit, fileName, path); // 保证分享图片在缓存文件中存在
		}

		mShareInfo.setImgPath(path + fileName);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left_title:
			finish();
			break;
		case R.id.ll_share_to_sms:// 点击短信图标
			sendSMS();						
			break;
		case R.id.ll_share_to_wechat:// 点击微信图标
			// The chat and moments cases differ only in the int passed to share: 0 here and 1 for
			// moments.
			ShareToWeChat shareToWeChat = new ShareToWeChat(getApplicationContext());
			shareToWeChat.share(mShareInfo, 0);
			break;
		case R.id.ll_share_to_friends:// 点击朋友圈图标
			ShareToWeChat shareToWeChat1 = new ShareToWeChat(
					getApplicationContext());
			shareToWeChat1.share(mShareInfo, 1);			
			break;
		case R.id.ll_share_to_qq:// 点击QQ图标			
			// A new helper, and with it a new Tencent instance, is built on every tap; it gets
			// this activity rather than the application context.
			ShareToQQ shareToQQ = new ShareToQQ(this);  
			shareToQQ.onClickShare(mShareInfo);			
			break;
		}
	}

	/**
	 *   短信分享
	 */
	private void sendSMS() {			
	    // No recipient follows smsto:, so the messaging app opens with the recipient left for the
	    // user to fill in.
	    Uri smsToUri = Uri.parse("smsto:");
	    
	    // The parts are joined with commas, e.g. title A, text B and url U give A,B,下载地址：U.
	    StringBuilder sb = new StringBuilder(mShareInfo.getShareTitle());
	    sb.append(",");
	    sb.append(mShareInfo.getShareText());
	    sb.append(",下载地址：");
	    sb.append(mShareInfo.getShareUrlForSMS());
	    
	    
	    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
	    // Messaging apps read sms_body to prefill the message text.
	    intent.putExtra("sms_body", sb.toString());
	    startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// tencent is null only if initData has not run.
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	

	
}
