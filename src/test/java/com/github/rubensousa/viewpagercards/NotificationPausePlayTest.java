/*
 * Drives the NotificationPausePlay service under Robolectric through one play, pause, play and
 * stop cycle. A play intent carrying a title and thumb posts a notification, pressing its first
 * action twice flips the shared static player between paused and playing, and a stop intent clears
 * every notification and stops the service.
 */
package com.github.rubensousa.viewpagercards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.github.rubensousa.recycleview.DemoActivity;
import com.jaedongchicken.ytplayer.YoutubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationPausePlayTest {

    @Test
    public void playShowsTheTitleItsActionPausesAndPlaysAndStopRemovesIt() {
        // The static player must exist before the service starts, since the pause and play
        // assertions read their result from this view's state.
        DemoActivity.youtubePlayerView = new YoutubePlayerView(RuntimeEnvironment.getApplication(), null);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ServiceController<NotificationPausePlay> controller = Robolectric.buildService(NotificationPausePlay.class,
                new Intent(NotificationPausePlay.ACTION_PLAY).putExtra("title", "Video 0").putExtra("thumb", "thumb0"));
        NotificationPausePlay service = controller.create().startCommand(0, 1).get();

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Video 0", notification.extras.getString(Notification.EXTRA_TITLE));

        // getSavedIntent unwraps the Intent inside the action's PendingIntent, and handing it to
        // onStartCommand stands in for a tap on the button.
        Intent pausePlay = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        service.onStartCommand(pausePlay, 0, 2);
        assertEquals(YoutubePlayerView.STATE.PAUSED, DemoActivity.youtubePlayerView.getState());
        // The action is read again from the notification posted now, so the second tap uses that
        // notification's intent rather than the first one's.
        pausePlay = shadowOf(shadowOf(manager).getAllNotifications().get(0).actions[0].actionIntent).getSavedIntent();
        service.onStartCommand(pausePlay, 0, 3);
        assertEquals(YoutubePlayerView.STATE.PLAYING, DemoActivity.youtubePlayerView.getState());

        service.onStartCommand(new Intent(NotificationPausePlay.ACTION_STOP), 0, 4);
        // A size of 0 means the stop command cancelled every notification it had posted.
        assertEquals(0, shadowOf(manager).size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
