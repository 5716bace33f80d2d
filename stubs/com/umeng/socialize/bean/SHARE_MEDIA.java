/*
 * Stand-in for the Umeng share SDK's platform list (a sign-in/share service, not rebuilt): the
 * platforms the app signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
