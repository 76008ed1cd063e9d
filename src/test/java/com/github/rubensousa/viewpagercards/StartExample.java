package com.github.rubensousa.viewpagercards;

import android.view.ViewGroup;
import android.widget.Button;

import com.github.rubensousa.Host;
import com.lethaihien360.sandj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import webstandin.WebStandIn;

/**
 * The start (README): the app under its host, Robolectric, with the web stand-in behind its URLs.
 * Prints the main screen once the category rows have loaded. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        WebStandIn web = Host.startWeb();
        try {
            MainActivity activity = Host.launch();
            for (int i = 0; i < ((ViewGroup) activity.findViewById(R.id.mainLayout)).getChildCount(); i++) {
                System.out.println("== " + Host.header(Host.row(activity, i)));
                System.out.println("   " + String.join(" | ", Host.itemNames(Host.row(activity, i))));
            }
            for (int id : new int[]{R.id.ackBtn, R.id.moreBtn, R.id.commBtn, R.id.settingBtn, R.id.optionBtn}) {
                System.out.println("[" + ((Button) activity.findViewById(id)).getText() + "]");
            }
        } finally {
            web.stop();
        }
    }
}
