package com.talvonia.app.fragment.myself.setting.about.plugin.share.plugin;

import android.content.Context;
import android.content.Intent;

import com.talvonia.app.fragment.myself.setting.about.plugin.share.bean.ShareBean;

/**
 * 微信分享: hands the share to the WeChat app (com.tencent.mm) as a plain text ACTION_SEND.
 * Scene 0 shares to a chat with the WeChat link, scene 1 to Moments (朋友圈) with the friends link.
 */
public class ShareToWeChat {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	private Context mContext;

	public ShareToWeChat(Context context) {
		this.mContext = context;
	}

	/**
	 * 分享到微信
	 *
	 * @param shareInfo 分享内容
	 * @param scene 0 聊天, 1 朋友圈
	 */
	public void share(ShareBean shareInfo, int scene) {
		String url = scene == 1 ? shareInfo.getShareUrlForFriends() : shareInfo.getShareUrlForWeChat();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(WECHAT_PACKAGE);
		intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getShareTitle());
		intent.putExtra(Intent.EXTRA_TITLE, shareInfo.getShareTitle());
		intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getShareText() + " " + url);
		// The context is the application context, which needs a new task to start an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
