/*
 * Stand-in for Google Cloud Messaging (no registry serves Play services): register hands out a
 * registration id of its own, the same one for the life of the process; getMessageType names the
 * type of a delivered message. Only the members the app calls, and deliver, which stands in for
 * the GCM server sending a push to this device.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    /** The action GCM broadcasts a push with. */
    public static final String RECEIVE_ACTION = "com.google.android.c2dm.intent.RECEIVE";

    private static GoogleCloudMessaging instance;
    private String registrationId;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        if (registrationId == null) {
            registrationId = "standin-" + UUID.randomUUID();
        }
        return registrationId;
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }

    /**
     * Delivers a push as GCM would: a broadcast of the receive action to the app's own package
     * (as its category too), with the message's data (title, message, targetScreen, matchId,
     * team1Id, team2Id) as string extras.
     */
    public static void deliver(Context context, Bundle data) {
        Intent push = new Intent(RECEIVE_ACTION);
        push.setPackage(context.getPackageName());
        push.addCategory(context.getPackageName());
        push.putExtras(data);
        context.sendBroadcast(push);
    }
}
