// Stand-in for the JPush Android client, which no registry serves. The push service is not
// rebuilt: the last alias given is kept here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}
