/*
 * Forwards each TextWatcher callback to one ITextWatcherListener and adds the integer tag given at
 * construction, so a single listener can serve several text fields and tell them apart.
 */
package com.talvonia.app.common.tools;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvonia.app.common.base.define.ITextWatcherListener;

public class BaseTextWatcher implements TextWatcher
{
    /**
     * Must be non-null, since each of the three callbacks calls it directly.
     */
    private  ITextWatcherListener mListener;
    private  int mTag;
    
    public BaseTextWatcher(int tag, ITextWatcherListener listener)
    {
        this.mTag = tag;
        this.mListener = listener;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        mListener.afterTextChanged(s, mTag);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        mListener.beforeTextChanged(s, start, count, after, mTag);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        mListener.onTextChanged(s, start, before, count, mTag);
    }
}
