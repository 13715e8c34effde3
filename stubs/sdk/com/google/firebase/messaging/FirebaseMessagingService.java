// Stand-in for Firebase Cloud Messaging's service (firebase-messaging is not served by any registry
// here). On a device Play services hands each message to onMessageReceived; here a caller does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
