/*
 * Started service whose behaviour is chosen only by the action of each start intent; it never
 * binds. A play intent stores the title and marks playing, and the pause-play intent sent by the
 * notification's own button toggles the static player in DemoActivity. Both redraw the one
 * foreground notification from the title and playing fields, so each redraw shows the last state.
 * A stop intent removes the notification and ends the service.
 */
package com.github.rubensousa.viewpagercards;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.github.rubensousa.recycleview.DemoActivity;
import com.lethaihien360.sandj.R;

/**
 * The "now playing" notification. action_play shows it with the extra title, its action pauses
 * or plays DemoActivity.youtubePlayerView, and action_stop takes it away and stops the service.
 */
public class NotificationPausePlay extends Service {

    public static final String ACTION_PLAY = "action_play";
    public static final String ACTION_STOP = "action_stop";
    public static final String ACTION_PAUSE_PLAY = "action_pause_play";
    private static final String CHANNEL_ID = "now_playing";
    private static final int NOTIFICATION_ID = 1;

    private String title;
    private boolean playing;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which matches no branch, so the call changes nothing.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            title = intent.getStringExtra("title");
            playing = true;
            showNotification();
        } else if (ACTION_PAUSE_PLAY.equals(action) && DemoActivity.youtubePlayerView != null) {
            if (playing) DemoActivity.youtubePlayerView.pause();
            else DemoActivity.youtubePlayerView.play();
            // Flipping after the player call keeps playing in step with the player, so the button
            // label alternates between pause and play.
            playing = !playing;
            showNotification();
        } else if (ACTION_STOP.equals(action)) {
            stopForeground(true);
            stopSelf();
        }
        // Not sticky: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    private void showNotification() {
        // Notification channels exist only from Android O on. Creating an existing channel id
        // again does nothing harmful, so this runs on every redraw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent pausePlay = new Intent(this, NotificationPausePlay.class).setAction(ACTION_PAUSE_PLAY);
        // A fixed request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across redraws.
        // Newer Android versions demand an explicit mutability flag.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, pausePlay,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_album)
                .setContentTitle(title)
                .setOngoing(playing)
                .addAction(0, getString(playing ? R.string.pause : R.string.play), pendingIntent);
        // Calling startForeground again with the same id replaces the notification in place
        // instead of adding a second one.
        startForeground(NOTIFICATION_ID, builder.build());
    }
}
