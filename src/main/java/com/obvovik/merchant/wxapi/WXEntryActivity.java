/*
 * Receives WeChat callbacks through the Umeng WXCallbackActivity and adds no behaviour of its own.
 */
package com.obvovik.merchant.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
