/*
 * Stand-in for the MobPush SDK's notification message (see MobPush.java).
 */
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private final String title;
    private final String content;
    private final HashMap<String, String> extrasMap;

    public MobPushNotifyMessage(String title, String content, HashMap<String, String> extrasMap) {
        this.title = title;
        this.content = content;
        this.extrasMap = extrasMap;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{title=" + title + ", content=" + content + ", extrasMap=" + extrasMap + "}";
    }
}
