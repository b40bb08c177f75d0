/*
 * Sets up an activity from annotations during onCreate by walking the class chain from the runtime
 * class up to, but excluding, Activity: one pass sets the layout and a second pass fills annotated
 * view fields.
 */
package com.app.baseframework.base.plugin;

import android.app.Activity;

import java.lang.reflect.Field;

/**
 * 注解注入工具：读取运行时类及其父类（到 Activity 为止）上的 {@link ActivityFinder} 与 {@link ViewFinder}。
 */
public class ViewInjectUtils {

	/**
	 * 先用离运行时类最近的 {@code @ActivityFinder} 调用 setContentView（没有则跳过），
	 * 再把每个 {@code @ViewFinder} 字段赋值为 findViewById 的结果。
	 */
	public static void inject(Activity activity) {
		for (Class<?> c = activity.getClass(); c != Activity.class; c = c.getSuperclass()) {
			ActivityFinder finder = c.getAnnotation(ActivityFinder.class);
			if (finder != null) {
				activity.setContentView(finder.value());
				break;
			}
		}
		// This pass must follow setContentView, otherwise findViewById finds nothing and every
		// field is set to null.
		for (Class<?> c = activity.getClass(); c != Activity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewFinder finder = field.getAnnotation(ViewFinder.class);
				if (finder != null) {
					// Needed so private fields can be written.
					field.setAccessible(true);
					try {
						field.set(activity, activity.findViewById(finder.value()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
