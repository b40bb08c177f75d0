/*
 * View callbacks the controller uses for toasts, loading state and success.
 */
package com.talvonia.app.fragment.myself.myinfo.name.define;

public interface IViewChangeName {
	public void iShowToast(Object text);
	public void iUpdateSuccess();
	public void iShowLoading();
	public void iDismissLoading();
}
