/*
 * Stand-in for the MobPush SDK's receiver type (see a.java).
 */
package com.mob.pushsdk;

import android.content.Context;

public interface e_2 {
    /** A custom message arrived. */
    void a(Context context, MobPushCustomMessage message);

    /** A notification was opened. */
    void b(Context context, MobPushNotifyMessage message);

    /** A tags operation finished. */
    void c(Context context, String s, int i, int i1);

    /** A notification arrived. */
    void d(Context context, MobPushNotifyMessage message);

    /** An alias operation finished. */
    void e(Context context, String[] strings, int i, int i1);
}
