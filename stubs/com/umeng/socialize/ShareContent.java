package com.umeng.socialize;

/**
 * Stand-in for the share SDK's content for one platform.
 */
public class ShareContent {

	public String mText;
}
