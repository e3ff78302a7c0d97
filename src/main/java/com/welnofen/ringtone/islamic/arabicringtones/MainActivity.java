/*
 * Shows a one-column list of bundled ringtones, plays one at a time when a card is tapped, and
 * opens a detail screen for a chosen ringtone, with banner, interstitial and exit ads around these
 * actions. Titles, raw resource ids, durations and card colours sit in parallel lists indexed by
 * the same position, which MenuModel entries carry as their ringtone position. Durations are read
 * from the audio files once on a background task, cached as JSON in default SharedPreferences, and
 * read back from there on later launches. A single MediaPlayer field is stopped, released and
 * recreated as cards are tapped, and is paused or released as the activity leaves the foreground
 * or is destroyed.
 */
package com.welnofen.ringtone.islamic.arabicringtones;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the app name string, which doubles as the SharedPreferences key for the cached
     * duration list.
     */
    private String APP_NAME;
    private MaxManager maxManager;
    private MaxInterstitialAd maxInterstitialAd;
    private RecyclerView menuRecyclerView;
    /**
     * Title and duration lists are parallel to arrayList_ringtone: entry i of each describes the
     * same ringtone.
     */
    private ArrayList<String> arrayList_ringtoneTitle, arrayList_mp3Duration;
    private ArrayList<Integer> arrayList_ringtone;
    private MenuAdapter menuAdapter;
    /**
     * Position of the ringtone last loaded into mediaPlayer; starts at 0 before anything has
     * played.
     */
    private int mediaPlayerIndex = 0;
    private MediaPlayer mediaPlayer;
    private ArrayList<MenuModel> arrayList_menuModelList;
    private SharedPreferences prefs;
    private ProgressDialog progress;
    /**
     * One card colour per ringtone, filled in initializeAdapter and also passed on to the detail
     * screen.
     */
    private int[] randomAndroidColor;
    private StartAppAd startAppAd;
    private String privacyPolicyURL = "https://policy-page.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the platform rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);

        maxManager = MaxManager.getInstance();
        maxManager.initializeMaxSdk(this);
        maxManager.createAd(this, this);

        APP_NAME = getString(R.string.app_name);
        menuRecyclerView = findViewById(R.id.idMenuRV);
        mediaPlayer = new MediaPlayer();
        arrayList_menuModelList = new ArrayList<>();

        // The title and raw-id lists are built before the cache check, because both the adapter
        // setup and the background duration task read them.
        showbannerAds();
        ringtoneTitle();
        ringtone();
        startappAdIntialize();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With a cached list, durations come straight from preferences and the list is shown at
        // once; otherwise they are measured in the background behind a progress dialog.
        if (prefs.contains(APP_NAME)) {
            arrayList_mp3Duration = getArrayList(APP_NAME);
            initializeAdapter();
        } else {

            // The dialog is created here because LoadData shows it in onPreExecute and dismisses
            // it in onPostExecute; it cannot be cancelled, so the list is not usable until
            // durations are ready.
            progress = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.setCancelable(false);

            new LoadData().execute();
        }
    }

    /**
     * Builds a full-width banner whose height comes from the banner_height dimension, adds it to
     * ad_container and starts loading it.
     */
    private void showbannerAds() {

        MaxAdView adView = new MaxAdView(getString(R.string.max_banner_id), this);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        ViewGroup rootView = findViewById(R.id.ad_container);
        rootView.addView(adView);

        adView.loadAd();


    }

    /**
     * Runs getMp3Duration off the main thread, since reading metadata from 42 files can be slow;
     * the pre and post steps run on the main thread and so can touch the dialog and views.
     */
    public class LoadData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            getMp3Duration();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progress.dismiss();
            // The adapter is built only after arrayList_mp3Duration is filled, since modelList
            // reads a duration for every position.
            initializeAdapter();
        }
    }

    /**
     * Picks a random colour per ringtone, builds the card models and the adapter, and wires
     * play/pause and next taps back to this activity.
     */
    private void initializeAdapter() {

        int[] color = getResources().getIntArray(R.array.androidcolors);
        randomAndroidColor = new int[arrayList_ringtone.size()];

        for (int i = 0; i < arrayList_ringtone.size(); i++) {
            // Colours are drawn independently, so neighbouring cards may share one; the
            // androidcolors array must not be empty or nextInt throws.
            randomAndroidColor[i] = color[new Random().nextInt(color.length)];
        }

        // modelList appends without clearing, so this method relies on being called once per
        // activity instance; a second call would duplicate every card.
        modelList();
        menuAdapter = new MenuAdapter(this, arrayList_menuModelList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        menuRecyclerView.setLayoutManager(layoutManager);
        menuRecyclerView.setAdapter(menuAdapter);

        final Random random = new Random();
        menuAdapter.setCardPlayPauseClickListner(new MenuAdapter.CardViewClickListner() {
            @Override
            public void onCardViewClick(MenuModel menuModel) {
                ringtonePlayer(menuModel.getRingtonePosition());
                // Refreshes all cards so their play and pause state matches the flags
                // ringtonePlayer just changed.
                menuAdapter.notifyDataSetChanged();
            }
        });

        menuAdapter.setCardNextClickListener(new MenuAdapter.CardNextClickListener() {
            @Override
            public void onCardNextClick(MenuModel menuModel) {
                // nextInt(5) yields 0 to 4, and only 0 and 2 route through the interstitial, so
                // about two taps in five try to show an ad first.
                int i = random.nextInt(5);
                if (i == 0 || i == 2) {
                    transferActivityWithAds(menuModel.getRingtonePosition());
                } else
                    transferActivity(menuModel.getRingtonePosition());
            }
        });

    }

    /**
     * Forty-two titles, in the same order as the raw ids added in ringtone(); the two lists must
     * stay the same length and order.
     */
    private void ringtoneTitle() {

        arrayList_ringtoneTitle = new ArrayList<>();
        arrayList_ringtoneTitle.add("Arabic Ringtone 1");
        arrayList_ringtoneTitle.add("Arabic Ringtone 2");
        arrayList_ringtoneTitle.add("Arabic Ringtone 3");
        arrayList_ringtoneTitle.add("Arabic Ringtone 4");
        arrayList_ringtoneTitle.add("Arabic Ringtone 5");
        arrayList_ringtoneTitle.add("Arabic Ringtone 6");
        arrayList_ringtoneTitle.add("Arabic Ringtone 7");
        arrayList_ringtoneTitle.add("Arabic Ringtone 8");
        arrayList_ringtoneTitle.add("Arabic Ringtone 9");
        arrayList_ringtoneTitle.add("Arabic Ringtone 10");
        arrayList_ringtoneTitle.add("Arabic Ringtone 11");
        arrayList_ringtoneTitle.add("Arabic Ringtone 12");
        arrayList_ringtoneTitle.add("Arabic Ringtone 13");
        arrayList_ringtoneTitle.add("Arabic Ringtone 14");
        arrayList_ringtoneTitle.add("Arabic Ringtone 15");
        arrayList_ringtoneTitle.add("Arabic Ringtone 16");
        arrayList_ringtoneTitle.add("Arabic Ringtone 17");
        arrayList_ringtoneTitle.add("Arabic Ringtone 18");
        arrayList_ringtoneTitle.add("Arabic Ringtone 19");
        arrayList_ringtoneTitle.add("Arabic Ringtone 20");
        arrayList_ringtoneTitle.add("Arabic Ringtone 21");
        arrayList_ringtoneTitle.add("Arabic Ringtone 22");
        arrayList_ringtoneTitle.add("Arabic Ringtone 23");
        arrayList_ringtoneTitle.add("Arabic Ringtone 24");
        arrayList_ringtoneTitle.add("Arabic Ringtone 25");
        arrayList_ringtoneTitle.add("Arabic Ringtone 26");
        arrayList_ringtoneTitle.add("Arabic Ringtone 27");
        arrayList_ringtoneTitle.add("Arabic Ringtone 28");
        arrayList_ringtoneTitle.add("Arabic Ringtone 29");
        arrayList_ringtoneTitle.add("Arabic Ringtone 30");
        arrayList_ringtoneTitle.add("Arabic Ringtone 31");
        arrayList_ringtoneTitle.add("Arabic Ringtone 32");
        arrayList_ringtoneTitle.add("Arabic Ringtone 33");
        arrayList_ringtoneTitle.add("Arabic Ringtone 34");
        arrayList_ringtoneTitle.add("Arabic Ringtone 35");
        arrayList_ringtoneTitle.add("Arabic Ringtone 36");
        arrayList_ringtoneTitle.add("Arabic Ringtone 37");
        arrayList_ringtoneTitle.add("Arabic Ringtone 38");
        arrayList_ringtoneTitle.add("Arabic Ringtone 39");
        arrayList_ringtoneTitle.add("Arabic Ringtone 40");
        arrayList_ringtoneTitle.add("Arabic Ringtone 41");
        arrayList_ringtoneTitle.add("Arabic Ringtone 42");

    }

    private void ringtone() {

        arrayList_ringtone = new ArrayList<>();
        arrayList_ringtone.add(R.raw.ar1);
        arrayList_ringtone.add(R.raw.ar2);
        arrayList_ringtone.add(R.raw.ar3);
        arrayList_ringtone.add(R.raw.ar4);
        arrayList_ringtone.add(R.raw.ar5);
        arrayList_ringtone.add(R.raw.ar6);
        arrayList_ringtone.add(R.raw.ar7);
        arrayList_ringtone.add(R.raw.ar8);
        arrayList_ringtone.add(R.raw.ar9);
        arrayList_ringtone.add(R.raw.ar10);
        arrayList_ringtone.add(R.raw.ar11);
        arrayList_ringtone.add(R.raw.ar12);
        arrayList_ringtone.add(R.raw.ar13);
        arrayList_ringtone.add(R.raw.ar14);
        arrayList_ringtone.add(R.raw.ar15);
        arrayList_ringtone.add(R.raw.ar16);
        arrayList_ringtone.add(R.raw.ar17);
        arrayList_ringtone.add(R.raw.ar18);
        arrayList_ringtone.add(R.raw.ar19);
        arrayList_ringtone.add(R.raw.ar20);
        arrayList_ringtone.add(R.raw.ar21);
        arrayList_ringtone.add(R.raw.ar22);
        arrayList_ringtone.add(R.raw.ar23);
        arrayList_ringtone.add(R.raw.ar24);
        arrayList_ringtone.add(R.raw.ar25);
        arrayList_ringtone.add(R.raw.ar26);
        arrayList_ringtone.add(R.raw.ar27);
        arrayList_ringtone.add(R.raw.ar28);
        arrayList_ringtone.add(R.raw.ar29);
        arrayList_ringtone.add(R.raw.ar30);
        arrayList_ringtone.add(R.raw.ar31);
        arrayList_ringtone.add(R.raw.ar32);
        arrayList_ringtone.add(R.raw.ar33);
        arrayList_ringtone.add(R.raw.ar34);
        arrayList_ringtone.add(R.raw.ar35);
        arrayList_ringtone.add(R.raw.ar36);
        arrayList_ringtone.add(R.raw.ar37);
        arrayList_ringtone.add(R.raw.ar38);
        arrayList_ringtone.add(R.raw.ar39);
        arrayList_ringtone.add(R.raw.ar40);
        arrayList_ringtone.add(R.raw.ar41);
        arrayList_ringtone.add(R.raw.ar42);
    }

    private void modelList() {

        // Builds one model per raw id, so the title list, the duration list and randomAndroidColor
        // must each have at least arrayList_ringtone.size() entries.
        for (int i = 0; i < arrayList_ringtone.size(); i++) {

            arrayList_menuModelList.add(new MenuModel(arrayList_ringtoneTitle.get(i),
                    false, i, arrayList_mp3Duration.get(i), randomAndroidColor[i]));

        }
    }

    /**
     * Clears the playing flag on every card except the tapped one, then picks a branch from
     * whether the tapped position matches mediaPlayerIndex and whether audio is playing.
     */
    private void ringtonePlayer(int position) {

        for(int i= 0 ; i<arrayList_menuModelList.size() ; i++){

            if(i != position) {
                arrayList_menuModelList.get(i).setisPlaying(false);
            }
        }

        // A different ringtone is playing: the old player is stopped and released and a new one is
        // created for the tapped position.
        if (mediaPlayerIndex != position && mediaPlayer.isPlaying()) {
            mediaPlayerIndex = position;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, arrayList_ringtone.get(position));
            mediaPlayer.start();

        } else if (mediaPlayerIndex == position && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (mediaPlayerIndex == position && !mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, arrayList_ringtone.get(position));
            mediaPlayer.start();
        } else {
            mediaPlayerIndex = position;
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, arrayList_ringtone.get(position));
            mediaPlayer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On return to this screen every card is shown as not playing, matching the paused or
        // stopped player.
        if (arrayList_menuModelList != null) {
            for (int i = 0; i < arrayList_menuModelList.size(); i++) {
                arrayList_menuModelList.get(i).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // pause() leaves isPlaying() false, so a later tap on the same card goes through the
        // rebuild branch of ringtonePlayer and starts from the top.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Only the card at mediaPlayerIndex is cleared, since it is the one marked as playing.
            arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources when the activity ends.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    // In this Function we find the duration of each audio And 1 time execute
    private void getMp3Duration() {

        arrayList_mp3Duration = new ArrayList<>();

        for (int i = 0; i < arrayList_ringtone.size(); i++) {

            arrayList_mp3Duration.add(getRingtoneDuration(arrayList_ringtone.get(i)));
        }

        // An empty list is not saved, so the key stays absent and the next launch measures
        // durations again.
        if (arrayList_mp3Duration.size() > 0) {

            saveArrayList(arrayList_mp3Duration, APP_NAME);
        }
    }

    /**
     * Builds an android.resource URI from the raw id, reads the duration metadata in milliseconds,
     * and formats it with timerConversion.
     */
    private String getRingtoneDuration(int RawId) {

        Uri RingtoneUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + RawId);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, RingtoneUri);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        // The metadata is a millisecond count in string form; a file without a duration gives null
        // here and parseLong throws.
        long timeInMillisec = Long.parseLong(duration);

        String time = timerConversion(timeInMillisec);

        try {
            // release() declares IOException from API 33 on; the duration has been read by then.
            retriever.release();
        } catch (IOException e) {
        }
        return time;
    }

    /**
     * Splits a millisecond count into hours, minutes and seconds; 95000 gives 0 h, 1 min, 35 s and
     * formats as "01:35", while 3725000 gives 1 h, 2 min, 5 s and formats as "01:02:05".
     */
    public String timerConversion(long value) {
        String formattedTime;

        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        // The remainder after whole minutes, divided by 1000, gives whole seconds; leftover
        // milliseconds are dropped rather than rounded.
        int scs = dur % 60000 / 1000;

        // Hours appear only when non-zero, so clips under an hour use the shorter mm:ss form.
        if (hrs > 0) {
            formattedTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            formattedTime = String.format("%02d:%02d", mns, scs);
        }
        return formattedTime;
    }

    /**
     * Serialises the list to a JSON string with Gson and stores it under the given key; apply()
     * writes to disk asynchronously.
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Reverses saveArrayList; the TypeToken keeps the generic element type so Gson builds an
     * ArrayList of String. A missing key yields null, which is why onCreate checks contains()
     * first.
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    private void transferActivity(int position) {

        // Any current playback is stopped before leaving, and the chosen card's flag is cleared so
        // the list looks idle on return.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            arrayList_menuModelList.get(position).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }

        // Passes the chosen ringtone's position, title, raw id, formatted duration and card colour
        // to RingtoneActivity under the keys index, title, ringtone, duration and color.
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("title", arrayList_ringtoneTitle.get(position));
        bundle.putInt("ringtone", arrayList_ringtone.get(position));
        bundle.putString("duration", arrayList_mp3Duration.get(position));
        bundle.putInt("color", randomAndroidColor[position]);

        Intent intent = new Intent(MainActivity.this, RingtoneActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows the shared interstitial from MaxManager if one is ready and navigates only once it is
     * closed; with no ad ready it navigates at once.
     */
    private void transferActivityWithAds(int position) {

        maxInterstitialAd = maxManager.getAd();

        if (maxInterstitialAd.isReady()) {

            maxInterstitialAd.showAd();

            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                    // Navigation waits for the ad to be dismissed so the detail screen is not
                    // opened underneath it.
                    transferActivity(position);

                    // Starts loading the next interstitial so a later tap can show one.
                    maxInterstitialAd.loadAd();

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });


        } else {
            transferActivity(position);

        }


    }

    /**
     * Opens a settings dialog with close, rate, share and privacy policy buttons; each button
     * except close launches an intent and then dismisses the dialog.
     */
    public void settingClicked(View view) {

        final Dialog dialog = new Dialog(this);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the dialog window's current attributes so only width, height, gravity and
        // animation are overridden.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(lp);
        View v = getLayoutInflater().inflate(R.layout.setting_dialog, null);
        dialog.setContentView(v);
        dialog.show();
        // Back cannot dismiss this dialog; only the close button does.
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageButton cancel = dialog.findViewById(R.id.idSettingCanecl);
        ImageButton like = dialog.findViewById(R.id.idLikeUs);
        ImageButton share = dialog.findViewById(R.id.idShareUs);
        ImageButton privacyPolicy = dialog.findViewById(R.id.idPrivacyPolicy);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares this package's store web link as plain text through the system chooser,
                // titled with the app name.
                ShareCompat.IntentBuilder
                        .from(MainActivity.this)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.app_name))
                        .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();

                dialog.dismiss();

            }
        });

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyURL)));
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Back does not call super, so the activity never closes straight away; an interstitial
        // may show first, and leaving happens only through the exit dialog.
        showStartappInterstial();
    }

    /**
     * Non-cancelable confirmation: Yes finishes the activity and No just closes the dialog.
     */
    private void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Exit");
        builder.setIcon(R.drawable.splashicon);
        builder.setMessage("Are you sure want to exit from app?");
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                MainActivity.this.finish();
                dialog.cancel();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    //-----------------------------StartApp Ads Code------------------------

    private void startappAdIntialize() {

        // Initialises the StartApp SDK with the id from resources, turns off its splash ad,
        // records a consent value, then loads an interstitial for the back button.
        StartAppSDK.init(this, getString(R.string.startapp_Id));
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), false);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // A failed load is retried once with no listener, so a second failure is not
                // retried again.
                startAppAd.loadAd();
            }
        });
    }

    /**
     * Shows the loaded StartApp interstitial if ready; the exit dialog follows whether the ad is
     * closed, fails to display, or was never ready.
     */
    private void showStartappInterstial() {

        if (startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    showExitDialog();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                    showExitDialog();
                }
            });
        } else {
            showExitDialog();
        }

    }
}
