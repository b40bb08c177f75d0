/*
 * Declares no methods; the myself model contract is empty.
 */
package com.talvonia.app.fragment.myself.define;

public interface IModelMyself
{
}
