/*
 * Model contract that sends a new name to the server.
 */
package com.talvonia.app.fragment.myself.myinfo.name.define;

public interface IModelChangeName {
	public void iSaveName(String name);
}
