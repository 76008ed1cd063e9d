/*
 * Robolectric tests for the video list screen DemoActivity. Most tests open it directly with a
 * built intent after filling MainActivity.listVideoInfo with three videos; one goes through the
 * main screen against the local web server. They check the cards shown, the play history kept
 * under DATE_LIST in the App_settings preferences, the notification service intents, moving to the
 * next video when one ends, and the static player across reopenings. State such as listVideoInfo
 * and DemoActivity.youtubePlayerView is static and shared, so each test sets what it reads.
 */
package com.github.rubensousa.recycleview;

import static com.github.rubensousa.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.rubensousa.recycleview.models.VideoInfo;
import com.github.rubensousa.viewpagercards.MainActivity;
import com.github.rubensousa.viewpagercards.NotificationPausePlay;
import com.github.rubensousa.widgets.MenuItem;
import com.google.gson.Gson;
import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.lethaihien360.sandj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    /**
     * setup runs create, start and resume; idling the main looper afterwards runs what those
     * posted, so the list is laid out before any assertion.
     */
    private static ActivityController<DemoActivity> open(Intent intent) {
        ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Opens the list as MainActivity's LoadVideosTask does, with three fetched videos. */
    private static ActivityController<DemoActivity> open(String name, int countClick, String header) {
        // The intent carries no videos, so the screen's cards come from this static list, which is
        // filled before the launch.
        MainActivity.listVideoInfo = new ArrayList<>();
        for (int i = 0; i < 3; i++) MainActivity.listVideoInfo.add(new VideoInfo("id" + i, "Video " + i, "thumb" + i));
        // The item travels as Gson JSON in urlplaylist, the same form the history stores, and
        // countClick seeds the stored count.
        MenuItem item = new MenuItem(0, name, new ArrayList<>(Arrays.asList("https://example.invalid/")), countClick);
        return open(new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)
                .putExtra("type", 1).putExtra("urlplaylist", new Gson().toJson(item)).putExtra("headertab", header));
    }

    private static void clickCard(DemoActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.shimmer_recycler_view);
        // findViewHolderForAdapterPosition returns null for a position not yet laid out, so this
        // relies on the idle done in open.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent lastService(DemoActivity activity) {
        Intent last = null;
        // Drains the queue of started services and returns the newest, or null when none started,
        // leaving the queue empty for the next check.
        for (Intent next; (next = shadowOf(activity).getNextStartedService()) != null; ) last = next;
        return last;
    }

    /**
     * Runs the whole path: the Vinahouse card title comes from the server's search response. After
     * the list closes, the next launch shows the history row first, holding only that item. The
     * server stops only after the second launch has loaded.
     */
    @Test
    public void openedItemShowsItsCardsAndIsInTheHistoryAtNextLaunch() throws Exception {
        WebStandIn web = startWeb();
        MainActivity main = launch();
        ActivityController<DemoActivity> list = open(openItem(main, row(main, 0), "Vinahouse"));
        RecyclerView cards = list.get().findViewById(R.id.shimmer_recycler_view);
        assertEquals("Vinahouse DJ Remix 2026 - Bass Căng Cực",
                ((TextView) cards.getChildAt(0).findViewById(R.id.cardTitle)).getText().toString());
        list.pause().stop().destroy();

        MainActivity next = launch();
        web.stop();
        assertEquals(next.getString(R.string.historykey), header(row(next, 0)));
        assertEquals(Arrays.asList("Vinahouse"), itemNames(row(next, 0)));
    }

    /**
     * Two opens of Deep House with countClick 3 leave one stored entry whose count is 4, so the
     * repeat bumps it instead of adding a duplicate. EDM then adds a second entry, while the open
     * with an empty header, which is how a search arrives, is not stored, so the set holds 2.
     */
    @Test
    public void historyBumpsTheMatchingEntryAndSkipsSearches() {
        open("Deep House", 3, "Deep House").destroy();
        open("Deep House", 3, "Deep House").destroy();
        Set<String> stored = prefs().getStringSet("DATE_LIST", null);
        assertEquals(4, new Gson().fromJson(stored.iterator().next(), MenuItem.class).countClick);

        open("EDM", 0, "EDM").destroy();
        open("edm techno", 0, "").destroy();
        assertEquals(2, prefs().getStringSet("DATE_LIST", null).size());
    }

    @Test
    public void clickingCardsPlaysThemAndPostsTheNotification() {
        DemoActivity activity = open("EDM", 0, "EDM").get();

        // Clicking card 0 loads id0 into the static player and starts the service with
        // ACTION_PLAY, carrying that card's title and thumbnail extras.
        clickCard(activity, 0);
        assertEquals("id0", DemoActivity.youtubePlayerView.getVideoId());
        Intent play = lastService(activity);
        assertEquals(NotificationPausePlay.ACTION_PLAY, play.getAction());
        assertEquals("Video 0", play.getStringExtra("title"));
        assertEquals("thumb0", play.getStringExtra("thumb"));

        // Lets whatever the first click posted finish before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        clickCard(activity, 2);
        assertEquals("id2", DemoActivity.youtubePlayerView.getVideoId());
        assertEquals("Video 2", lastService(activity).getStringExtra("title"));
    }

    @Test
    public void endedVideoLoadsTheNextUntilTheLastOrTheSleepSetting() {
        DemoActivity activity = open("EDM", 0, "EDM").get();
        clickCard(activity, 1);
        // The listener is taken once; feeding it ended events drives the advance.
        YoutubePlayerView.YouTubeListener listener = DemoActivity.youtubePlayerView.getListener();

        // From card 1 an ended video loads id2. At the last card a further end stays on id2 rather
        // than wrapping to id0.
        listener.onStateChange(YoutubePlayerView.STATE.ENDED);
        assertEquals("id2", DemoActivity.youtubePlayerView.getVideoId());
        listener.onStateChange(YoutubePlayerView.STATE.ENDED);
        assertEquals("id2", DemoActivity.youtubePlayerView.getVideoId());

        // With OFFMUSICSLEEP true, ending card 0 does not advance, so id0 stays loaded. commit
        // writes synchronously, before the click reads it.
        prefs().edit().putBoolean("OFFMUSICSLEEP", true).commit();
        clickCard(activity, 0);
        listener.onStateChange(YoutubePlayerView.STATE.ENDED);
        assertEquals("id0", DemoActivity.youtubePlayerView.getVideoId());
    }

    @Test
    public void reopeningStopsAndDestroysTheEarlierPlayer() {
        // The first activity is never destroyed. Opening a second one must send ACTION_STOP, clear
        // the earlier player's listener and install a new static player.
        clickCard(open("EDM", 0, "EDM").get(), 0);
        YoutubePlayerView earlier = DemoActivity.youtubePlayerView;

        DemoActivity second = open("Trance", 0, "Trance").get();

        assertEquals(NotificationPausePlay.ACTION_STOP, shadowOf(second).getNextStartedService().getAction());
        assertNull(earlier.getListener());
        assertNotSame(earlier, DemoActivity.youtubePlayerView);
    }

    @Test
    public void leavingAfterAClickPlaysThatCardAgain() {
        ActivityController<DemoActivity> controller = open("EDM", 0, "EDM");
        clickCard(controller.get(), 1);
        // Drains the ACTION_PLAY from the click, so the later lastService sees only what the
        // teardown started.
        lastService(controller.get());

        // Tearing the screen down starts the play service again for the last clicked card, video
        // 1.
        controller.pause().stop().destroy();

        Intent play = lastService(controller.get());
        assertEquals(NotificationPausePlay.ACTION_PLAY, play.getAction());
        assertEquals("Video 1", play.getStringExtra("title"));
    }
}
