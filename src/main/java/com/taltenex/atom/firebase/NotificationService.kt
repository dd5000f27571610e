/*
 * Receives push messages, saves each one into the stored notification list and shows it as a
 * system notification that opens HomeActivity. onNewToken saves each new messaging token through
 * Settings. onMessageReceived decodes the JSON under the data key "default" into a Notification.
 * It appends that to the list read from Settings and writes the list back. Then it passes body,
 * title and data type to createNotification.
 */
package com.taltenex.atom.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.taltenex.atom.R
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.model.notification.Notification
import com.taltenex.atom.util.Settings

class NotificationService : FirebaseMessagingService() {
    companion object {
        val TAG = "NotificationService"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.v("TOKEN", token)
        Settings.saveFirebaseToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            Log.d("test", remoteMessage.data["default"].toString())
            // If "default" is missing, the cast to String throws; that error and any parsing error
            // go to the catch below, so nothing is saved or shown.
            val notification = Gson().fromJson(remoteMessage.data["default"] as String, Notification::class.java)

            //save

            val notifications = Settings.getNotifications()
            // The list is written back before display, so a message stays saved even if showing it
            // fails, since createNotification catches its own errors.
            notifications.add(notification)
            Settings.setDataNotification(notifications)

            val body = notification.body
            val title = notification.title
            val type =  notification.data.type

            createNotification(body, title, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createNotification(body: String, title: String, type : String) {
        try {

            val intent = Intent(this, HomeActivity::class.java)
            // The data type travels as the "notification" extra, for HomeActivity to read when the
            // user taps.
            intent.putExtra("notification", type)

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so its extra is
            // replaced by the latest message's type.
            val pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationCompat =
                NotificationCompat.Builder(this)
                    .setContentText(body)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setSound(sound)
                    .setSmallIcon(R.drawable.ic_stat_original)
                    .setChannelId("AtomBoxCRM")
                    .setContentIntent(pendingIntent)


            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // From Android 8.0 the channel must exist before notify; calling this again with the
            // same id does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = "AtomBoxCRM"
                notificationManager.createNotificationChannel(NotificationChannel("AtomBoxCRM", name, NotificationManager.IMPORTANCE_HIGH))
            }

            // The fixed id 1 makes each new notification replace the one already shown.
            notificationManager.notify(1, notificationCompat.build())
        } catch (e: Exception) {

        }
    }
}
