/*
 * Stand-in for the MobPush SDK's receiver type (see MobPush.java).
 */
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {
    /** A custom message arrived. */
    void onCustomMessageReceive(Context context, MobPushCustomMessage message);

    /** A notification was opened. */
    void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message);

    /** An alias operation finished. */
    void onAliasCallback(Context context, String alias, int operation, int errorCode);

    /** A notification arrived. */
    void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

    /** A tags operation finished. */
    void onTagsCallback(Context context, String[] tags, int operation, int errorCode);
}
