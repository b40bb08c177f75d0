/*
 * Web screen whose loadUrl override leaves the given WebView untouched.
 */
package com.talvonia.app.common.web;

import android.webkit.WebView;

import com.app.baseframework.web.WebActivity;

public class OperationWeb extends WebActivity {

	@Override 
    protected void loadUrl(WebView wv) {
    	
    }
}
