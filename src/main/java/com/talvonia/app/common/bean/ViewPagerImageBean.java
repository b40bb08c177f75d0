package com.talvonia.app.common.bean;

/**
 * One advert page: a picture URL (null shows only the local image) and a local fallback image.
 */
public class ViewPagerImageBean {

	private String urlImage;

	private int localImage;

	public String getUrlImage() {
		return urlImage;
	}

	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}

	public int getLocalImage() {
		return localImage;
	}

	public void setLocalImage(int localImage) {
		this.localImage = localImage;
	}

}
