/*
 * Stand-in for the MobPush SDK, which no package registry serves: it keeps the registered
 * receivers and hands them what a push service would deliver. It talks to no push server.
 */
package com.mob.pushsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();

    /**
     * Registers a receiver.
     */
    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    /**
     * The push service's side: a notification arrived.
     */
    public static void notifyMessageReceived(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : receivers) receiver.onNotifyMessageReceive(context, message);
    }

    /**
     * The push service's side: the user opened a notification.
     */
    public static void notifyMessageOpened(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : receivers) receiver.onNotifyMessageOpenedReceive(context, message);
    }

    /**
     * The push service's side: a custom (silent) message arrived.
     */
    public static void customMessageReceived(Context context, MobPushCustomMessage message) {
        for (MobPushReceiver receiver : receivers) receiver.onCustomMessageReceive(context, message);
    }
}
