/*
 * Declares no methods; the course view contract is empty.
 */
package com.talvonia.app.fragment.course.define;

public interface IViewCourse
{
}
