/*
 * Builds a list of video cards from MainActivity.listVideoInfo inside a shimmer RecyclerView and
 * plays the tapped video in one YoutubePlayerView kept in a static field. A tap travels from
 * CardAdapter through OnItemClickListenerWrapper to the listener set in onCreate. That listener
 * starts the player on the first tap and only loads a new video after that, then sends an
 * action_play intent with the card's title and thumbnail to the NotificationPausePlay service.
 * When a video ends, the next card plays unless the OFFMUSICSLEEP preference is true. When the
 * HEADER_TAB extra is not empty, the menu item from the intent is recorded as JSON in a history
 * list, which is saved to the App_settings preferences under DATE_LIST in onDestroy.
 */
package com.github.rubensousa.recycleview;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.github.rubensousa.recycleview.adapters.CardAdapter;
import com.github.rubensousa.recycleview.adapters.OnItemClickListenerWrapper;
import com.github.rubensousa.recycleview.models.ItemCard;
import com.github.rubensousa.recycleview.models.VideoInfo;
import com.github.rubensousa.recycleview.utils.BaseUtils;
import com.github.rubensousa.recycleview.utils.DemoConfiguration;
import com.github.rubensousa.viewpagercards.MainActivity;
import com.github.rubensousa.viewpagercards.NotificationPausePlay;
import com.github.rubensousa.widgets.MenuItem;
import com.google.gson.Gson;
import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.jaedongchicken.ytplayer.model.PlaybackQuality;
import com.jaedongchicken.ytplayer.model.YTParams;
import com.lethaihien360.sandj.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DemoActivity extends AppCompatActivity {

    public final static String EXTRA_TYPE = "type";
    public final static String URL_PLAYLIST = "urlplaylist";
    public static final String HEADER_TAB = "headertab";
    /**
     * Static, so it outlives the activity instance; onCreate stops the previous player's
     * notification and destroys that player before finding the new view.
     */
    public static YoutubePlayerView youtubePlayerView;
    private static final int NOTIFICATION_ID = 1;

    /**
     * Stays true until the player reports onReady, and decides whether a tap starts the player or
     * only loads a video into it.
     */
    private boolean firstLaunch;
    private ShimmerRecyclerView shimmerRecycler;
    private CardAdapter mAdapter;
    private String urlYouTube;
    private YoutubePlayerView.YouTubeListener youTubeListener;
    private ItemCard curCard = null;
    /**
     * Position of the card now playing; a tap sets it and the ENDED state moves it forward.
     */
    private int curSelectedIndex = 0;
    private OnItemClickListenerWrapper onItemClickListenerWrapper = new OnItemClickListenerWrapper();
    private SharedPreferences shared;
    /**
     * Reset to zero on each list load.
     */
    private int mCountRetry = 0;
    private int mMaxCountRetry = 5;
    private ProgressBar mLoadBar;
    private Button mTryBtn;
    /**
     * Each entry is a MenuItem serialized to JSON; it is saved as a string set, so order is not
     * kept and identical strings merge on save.
     */
    private ArrayList<String> arrHistory;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.firstLaunch = true;
        // Comes from the EXTRA_TYPE extra, default 0, and chooses the DemoConfiguration that gives
        // the theme, layout, layout manager, title, decoration and the adapter's card layout.
        int type = getType();
        shared = getSharedPreferences("App_settings", MODE_PRIVATE);
        arrHistory = new ArrayList<>();
        // Must run after arrHistory is created, because the stored entries are added into that
        // list.
        retriveSharedValue();
        shared.getBoolean("OFFMUSICSLEEP", false);
        DemoConfiguration demo = BaseUtils.getDemoConfiguration(type,this);
        // setTheme comes before setContentView so the layout is inflated with the chosen style.
        setTheme(demo.getStyleResource());
        setContentView(demo.getLayoutResource());

        RecyclerView.LayoutManager layoutManager = demo.getLayoutManager();
        setTitle(demo.getTitleResource());
        if (youtubePlayerView != null) {
            Intent in1 = new Intent(DemoActivity.this, NotificationPausePlay.class);
            in1.setAction("action_stop");
            startService(in1);
            youtubePlayerView.destroy();
        }
        youtubePlayerView = findViewById(R.id.youtubePlayerView);
        youTubeListener = new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                firstLaunch = false;
            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {
                Log.d("", "state la " + state.toString());
                if (state == YoutubePlayerView.STATE.ENDED) {
                    // Auto-advance to the next video unless the sleep setting turned it off
                    if (!shared.getBoolean("OFFMUSICSLEEP", false)) {
                        // With 3 cards, the end of index 2 makes the index 3; 3 is not below 3, so
                        // nothing loads and playback stops.
                        curSelectedIndex++;
                        if (curSelectedIndex < mAdapter.getItemCount()) {
                            curCard = mAdapter.getCardItem(curSelectedIndex);
                            DemoActivity.youtubePlayerView.onLoadVideo(curCard.getVideoId(), 0, 5000);
                        }
                    }
                    Log.d("", "state.ended");
                }
            }


            @Override
            public void onPlaybackQualityChange(String arg) {

            }

            @Override
            public void onPlaybackRateChange(String arg) {

            }

            @Override
            public void onError(String arg) {
            }

            @Override
            public void onApiChange(String arg) {
            }

            @Override
            public void onCurrentSecond(double arg0) {
            }

            @Override
            public void onDuration(double arg0) {
            }

            @Override
            public void logs(String arg) {
            }


        };
        onItemClickListenerWrapper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(ItemCard card, int position) {
                curSelectedIndex = position;
                curCard = card;
                // The first tap sets up the player with autoplay, volume 100, hidden info and
                // small quality, then loads the card; later taps reuse the same player.
                if (firstLaunch) {
                    DemoActivity.youtubePlayerView.setAutoPlayerHeight(DemoActivity.this);
                    YTParams params = new YTParams();
                    params.setAutoplay(1);
                    params.setVolume(100);
                    params.setShowinfo(0);
                    params.setPlaybackQuality(PlaybackQuality.small);
                    youtubePlayerView.initialize(card.getVideoId(), params, youTubeListener);
                    DemoActivity.youtubePlayerView.onLoadVideo(curCard.getVideoId(), 0, 5000);
                }else {
                    DemoActivity.youtubePlayerView.onLoadVideo(curCard.getVideoId(), 0);
                }
                // Each tap resends the play action with the tapped card's title and thumbnail, so
                // the notification shows the current video.
                Intent in1 = new Intent(DemoActivity.this, NotificationPausePlay.class);
                in1.setAction("action_play");
                in1.putExtra("title",curCard.getTitle());
                in1.putExtra("thumb",curCard.getThumbnailUrl());
                startService(in1);
            }
        });
        shimmerRecycler = findViewById(R.id.shimmer_recycler_view);
        if(demo.getItemDecoration()!=null){
            shimmerRecycler.addItemDecoration(demo.getItemDecoration());
        }
        mAdapter = new CardAdapter(onItemClickListenerWrapper);
        mAdapter.setType(type);
        shimmerRecycler.setLayoutManager(layoutManager);
        shimmerRecycler.setAdapter(mAdapter);
        // Placeholder rows stay visible until initlistVideo hides them.
        shimmerRecycler.showShimmerAdapter();


        // Runs loadCards three seconds later, and loadCards only reads the type.
        shimmerRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCards();
            }
        }, 3000);
        new NotificationPausePlay();
        mLoadBar = findViewById(R.id.loader);
        mTryBtn = findViewById(R.id.tryBtn);
        // Shows the spinner and hides the button; initlistVideo sets both to GONE.
        mTryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadBar.setVisibility(View.VISIBLE);
                mTryBtn.setVisibility(View.INVISIBLE);
            }
        });
        // Loads the list directly from MainActivity's static list, and must run last because it
        // uses mAdapter, mTryBtn, mLoadBar and shimmerRecycler.
        initlistVideo(MainActivity.listVideoInfo);
    }

    private void saveSharedValue() {
        SharedPreferences.Editor editor = shared.edit();
        // Copies the list into a HashSet because preferences store an unordered string set.
        Set<String> set = new HashSet<String>();
        set.addAll(arrHistory);
        editor.putStringSet("DATE_LIST", set);
        editor.apply();

    }

    private void retriveSharedValue() {
        // A null default means nothing was stored yet, so the history list stays empty.
        Set<String> set = shared.getStringSet("DATE_LIST", null);
        if (set != null) {
            arrHistory.addAll(set);
        }
    }

    /**
     * Shown on back press while the retry button is visible; Cancel closes the dialog and Discard
     * finishes the activity.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Bạn muốn tải lại playlist ?");
        builder.setPositiveButton("Tải lại playlist", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });
        builder.create().show();

    }

    @Override
    public void onBackPressed() {
        // Back is caught only while the retry button is visible; after initlistVideo hides it,
        // back works as normal.
        if (mTryBtn.getVisibility() == View.VISIBLE) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History is saved on every destroy; if a card was picked, the play action is sent again
        // so the notification keeps showing the last video.
        saveSharedValue();
        if(curCard!=null){
            Intent in1 = new Intent(DemoActivity.this, NotificationPausePlay.class);
            in1.setAction("action_play");
            in1.putExtra("title",curCard.getTitle());
            in1.putExtra("thumb",curCard.getThumbnailUrl());
            startService(in1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadCards() {
        getType();
    }


    private ArrayList<? extends String> getUrlPlaylist() {
        // Reads a parcelable list under the same URL_PLAYLIST key that getMenuItem reads as a
        // string.
        return getIntent().getParcelableArrayListExtra(URL_PLAYLIST);
    }

    private MenuItem getMenuItem() {
        // The URL_PLAYLIST extra holds a MenuItem as JSON, and Gson rebuilds it here.
        String s = getIntent().getStringExtra(URL_PLAYLIST);
        return new Gson().fromJson(s, MenuItem.class);
    }

    private String getMenuItemString() {

        return getIntent().getStringExtra(URL_PLAYLIST);

    }


    private String getHeader() {
        return getIntent().getStringExtra(HEADER_TAB);
    }

    private int getType() {
        return getIntent().getIntExtra(EXTRA_TYPE, 0);
    }

    public void initlistVideo(ArrayList<VideoInfo> listVideoInfo) {
        boolean used = false;
        mCountRetry = 0;
        // Shows the number of videos received.
        Toast.makeText(this, ""+listVideoInfo.size(),Toast.LENGTH_SHORT).show();
        mTryBtn.setVisibility(View.GONE);
        mLoadBar.setVisibility(View.GONE);
        MenuItem item = getMenuItem();
        getMenuItemString();
        // An empty header skips the history step; the HEADER_TAB extra is expected to be present.
        if (!getHeader().equals("")) {
            // Bump the click count of an already stored entry, or store a new one
            for (String savedItem : arrHistory) {
                // Matching checks whether the stored JSON text contains the name, so the first
                // entry that contains it wins; the count comes from the intent's item, so an item
                // with countClick 0 replaces a stored entry with 4 by one with 1.
                if (!savedItem.contains(item.name))
                    continue;
                item.countClick = item.countClick + 1;
                String s = new Gson().toJson(item);
                // set swaps the entry in place and does not change the list size, and the break
                // ends the loop at once.
                arrHistory.set(arrHistory.indexOf(savedItem),s);
                used = true;
                break;
            }
            if(!used){
                String s = new Gson().toJson(item);
                arrHistory.add(s);
            }
        }
        ItemCard card ;
        // Each VideoInfo becomes a card: thumbnail, title, the video URL as the video id, and an
        // empty description.
        for (VideoInfo videoInfo : listVideoInfo) {
            card = new ItemCard();
            card.setThumbnailUrl(videoInfo.getThumnail());
            card.setDescription("");
            card.setTitle(videoInfo.getTitle());
            card.setVideoId(videoInfo.getUrlVideo());
            mAdapter.addCardItem(card);
        }
        mAdapter.setType(getType());
        // Replaces the placeholder rows with the real cards.
        shimmerRecycler.hideShimmerAdapter();
    }

    /**
     * Click callback that the adapter reaches through OnItemClickListenerWrapper.
     */
    public interface OnItemClickListener {
        void onItemClicked(ItemCard card, int position);
    }

}
