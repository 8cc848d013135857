// Stand-in for the Umeng share SDK, which no registry serves: the share board's settings.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public String titleText;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
