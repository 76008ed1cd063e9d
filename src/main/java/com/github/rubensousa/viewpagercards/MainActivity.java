/*
 * Builds the home screen as a vertical list of horizontal MenuView rows and turns taps and
 * searches into a video list screen. onCreate draws a history row from saved JSON entries, wires
 * the search box and buttons, and starts LoadCategoriesTask, which adds one row per category from
 * a remote JSON file and retries on failure. A row tap or a search sets mMenuItemClick and
 * mActiveSearch and then starts LoadVideosTask. That task fetches every URL of the item, stores
 * the videos in listVideoInfo and builds mListVideoIntent for DemoActivity. The intent is started
 * at once or, when an interstitial is loaded, from the VZManagerInter callback after it finishes.
 */
package com.github.rubensousa.viewpagercards;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.rubensousa.recycleview.DemoActivity;
import com.github.rubensousa.recycleview.models.VideoInfo;
import com.github.rubensousa.widgets.MenuItem;
import com.github.rubensousa.widgets.MenuView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.lethaihien360.sandj.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mFragmentCardShadowTransformer;
    private Button mButton;
    private ProgressBar mLoadBar;
    private EditText mSearchYoutube;
    private Button mTryBtn;
    private Button mEqualizerBtn;

    private boolean mShowingFragments = false;
    private CardItem curCard = null;
    private Intent mListVideoIntent = null;

    private PublisherAdView adView = null;

    private TextView mTextView;

    /**
     * Replaced with the joined result of each LoadVideosTask that finds at least one video; being
     * static, it stays set across instances of this activity.
     */
    public static ArrayList<VideoInfo> listVideoInfo;

    /**
     * Raw strings from the DATE_LIST preference set; onCreate parses each as a JSON MenuItem,
     * while getURLThumbnailSaved splits each on commas.
     */
    private ArrayList<String> arrHistory;
    /**
     * Counts category loads that failed in a row and is reset to 0 on success. With mRetryMaxCount
     * at 3, the first two failures raise it to 1 and 2 and retry automatically; the third raises
     * it to 3, stops and shows the try button, so three attempts in all.
     */
    private int mRetryCount = 0;
    private int mRetryMaxCount = 3;
    private boolean mActiveSearch = false;

    private String urlYouTube;
    private String urlJson;

    /**
     * Query template whose %s receives the URL-encoded search text; each request asks for at most
     * 50 embeddable, syndicated videos.
     */
    public final static String SEARCH_YB = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&videoEmbeddable=true&videoSyndicated=true&q=%s&type=video&key=YOUR_API_KEY";

    private SharedPreferences shared;
    /**
     * Item whose URLs the next LoadVideosTask fetches; set by a row tap or a search just before
     * the task is created.
     */
    MenuItem mMenuItemClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same file, key and default as showSettingDialog, so the quest text starts as that dialog
        // last saved it, and is shown when nothing was saved.
        shared = getSharedPreferences("App_settings", Context.MODE_PRIVATE);
        boolean showQuest = shared.getBoolean("SHOW_QUEST", true);

        arrHistory = new ArrayList<>();

        // Must run after shared and arrHistory exist and before the history loop below, which
        // reads arrHistory.
        retriveSharedValue();

        setContentView(R.layout.activity_main);
        mTextView = findViewById(R.id.questText);
        mTextView.setVisibility(showQuest ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.optionBtn).setOnClickListener(this);

        adView = findViewById(R.id.adView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);

        Util.requestPermission(MainActivity.this, Manifest.permission.WAKE_LOCK);
        // The list screen is started here once the interstitial finishes; mListVideoIntent stays
        // null until a LoadVideosTask search succeeds.
        VZManagerInter.getInstance(getApplicationContext()).setStatusCallback(new VZManagerInter.StatusCallback() {
            @Override
            public void onComplete() {
                if(mListVideoIntent != null) startActivity(mListVideoIntent);
            }
        });

        // Each history string is parsed as a JSON MenuItem; null results and strings that fail to
        // parse are dropped without notice, so one bad entry does not hide the rest.
        List<MenuItem> arrItem = new LinkedList<>();
        Gson gson = new Gson();
        for (String itemS : arrHistory) {
            try {
                MenuItem data = gson.fromJson(itemS, MenuItem.class);
                if(data != null) arrItem.add(data);
            }catch (Exception e){}
        }

        if(arrItem.size() > 0) {
                // Orders entries by countClick from highest to lowest, since the comparator
                // returns 1 when the first has fewer clicks: counts 2, 9, 5 become 9, 5, 2.
                arrItem.sort(new Comparator<MenuItem>() {
                    @Override
                    public int compare(MenuItem o1, MenuItem o2) {
                        if (o1.countClick < o2.countClick) return 1;
                        if (o1.countClick > o2.countClick) return -1;
                        return 0;
                    }
                });

            List<MenuItem> arrItemShow = new ArrayList<>();
            // The break comes after the add, so index 11 is still added: at most twelve entries
            // are shown.
            for (int i = 0; i < arrItem.size(); i++) {
                arrItemShow.add(arrItem.get(i));
                if (i > 10) break;
            }

            // This history row is added during onCreate, before LoadCategoriesTask can finish, so
            // it sits above the category rows.
            LinearLayout mLinearLayout = findViewById(R.id.mainLayout);
            MenuView mMenuViewMain = (MenuView) LayoutInflater.from(this).inflate(R.layout.layout_linear_horizontal, mLinearLayout, false);
            TextView mMenuMainTitle = mMenuViewMain.findViewById(R.id.mainheader);
            mMenuMainTitle.setText(getResources().getString(R.string.historykey));
            mMenuViewMain.setItemList(arrItemShow);
            mMenuViewMain.setClickCallback(new MenuView.ClickCallback() {
                @Override
                public void onClick(MenuItem mItem) {
                    mMenuItemClick = mItem;
                    // False makes the list screen's header show this item's name.
                    mActiveSearch = false;
                    new LoadVideosTask().execute();
                }
            });
            mLinearLayout.addView(mMenuViewMain);
        }

        mLoadBar = findViewById(R.id.loader);
        mSearchYoutube = findViewById(R.id.searchYoutube);
        mSearchYoutube.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so one press starts one search, not
                // two.
                if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)){
                    // Empty input skips the search but still hides the keyboard below.
                    if(!mSearchYoutube.getText().toString().equals("")){
                        // The suffix is appended as separate words, so "abc" becomes "abc DJ remix"
                        // before encoding.
                        String keysearch = mSearchYoutube.getText().toString()+" DJ remix";
                        try {
                            // UTF-8 is a charset every Java platform must support, so the catch
                            // leaves the text unencoded only in theory.
                            keysearch = URLEncoder.encode(keysearch, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        urlYouTube = String.format(SEARCH_YB,keysearch);
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(urlYouTube);

                        // A one-URL item, so LoadVideosTask fetches it the same way as a menu
                        // entry.
                        mMenuItemClick = new MenuItem(0,mSearchYoutube.getText().toString(),arrayList,0);
                        // Makes LoadVideosTask leave the header tab empty instead of using the item
                        // name.
                        mActiveSearch = true;
                        new LoadVideosTask().execute();
                    }
                    // Hides the soft keyboard through the window token of the view that currently
                    // has focus.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
                            0);
                }
                // Returning false leaves the key event unconsumed, so the text field still handles
                // it.
                return false;
            }
        });
        mButton = findViewById(R.id.ackBtn);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the info page with whatever app handles the VIEW action for that address.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/view/info")));
            }
        });

        mButton = findViewById(R.id.moreBtn);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app's developer page first; if no app handles the market scheme,
                // startActivity throws ActivityNotFoundException and the store's web page is
                // opened instead.
                Uri uri = Uri.parse("market://developer?id=" + "Sample+Developer");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store out of this task's back stack, and MULTIPLE_TASK with
                // NEW_DOCUMENT opens it as a separate entry in recent tasks.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/developer?id=" + "Sample+Developer")));
                }
            }
        });

        mViewPager = findViewById(R.id.viewPager);

        mButton = findViewById(R.id.commBtn);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same store-then-web fallback as above, pointed at this app's own page through
                // getPackageName().
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        mEqualizerBtn = findViewById(R.id.settingBtn);
        mEqualizerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the system for an audio effect control panel for music content.
                final Intent equalizerIntent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                equalizerIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
                equalizerIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 0);
                // resolveActivity returns null when no app offers the panel; the tap then does
                // nothing instead of throwing ActivityNotFoundException.
                if (equalizerIntent.resolveActivity(getPackageManager()) != null)
                    startActivityForResult(equalizerIntent, 0);
            }
        });

        mTryBtn = findViewById(R.id.tryBtn);
        mTryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoadCategoriesTask().execute();
                // Hidden while loading; LoadCategoriesTask shows it again only after its
                // retries run out.
                mTryBtn.setVisibility(View.INVISIBLE);
            }
        });

        // Card taps store the card and call showlistVideo after 1000 ms on the main thread, while
        // the Loading toast shows.
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClicked(CardItem item) {
                curCard = item;
                Toast.makeText(MainActivity.this,"Loading",Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showlistVideo();
                    }
                }, 1000);
            }
        };

        // Source of the category JSON read by every LoadCategoriesTask.
        urlJson = "https://raw.githubusercontent.com/sampleuser/sampledata/master/data.json";

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        df.format(c.getTime());

        // First category load; a failure schedules further attempts from LoadCategoriesTask
        // itself.
        new LoadCategoriesTask().execute();

    }

    @Override
    protected void onDestroy() {
        // DemoActivity's player is held in a static field, so it is released here together with
        // this screen.
        if(DemoActivity.youtubePlayerView != null) DemoActivity.youtubePlayerView.destroy();
        // Clearing the callback stops the singleton from holding this activity and from starting
        // the list screen after the activity is gone.
        VZManagerInter.getInstance(getApplicationContext()).setStatusCallback(null);
        if(adView!=null){
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Leaving out super.onBackPressed makes Back do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Does nothing until a card was chosen. Unlike LoadVideosTask, it passes the card's playlist
     * URL itself as urlplaylist.
     */
    public void showlistVideo(){
        if(curCard == null) return;

        Intent aIntent = new Intent(this,DemoActivity.class);
        aIntent.putExtra("type", 1);
        aIntent.putExtra("urlplaylist",curCard.getUrlPlaylist());
        aIntent.putExtra("headertab",curCard.getTitle());
        startActivity(aIntent);
    }

    /**
     * Fetches every URL of mMenuItemClick in the background and joins the results. It keeps
     * mMenuItemClick and mActiveSearch as they were when it was made, so a later tap or search
     * does not change what it fetches and labels.
     */
    public class LoadVideosTask extends AsyncTask<String, Object, ArrayList<VideoInfo>>{
        private final MenuItem mItem = mMenuItemClick;
        private final boolean mSearch = mActiveSearch;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<VideoInfo> doInBackground(String... url) {
            ArrayList<VideoInfo> result = new ArrayList<>();
            // URLs are fetched one after another in list order and their results appended in that
            // order; a URL that returns null or nothing is skipped, so three URLs giving 50, null
            // and 20 videos yield 70.
            for (String item:mItem.url){
                ArrayList<VideoInfo> arr = QueryUtils.Fetch_Youtube_Data(item);
                if(arr == null || arr.size() <= 0) continue;
                try{
                    result.addAll(arr);
                }catch (Exception e){}
            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<VideoInfo> mInfo) {
            super.onPostExecute(mInfo);
            // Both branches hide the loader; an empty join means every URL failed or matched
            // nothing and is reported as a connection error.
            if(mInfo != null && mInfo.size() > 0) {
                mLoadBar.setVisibility(View.GONE);
                listVideoInfo = mInfo;

                // The whole item, with all its URLs, goes to DemoActivity as JSON in the
                // urlplaylist extra.
                String json = new Gson().toJson(mItem);

                // Kept in a field because the interstitial callback set in onCreate starts this
                // intent later.
                mListVideoIntent = new Intent(MainActivity.this,DemoActivity.class);
                mListVideoIntent.putExtra("type", 1);
                mListVideoIntent.putExtra("urlplaylist",json);
                if(mSearch) {
                    mListVideoIntent.putExtra("headertab","");
                }else{
                    mListVideoIntent.putExtra("headertab",mItem.name);
                }

                final VZManagerInter interFull=VZManagerInter.getInstance(MainActivity.this.getApplicationContext());
                // With an interstitial ready, the NotificationPausePlay service is sent
                // action_stop before the ad is shown, and DemoActivity then starts from the
                // onComplete callback; otherwise the list opens at once.
                if(interFull.isLoaded()) {
                    Intent intent1 = new Intent(MainActivity.this, NotificationPausePlay.class);
                    intent1.setAction("action_stop");
                    MainActivity.this.startService(intent1);
                    interFull.showInter();
                }else{
                    startActivity(mListVideoIntent);
                }
            }else{
                mLoadBar.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, getResources().getString(R.string.error_internet),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the category list from urlJson and adds one MenuView row per category, with one
     * album-icon item per MusikDetail. It schedules its own retries through mRetryCount.
     */
    public class LoadCategoriesTask extends AsyncTask<String, Object, ArrayList<MusikDJData>>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<MusikDJData> doInBackground(String... url) {
            // Runs off the main thread; a null or empty list counts as a failure in onPostExecute.
            return QueryUtils.Fetch_NhacDJ_Data(urlJson);
        }

        @Override
        protected void onPostExecute(ArrayList<MusikDJData> mInfo) {
            super.onPostExecute(mInfo);

            if(mInfo != null && mInfo.size() > 0) {
                mRetryCount = 0;
                // The toast shows how many categories were received.
                Toast.makeText(MainActivity.this,""+mInfo.size(),Toast.LENGTH_SHORT).show();
                mLoadBar.setVisibility(View.GONE);

                LinearLayout mLinearLayout = findViewById(R.id.mainLayout);
                // Rows are appended after any existing rows, in the order of the JSON array.
                for (MusikDJData itemMusikDJData : mInfo) {
                    MenuView mMenuViewMain = (MenuView) LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_linear_horizontal, mLinearLayout, false);
                    TextView mMenuMainTitle = mMenuViewMain.findViewById(R.id.mainheader);
                    mMenuMainTitle.setText(itemMusikDJData.getTitle());

                    List<MenuItem> arrItem = new LinkedList<>();
                    for (MusikDetail itemDetail : itemMusikDJData.getDetails()) {
                        arrItem.add(new MenuItem(R.drawable.ic_album, itemDetail.getTitle(), itemDetail.getPlaylist(), 0));
                    }

                    mMenuViewMain.setItemList(arrItem);
                    mMenuViewMain.setClickCallback(new MenuView.ClickCallback() {
                        @Override
                        public void onClick(MenuItem mItem) {
                            mMenuItemClick = mItem;
                            // Same as the history row: the item name becomes the list header.
                            mActiveSearch = false;
                            new LoadVideosTask().execute();
                        }
                    });

                    mLinearLayout.addView(mMenuViewMain);
                }
            }else{
                mRetryCount++;
                // Each retry is a new task, since an AsyncTask instance runs only once. After the
                // third failure a Try tap starts one more task with the count still at 3, so its
                // failure shows the button again with no automatic retries.
                if(mRetryCount < mRetryMaxCount) new LoadCategoriesTask().execute();
                else {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    mTryBtn.setVisibility(View.VISIBLE);
                    mLoadBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Card tap handler built in onCreate; showlistVideo reads the card it stores in curCard.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClicked(CardItem item);
    }

    /**
     * Checkbox states come from the same keys and defaults that onCreate uses. Apply writes both
     * flags with commit, which writes synchronously, and shows or hides the quest text at once;
     * Cancel dismisses without saving.
     */
    public void showSettingDialog(Context context)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.settingdlg);

        final CheckBox checkShowQuest = dialog.findViewById(R.id.showQuest);
        final CheckBox checkOffMusic = dialog.findViewById(R.id.offMusicSleep);

        checkShowQuest.setChecked(shared.getBoolean("SHOW_QUEST", true));
        checkOffMusic.setChecked(shared.getBoolean("OFFMUSICSLEEP", false));

        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.findViewById(R.id.applySettingBtn).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                SharedPreferences.Editor editor = shared.edit();

                editor.putBoolean("SHOW_QUEST",checkShowQuest.isChecked());
                editor.putBoolean("OFFMUSICSLEEP", checkOffMusic.isChecked());
                editor.commit();

                if(checkShowQuest.isChecked()) mTextView.setVisibility(View.VISIBLE);
                else mTextView.setVisibility(View.INVISIBLE);

                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.cancelSettingBtn).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Only optionBtn registers this activity as its listener, so every click here opens the
     * settings dialog.
     */
    @Override
    public void onClick(View view) {
        showSettingDialog(this);
    }

    @Override
    public void onPause() {
        // The ad view is paused before super.onPause and resumed after super.onResume, mirroring
        // the lifecycle order.
        if(adView!=null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(adView!=null) {
            adView.resume();
        }
    }

    private void retriveSharedValue(){
        // Without a saved DATE_LIST set, arrHistory stays empty and onCreate builds no history
        // row.
        Set<String> savedHistory = shared.getStringSet("DATE_LIST",null);
        if(savedHistory != null) arrHistory.addAll(savedHistory);
    }

    /**
     * Fills savedInfo from the first history line whose first comma field equals namePlay exactly.
     * Three fields give name, thumbnail and click count, so "Chill,t.jpg,7" yields 7 and "t.jpg";
     * two fields give the thumbnail and 0; other field counts are skipped. Without a match both
     * become 0 and an empty string. A third field that is not an integer makes parseInt throw
     * NumberFormatException.
     */
    private void getURLThumbnailSaved(String namePlay,SavedInfo savedInfo){
        for (String mLine:arrHistory) {
            ArrayList<String> videoItems = new ArrayList<String>(Arrays.asList(mLine.split(",")));
            if(videoItems.size() == 3){
                if(namePlay.compareTo(videoItems.get(0)) == 0){
                    savedInfo.clickCount = Integer.parseInt(videoItems.get(2));
                    savedInfo.urlThumbnail = videoItems.get(1);
                    return;
                }
            }
            else if(videoItems.size() == 2){
                if(namePlay.compareTo(videoItems.get(0)) == 0){
                    savedInfo.clickCount = 0;
                    savedInfo.urlThumbnail = videoItems.get(1);
                    return;
                }
            }
        }
        savedInfo.clickCount = 0;
        savedInfo.urlThumbnail = "";
    }

    /**
     * Scales dp by the screen density without rounding: 16 dp at density 2.0 gives 32.0 pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    // saved thumbnail URL and click count of a playlist
    class SavedInfo{
        public String urlThumbnail;
        public int clickCount;
    }
}
