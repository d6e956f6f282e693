/*
 * Builds, updates and posts the one audio notification under a fixed id, so each notify replaces
 * the previous one and cancelNotification removes it. initNotificationBuilder comes first, because
 * on Android O and later it registers the low-importance channel the builder is tied to. In the
 * RemoteViews form, setDefaultRemoteViews makes the views, initNotification builds once,
 * setBigRemoteViews attaches the big layout, and each later update changes the views and re-posts
 * that same Notification object. In the action form, the play and previous/next flags live in this
 * object, and each change builds a fresh Notification from the builder, which the caller keeps.
 */
package com.pelmebex.voaenglish

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import com.pelmebex.voaenglish.service.AudioPlayService

/**
 * The audio service's foreground notification. Its buttons start the service with action
 * "audioChannelName" and extra "btnIndex": 4097 close, 4098 play/pause, 4099 open the article,
 * 4100 previous, 4101 next, 4102 +15 s, 4103 -15 s. Two forms: custom RemoteViews (small and big
 * layout), or plain action buttons (the service uses those on Xiaomi phones).
 */
object AudioPlayUtil {
    const val AUDIO_NOTIFY_ID = 4096
    private const val CHANNEL_ID = "audioChannelName"

    /**
     * Maps each layout button to the btnIndex its PendingIntent carries. The open-article index
     * 4099 is not here because it is used as the notification's content intent, not as a button.
     */
    private val BUTTONS = mapOf(
        R.id.audio_notify_close to 4097, R.id.audio_notify_play to 4098, R.id.audio_notify_prev to 4100,
        R.id.audio_notify_next to 4101, R.id.audio_notify_forward to 4102, R.id.audio_notify_rewind to 4103
    )

    // State of the action-button form, rebuilt into actions on every change.
    private var actionPlaying = false
    /**
     * Both start false, so a rebuild before updateActionNotificationPlayPreviousOrNext shows
     * neither a previous nor a next action.
     */
    private var actionCanPrevious = false
    private var actionCanNext = false

