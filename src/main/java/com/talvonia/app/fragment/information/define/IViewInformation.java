/*
 * Declares no methods; the information view contract is empty.
 */
package com.talvonia.app.fragment.information.define;

public interface IViewInformation
{
}
