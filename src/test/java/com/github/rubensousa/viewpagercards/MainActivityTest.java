/*
 * Robolectric tests for the main screen MainActivity, each run against a new local web server that
 * startWeb points the app's hosts at. They cover the category rows built from the fetched JSON and
 * the three tries plus try button after server errors. They also cover opening a category item or
 * a search into DemoActivity with the fetched videos in MainActivity.listVideoInfo, and the
 * history row ordered by click count. The rest check the external intents of the buttons, the
 * banner's lifecycle calls, and the settings dialog backed by the App_settings preferences.
 */
package com.github.rubensousa.viewpagercards;

import static com.github.rubensousa.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.github.rubensousa.recycleview.DemoActivity;
import com.github.rubensousa.widgets.MenuItem;
import com.google.gson.Gson;
import com.lethaihien360.sandj.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A new server for every test, stopped in tearDown, so no request or state carries over
     * between tests.
     */
    private WebStandIn web;

    @Before
    public void setUp() throws Exception {
        web = startWeb();
    }

    @After
    public void tearDown() {
        web.stop();
    }

    /**
     * Sets the text, focuses the box and sends only an Enter key-down, which is what starts a
     * search in the activity.
     */
    private static void search(MainActivity activity, String text) {
        EditText box = activity.findViewById(R.id.searchYoutube);
        box.setText(text);
        box.requestFocus();
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void launchShowsOneRowPerCategory() {
        MainActivity activity = launch();

        // Rows follow the order of the category array, and each row lists its items in their JSON
        // order.
        assertEquals("Nhạc DJ Việt", header(row(activity, 0)));
        assertEquals(Arrays.asList("Vinahouse", "Nonstop", "Bolero Remix"), itemNames(row(activity, 0)));
        assertEquals(Arrays.asList("EDM", "Deep House", "Trance"), itemNames(row(activity, 1)));
        assertEquals("2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failingServerIsTriedThreeTimesThenTryButtonLoadsAgain() throws Exception {
        // Answers every request with HTTP 500 and no body and counts the hits; fetch turns that
        // status into an IOException, so each try returns null.
        AtomicInteger hits = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // The app's hosts point at the failing server during the launch; stopping it right after
        // leaves them pointing at nothing until the redirect back.
        WebStandIn.redirectAppHosts(failing.getAddress().getPort());
        MainActivity activity = launch();
        failing.stop(0);

        // Exactly three requests show the retry limit, after which the error toast and the try
        // button appear.
        assertEquals(3, hits.get());
        assertEquals(activity.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tryBtn).getVisibility());

        // With the hosts pointing at the working server again, the try button reloads; a second
        // row appearing shows that the categories arrived.
        WebStandIn.redirectAppHosts(web.port());
        activity.findViewById(R.id.tryBtn).performClick();
        waitFor(() -> row(activity, 1) != null);
    }

    @Test
    public void categoryItemOpensTheVideosOfAllItsUrls() {
        MainActivity activity = launch();

        // openItem clicks Trance and waits for the started intent, since the videos are fetched in
        // the background before the list opens.
        Intent intent = openItem(activity, row(activity, 1), "Trance");

        assertEquals(DemoActivity.class.getName(), intent.getComponent().getClassName());
        // Type 1 is what makes BaseUtils choose the linear list with dividers.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals("Trance", intent.getStringExtra("headertab"));
        assertEquals("Trance", new Gson().fromJson(intent.getStringExtra("urlplaylist"), MenuItem.class).name);
        // The parsed videos are already in listVideoInfo, in response order, by the time the
        // intent starts.
        assertEquals("Trance Classics DJ Remix", MainActivity.listVideoInfo.get(0).getTitle());
        assertEquals("pR12lBi8EkL", MainActivity.listVideoInfo.get(1).getUrlVideo());

        // A second tap while the first fetch runs leaves the first screen with its own item.
        ((ViewGroup) row(activity, 1).findViewById(R.id.menuItems)).getChildAt(0).performClick();
        // openItem clicks Trance and then returns the first queued intent, which is EDM's. The
        // Trance intent follows once its own fetch ends.
        assertEquals("EDM", openItem(activity, row(activity, 1), "Trance").getStringExtra("headertab"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("Trance", shadowOf(activity).getNextStartedActivity().getStringExtra("headertab"));
    }

    @Test
    public void searchAppendsDjRemixAndOpensTheListWithoutHeader() {
        MainActivity activity = launch();

        // An empty search starts nothing, so the loader stays hidden.
        search(activity, "");
        assertEquals(View.GONE, activity.findViewById(R.id.loader).getVisibility());
        // The server gives no usable result for Acoustic, so the error toast shows and no list
        // opens.
        search(activity, "Acoustic");
        waitFor(() -> activity.getString(R.string.error_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        search(activity, "Vinahouse");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An empty header marks a search, which DemoActivity leaves out of the history.
        assertEquals("", intent.getStringExtra("headertab"));
        MenuItem item = new Gson().fromJson(intent.getStringExtra("urlplaylist"), MenuItem.class);
        // Vinahouse becomes Vinahouse+DJ+remix inside SEARCH_YB, which is the item's only URL.
        assertEquals(String.format(MainActivity.SEARCH_YB, "Vinahouse+DJ+remix"), item.url.get(0));
        assertEquals(3, MainActivity.listVideoInfo.size());
    }

    @Test
    public void historyShowsTheMostClickedTwelveFirstAndOpensThem() {
        // One string that is not MenuItem JSON is mixed in, and the launch must skip it without
        // failing.
        Set<String> history = new HashSet<>(Arrays.asList("not a menu item"));
        for (int i = 0; i < 14; i++) {
            ArrayList<String> urls = new ArrayList<>(Arrays.asList(String.format(MainActivity.SEARCH_YB, "edm")));
            // Fourteen entries, Mix 0 to Mix 13, each with countClick equal to its index.
            history.add(new Gson().toJson(new MenuItem(0, "Mix " + i, urls, i)));
        }
        prefs().edit().putStringSet("DATE_LIST", history).commit();

        MainActivity activity = launch();

        assertEquals(activity.getString(R.string.historykey), header(row(activity, 0)));
        List<String> names = itemNames(row(activity, 0));
        // Only twelve show, highest count first: Mix 13 down to Mix 2, so Mix 0 and Mix 1, with
        // the lowest counts, are left out.
        assertEquals(12, names.size());
        assertEquals("Mix 13", names.get(0));
        assertEquals("Mix 2", names.get(11));
        // A history item opens like a category item, with its name as the header.
        assertEquals("Mix 13", openItem(activity, row(activity, 0), "Mix 13").getStringExtra("headertab"));
    }

    @Test
    public void buttonsStartTheirIntents() {
        MainActivity activity = launch();

        // The info and more buttons each start a view intent for a fixed web or store address.
        activity.findViewById(R.id.ackBtn).performClick();
        assertEquals("https://app-site.example/view/info", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.moreBtn).performClick();
        assertEquals("market://developer?id=Sample+Developer", shadowOf(activity).getNextStartedActivity().getDataString());

        // With no store app, rating falls back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves throws. Registering
        // only the web page makes the store intent fail and the fallback start.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, resolver());
        activity.findViewById(R.id.commBtn).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // With no handler for the audio effect panel, the settings button starts nothing; once one
        // is registered, it starts that action.
        activity.findViewById(R.id.settingBtn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL), resolver());
        activity.findViewById(R.id.settingBtn).performClick();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * A minimal ResolveInfo naming another app's activity, enough for the package manager to
     * resolve the registered intent.
     */
    private static ResolveInfo resolver() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.other";
        info.activityInfo.name = "com.example.other.Main";
        return info;
    }

    @Test
    public void bannerFollowsTheActivity() {
        // Runs setup and teardown without waiting for categories; only the banner's calls, logged
        // under the PublisherAdView tag, are checked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().destroy();

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PublisherAdView")) calls.add(item.msg);
        // The banner loads once at creation, then resumes, pauses and is destroyed in step with
        // the activity.
        assertEquals(Arrays.asList("loadAd", "resume", "pause", "destroy"), calls);
    }

    @Test
    public void settingsDialogShowsAndStoresTheValuesThatTheNextLaunchUses() {
        MainActivity activity = launch();
        // The quest text starts visible because showQuest defaults to checked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.questText).getVisibility());

        activity.findViewById(R.id.optionBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox showQuest = dialog.findViewById(R.id.showQuest);
        CheckBox offMusicSleep = dialog.findViewById(R.id.offMusicSleep);
        assertTrue(showQuest.isChecked());
        assertFalse(offMusicSleep.isChecked());
        offMusicSleep.setChecked(true);
        // Cancel closes the dialog and stores nothing, although a box was changed.
        dialog.findViewById(R.id.cancelSettingBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs().contains("OFFMUSICSLEEP"));

        activity.findViewById(R.id.optionBtn).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.showQuest)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.offMusicSleep)).setChecked(true);
        // Apply stores both boxes and at once makes the quest text INVISIBLE, which keeps its
        // space in the layout.
        dialog.findViewById(R.id.applySettingBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("OFFMUSICSLEEP", false));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.questText).getVisibility());

        // A fresh launch reads the stored choice and starts with the quest text already hidden.
        assertEquals(View.INVISIBLE, launch().findViewById(R.id.questText).getVisibility());
    }
}