    /**
     * btnIndex also serves as the request code, so each button gets its own PendingIntent. With
     * one shared code, intents that differ only in extras would match, and FLAG_UPDATE_CURRENT
     * would rewrite every button's index to the last one set. An explicit mutability flag is
     * required when targeting Android 12 or later.
     */
    private fun buttonIntent(context: Context, btnIndex: Int): PendingIntent {
        val intent = Intent(context, AudioPlayService::class.java).setAction("audioChannelName")
            .putExtra("btnIndex", btnIndex)
        return PendingIntent.getService(context, btnIndex, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun manager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun initNotificationBuilder(context: Context): Notification.Builder {
        // Registering a channel id that already exists does not create a second channel, so this
        // can run for every new builder.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager(context).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "音频播放", NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(context, CHANNEL_ID)
        } else {
            Notification.Builder(context)
        }
        // Ongoing keeps the notification from being swiped away; tapping its body sends index 4099
        // to the service.
        return builder.setSmallIcon(android.R.drawable.ic_media_play).setOngoing(true)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setContentIntent(buttonIntent(context, 4099))
    }

    /** The small and the big layout, buttons wired; the small one becomes the builder's content. */
    fun setDefaultRemoteViews(context: Context, builder: Notification.Builder?, info: AudioPlayInfo?): Array<RemoteViews> {
        val views = arrayOf(RemoteViews(context.packageName, R.layout.notification_audio),
            RemoteViews(context.packageName, R.layout.notification_audio_big))
        // Both layouts get the same button intents and the same title, so switching between the
        // collapsed and expanded view shows matching controls.
        for (view in views) {
            // A button the small layout lacks is skipped when the views are applied.
            BUTTONS.forEach { (id, index) -> view.setOnClickPendingIntent(id, buttonIntent(context, index)) }
            view.setTextViewText(R.id.audio_notify_title, info?.title)
        }
        // setContent only sets the collapsed view. The big view in views[1] has to be attached to
        // the built notification with setBigRemoteViews.
        @Suppress("DEPRECATION")
        builder?.setContent(views[0])
        return views
    }

    /**
     * With no builder this returns null, and the later updates, given a null notification, change
     * their views but post nothing.
     */
    fun initNotification(context: Context, builder: Notification.Builder?): Notification? = builder?.build()

    fun setBigRemoteViews(notification: Notification?, bigViews: RemoteViews?) {
        @Suppress("DEPRECATION")
        notification?.bigContentView = bigViews
    }

    fun notifyNotification(context: Context, notification: Notification?) {
        notification?.let { manager(context).notify(AUDIO_NOTIFY_ID, it) }
    }

    fun cancelNotification(context: Context) {
        manager(context).cancel(AUDIO_NOTIFY_ID)
    }

    fun jumpActivity(context: Context, intent: Intent) {
        context.startActivity(intent.setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Applies one change to each non-null view, then re-posts the notification so the changed
     * views are shown.
     */
    private fun update(context: Context, notification: Notification?, vararg views: RemoteViews?, change: (RemoteViews) -> Unit) {
        views.forEach { it?.let(change) }
        notifyNotification(context, notification)
    }

    fun updateNotification(context: Context, notification: Notification?, info: AudioPlayInfo, small: RemoteViews?, big: RemoteViews?) =
        update(context, notification, small, big) { it.setTextViewText(R.id.audio_notify_title, info.title) }

    fun updateNotificationPlayPreviousOrNext(context: Context, notification: Notification?, canPrevious: Boolean,
                                             canNext: Boolean, small: RemoteViews?, big: RemoteViews?) =
        update(context, notification, small, big) {
            // Each button is both disabled and dimmed to alpha 80 of 255; enabling it restores
            // full alpha 255.
            it.setBoolean(R.id.audio_notify_prev, "setEnabled", canPrevious)
            it.setInt(R.id.audio_notify_prev, "setImageAlpha", if (canPrevious) 255 else 80)
            it.setBoolean(R.id.audio_notify_next, "setEnabled", canNext)
            it.setInt(R.id.audio_notify_next, "setImageAlpha", if (canNext) 255 else 80)
        }

    fun updateNotificationBitmap(context: Context, notification: Notification?, bitmap: Bitmap?, small: RemoteViews?, big: RemoteViews?) =
        update(context, notification, small, big) {
            // A null bitmap falls back to the placeholder drawable, so the cover area is never
            // left empty.
            if (bitmap == null) it.setImageViewResource(R.id.audio_notify_cover, R.drawable.detail_zhanwei)
            else it.setImageViewBitmap(R.id.audio_notify_cover, bitmap)
        }

    fun updateNotificationPlayState(context: Context, notification: Notification?, isPlay: Boolean, small: RemoteViews?, big: RemoteViews?) =
        update(context, notification, small, big) {
            it.setImageViewResource(R.id.audio_notify_play,
                if (isPlay) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        }

    /**
     * Passes a null notification so that, when a builder exists, rebuildActions always builds a
     * new one. The title is set first so it appears in that build.
     */
    fun setXiaoMiContent(context: Context, builder: Notification.Builder?, info: AudioPlayInfo?, isPlay: Boolean): Notification? {
        builder?.setContentTitle(info?.title)
        return updateActionNotificationPlayState(context, null, isPlay, builder)
    }

    /** Takes effect with the next rebuild of the action form. */
    fun updateActionNotification(notification: Notification?, info: AudioPlayInfo, builder: Notification.Builder?) {
        builder?.setContentTitle(info.title)
    }

    fun updateActionNotificationPlayPreviousOrNext(context: Context, notification: Notification?, canPrevious: Boolean,
                                                   canNext: Boolean, builder: Notification.Builder?): Notification? {
        actionCanPrevious = canPrevious
        actionCanNext = canNext
        return rebuildActions(context, notification, builder)
    }

    /**
     * Stores the icon on the builder and posts the rebuilt notification but, unlike the other
     * action updates, does not return it.
     */
    fun updateActionNotificationBitmap(context: Context, notification: Notification?, bitmap: Bitmap?, builder: Notification.Builder?) {
        builder?.setLargeIcon(bitmap)
        rebuildActions(context, notification, builder)
    }

    fun updateActionNotificationPlayState(context: Context, notification: Notification?, isPlay: Boolean,
                                          builder: Notification.Builder?): Notification? {
        actionPlaying = isPlay
        return rebuildActions(context, notification, builder)
    }

    /**
     * With no builder, returns the given notification unchanged and posts nothing. Otherwise the
     * actions are ordered previous, play/pause, next, close. For example, playing with only a next
     * article gives pause, next, close. The play/pause slot always sends 4098; only its icon and
     * label follow actionPlaying.
     */
    private fun rebuildActions(context: Context, notification: Notification?, builder: Notification.Builder?): Notification? {
        builder ?: return notification
        fun action(icon: Int, title: String, index: Int) =
            Notification.Action.Builder(icon, title, buttonIntent(context, index)).build()
        val actions = listOfNotNull(
            if (actionCanPrevious) action(android.R.drawable.ic_media_previous, "上一篇", 4100) else null,
            if (actionPlaying) action(android.R.drawable.ic_media_pause, "暂停", 4098)
            else action(android.R.drawable.ic_media_play, "播放", 4098),
            if (actionCanNext) action(android.R.drawable.ic_media_next, "下一篇", 4101) else null,
            action(android.R.drawable.ic_menu_close_clear_cancel, "关闭", 4097))
        // setActions replaces earlier actions, so repeated rebuilds do not pile up buttons.
        return builder.setActions(*actions.toTypedArray()).build().also { notifyNotification(context, it) }
    }
}
