/*
 * Model contract for login; it declares no methods.
 */
package com.talvonia.app.system.login.define;

public interface IModelLogin {
}
