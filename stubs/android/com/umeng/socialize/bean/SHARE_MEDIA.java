// Stand-in for the Umeng share SDK (platforms): the share platforms used.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
