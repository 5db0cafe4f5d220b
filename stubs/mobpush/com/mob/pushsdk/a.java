/*
 * Stand-in for the MobPush SDK, which no package registry serves: it keeps the registered
 * receivers and hands them what a push service would deliver. It talks to no push server.
 */
package com.mob.pushsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {
    private static final List<e_2> receivers = new CopyOnWriteArrayList<>();

    /**
     * Registers a receiver.
     */
    public static void h(e_2 receiver) {
        receivers.add(receiver);
    }

    /**
     * The push service's side: a notification arrived.
     */
    public static void notifyMessageReceived(Context context, MobPushNotifyMessage message) {
        for (e_2 receiver : receivers) receiver.d(context, message);
    }

    /**
     * The push service's side: the user opened a notification.
     */
    public static void notifyMessageOpened(Context context, MobPushNotifyMessage message) {
        for (e_2 receiver : receivers) receiver.b(context, message);
    }

    /**
     * The push service's side: a custom (silent) message arrived.
     */
    public static void customMessageReceived(Context context, MobPushCustomMessage message) {
        for (e_2 receiver : receivers) receiver.a(context, message);
    }
}
