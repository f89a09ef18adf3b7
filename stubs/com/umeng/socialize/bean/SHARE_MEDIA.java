package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's platforms.
 */
public enum SHARE_MEDIA {
	SINA, WEIXIN_CIRCLE, WEIXIN, QZONE, QQ
}
