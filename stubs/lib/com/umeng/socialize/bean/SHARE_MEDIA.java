// Stand-in for the Umeng share SDK, which no registry serves: only what the app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信好友"), WEIXIN_CIRCLE("微信朋友圈"), WEIXIN_FAVORITE("微信收藏");

    public final String title;

    SHARE_MEDIA(String title) {
        this.title = title;
    }
}
