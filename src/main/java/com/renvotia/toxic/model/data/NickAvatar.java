/*
 * A writer's nick and avatar, read-only here; Say, Toxic and User use it.
 */
package com.renvotia.toxic.model.data;

public class NickAvatar {
    private String nick;
    private String avatar;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
