/*
 * Keeps an ongoing foreground notification for the room the user is in. The companion's
 * showNotification and hideNotification send a start intent with a type extra. onStartCommand
 * reads that extra and either builds the notification with getNotification and goes foreground, or
 * leaves the foreground state. Tapping the notification opens JoinRoomActivity for the room, and
 * its exit button sends a broadcast.
 */
package com.dalrano.module.room.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.module.room.R
import com.dalrano.module.room.bean.RoomJoinParam
import com.dalrano.module.room.join.JoinRoomActivity

class RoomService : Service() {

    companion object {

        private const val EXTRA_TYPE = "extra_type" // 1 = show ,other = hide

        private const val EXTRA_ROOM_NAME = "extra_room_name"

        private const val EXTRA_ROOM_ID = "extra_room_id"

        /**
         * Uses the application context, so it can be called from anywhere. From Android O the
         * service must be started as a foreground service, and onStartCommand then meets that by
         * calling startForeground.
         */
        fun showNotification(roomName: String, roomId: Long) {
            val context = ApplicationProxy.get().applicationContext
            val intent = Intent(context, RoomService::class.java)
            intent.putExtra(EXTRA_TYPE, 1)
            intent.putExtra(EXTRA_ROOM_NAME, roomName)
            intent.putExtra(EXTRA_ROOM_ID, roomId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(intent)
            else
                context.startService(intent)
        }

        /**
         * Sends type 2, which onStartCommand treats as hide; the room extras are left out because
         * the hide path never reads them.
         */
        fun hideNotification() {
            val context = ApplicationProxy.get().applicationContext
            val intent = Intent(context, RoomService::class.java)
            intent.putExtra(EXTRA_TYPE, 2)
            context.startService(intent)
        }

    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart can deliver a null intent, which this let skips without touching the
        // notification.
        intent?.let {
            if (it.getIntExtra(EXTRA_TYPE, 0) == 1) {
                // Show intents must carry a room name or this throws; a missing room id falls back
                // to 0.
                val roomName = it.getStringExtra(EXTRA_ROOM_NAME)!!
                val roomId = it.getLongExtra(EXTRA_ROOM_ID, 0)
                // Because the id is fixed at 100, a second show replaces the current notification
                // instead of adding another.
                getNotification(this,roomName,roomId)?.let { startForeground(100, it) }
            } else {
                stopForeground(true)
            }
        }
        return START_STICKY
    }

    /**
     * Builds the notification but does not post it; onStartCommand hands it to startForeground.
     */
    fun getNotification(context: Context, name: String, roomId: Long): Notification? {
        val intent = Intent(context, JoinRoomActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("joinRoom", RoomJoinParam(roomId))
        intent.setPackage(packageName)
        val contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent, so showing
            // room 5 and then room 7 makes a tap open room 7. From Android S an explicit
            // mutability flag is required.
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val remoteViews = RemoteViews(context.packageName, R.layout.room_notification)
        remoteViews.setTextViewText(R.id.title, context.resources.getString(R.string.app_name))
        remoteViews.setTextViewText(R.id.content,name)
        // The exit button sends a broadcast carrying only this action, with no room id, to RoomExitReceiver.
        val intentExit = Intent()
        intentExit.setAction("com.dalrano.module.room.exit")
        intentExit.setPackage(packageName)
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context, 1, intentExit, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(context, 1, intentExit, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        remoteViews.setOnClickPendingIntent(R.id.exit, pendingIntent)

        val builder = NotificationCompat.Builder(context)
            .setSmallIcon(R.mipmap.douyin_launcher)
            .setTicker("进入$name")
            .setWhen(System.currentTimeMillis())
            .setContent(remoteViews)
            .setOngoing(true)
            .setSound(null)
            .setVibrate(longArrayOf(0))
            .setDefaults(8)
            .setContentIntent(contentIntent)
        // The channel id is fixed per package, so every show reuses one channel; IMPORTANCE_LOW
        // and the disabled sound, lights and vibration keep it silent.
        val channelId = "${context.packageName}:room"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(channelId, "进入$name" , NotificationManager.IMPORTANCE_LOW)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.vibrationPattern = longArrayOf(0)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(channelId)
        }
        val notification: Notification = builder.build()
        notification.flags = Notification.FLAG_FOREGROUND_SERVICE
        return notification
    }
}
