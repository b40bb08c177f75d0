package com.app.baseframework.web;

/**
 * 应用打开网页用的界面（intent 附带 "url"、"title"），行为全部来自 WebActivity。
 */
public class WebNewActivity extends WebActivity {
}
