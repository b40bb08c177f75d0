package com.talvonia.app.fragment.course.define;

/**
 * Declares no methods, so implementers take on no obligations.
 */
public interface IViewCourse
{
}
