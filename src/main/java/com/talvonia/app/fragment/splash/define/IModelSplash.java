/*
 * Declares the splash model's one call that requests person data.
 */
package com.talvonia.app.fragment.splash.define;

public interface IModelSplash {
	/**下载网上态度用户信息**/
	void iGetPersonInfo();
}
