/*
 * Stand-in for the MobPush SDK's custom message (see MobPush.java).
 */
package com.mob.pushsdk;

public class MobPushCustomMessage {
    private final String content;

    public MobPushCustomMessage(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage{content=" + content + "}";
    }
}
