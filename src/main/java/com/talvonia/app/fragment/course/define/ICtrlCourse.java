package com.talvonia.app.fragment.course.define;

/**
 * 类的功能描述：Controller层接口<br/> 
 */
public interface ICtrlCourse
{
}
