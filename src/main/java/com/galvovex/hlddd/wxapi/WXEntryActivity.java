/*
 * Adds nothing to WXCallbackActivity; all of its behaviour is inherited unchanged.
 */
package com.galvovex.hlddd.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
}
