/*
 * Stand-in for Firebase Cloud Messaging's service: the push service cannot be had here, so the
 * message is the extras of the intent that starts the service, handed to e() as a b_2.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import c.c.c.m.b_2;

public class FirebaseMessagingService extends Service {
    /** Called with each delivered message. */
    public void e(b_2 message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        e(new b_2(extras == null ? new Bundle() : extras));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
