/*
 * Mirrors the three TextWatcher callbacks, each with an extra position argument so that one
 * listener can serve several watched inputs.
 */
package com.talvonia.app.common.base.define;

import android.text.Editable;

/**
 * 带位置信息的文本变化监听
 */
public interface ITextWatcherListener {

	public void onTextChanged(CharSequence s, int start,int before, int count, int position);

	public void beforeTextChanged(CharSequence s, int start,int count, int after, int position);

	public void afterTextChanged(Editable s, int position);
}
