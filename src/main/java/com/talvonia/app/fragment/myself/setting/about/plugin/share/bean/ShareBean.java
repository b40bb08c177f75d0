/*
 * Holds one share's content: a title, text, a bitmap, the path of a local image file, and a
 * separate target URL for QQ, WeChat chat, WeChat moments and SMS. ShareActivity fills it once,
 * and the share helpers only read it. The fields are public, so the getters and setters are not
 * the only way in.
 */
package com.talvonia.app.fragment.myself.setting.about.plugin.share.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public Bitmap shareBitmip;
	public String shareText;
	public String shareTitle;
	/**
	 * ShareToQQ sends this as imageLocalUrl, so it should name an existing file; ShareActivity
	 * writes the file before it sets this path.
	 */
	public String imgPath;
	public String shareUrlForQQ;
	public String shareUrlForWeChat;
	public String shareUrlForFriends;
	public String shareUrlForSMS;
	
	public String getShareUrlForQQ() {
		return shareUrlForQQ;
	}


	public void setShareUrlForQQ(String shareUrlForQQ) {
		this.shareUrlForQQ = shareUrlForQQ;
	}


	public String getShareUrlForWeChat() {
		return shareUrlForWeChat;
	}


	public void setShareUrlForWeChat(String shareUrlForWeChat) {
		this.shareUrlForWeChat = shareUrlForWeChat;
	}


	public String getShareUrlForFriends() {
		return shareUrlForFriends;
	}


	public void setShareUrlForFriends(String shareUrlForFriends) {
		this.shareUrlForFriends = shareUrlForFriends;
	}


	public String getShareUrlForSMS() {
		return shareUrlForSMS;
	}


	public void setShareUrlForSMS(String shareUrlForSMS) {
		this.shareUrlForSMS = shareUrlForSMS;
	}


	public String getImgPath() {
		return imgPath;
	}


	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}


	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public Bitmap getShareBitmip() {
		return shareBitmip;
	}

	public void setShareBitmip(Bitmap shareBitmip) {
		this.shareBitmip = shareBitmip;
	}

}
