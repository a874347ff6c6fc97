/*
 * Receives Firebase Cloud Messaging messages through the overridden e(...) and only logs them
 * under the "ContentValues" tag: the "from" entry of c_4, then c() when it is non-empty and d().a
 * when d() is not null.
 */
package com.evlelor.branevex;

import android.util.Log;

import c.c.c.m.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyService extends FirebaseMessagingService{
    @Override
    public void e(b_2 remoteMessage) {
        Log.d("ContentValues", "From: " + remoteMessage.c_4.getString("from"));

        if (remoteMessage.c().size() > 0) {
            Log.d("ContentValues", "Message data payload: " + remoteMessage.c());
        }


        if (remoteMessage.d() != null) {
            Log.d("ContentValues", "Message Notification Body: " + remoteMessage.d().a);
        }

    }
}
