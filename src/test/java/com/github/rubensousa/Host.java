package com.github.rubensousa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.rubensousa.viewpagercards.MainActivity;
import com.lethaihien360.sandj.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import webstandin.WebStandIn;

/**
 * The host's part for the start and the tests: the web stand-in behind the app's URLs, launching
 * the main screen, reading its rows, and waiting while the app's background work runs.
 */
public final class Host {

    private Host() {
    }

    public static WebStandIn startWeb() throws IOException {
        WebStandIn web = new WebStandIn();
        WebStandIn.redirectAppHosts(web.port());
        return web;
    }

    /** Launches the main screen, with WAKE_LOCK granted at install as on a device, and waits for its categories. */
    public static MainActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WAKE_LOCK);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.loader).getVisibility() == View.GONE);
        return activity;
    }

    public static View row(MainActivity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.mainLayout)).getChildAt(index);
    }

    public static String header(View row) {
        return ((TextView) row.findViewById(R.id.mainheader)).getText().toString();
    }

    public static List<String> itemNames(View row) {
        ViewGroup items = row.findViewById(R.id.menuItems);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            names.add(((TextView) items.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** Clicks the named item of a row and waits for the list screen's intent. */
    public static Intent openItem(MainActivity activity, View row, String name) {
        ((ViewGroup) row.findViewById(R.id.menuItems)).getChildAt(itemNames(row).indexOf(name)).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("App_settings", Context.MODE_PRIVATE);
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
