package com.talvonia.app.fragment.myself.define;

/**
 * Declares no methods, so implementers take on no obligations.
 */
public interface IModelMyself
{
}
