package com.talvonia.app.fragment.information.define;

/**
 * Declares no methods, so implementers take on no obligations.
 */
public interface IViewInformation
{
}
