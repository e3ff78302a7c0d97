/*
 * These Robolectric tests check MainActivity by what it shows and starts: the first-run duration
 * scan and its cache in default preferences, the card buttons, the route through the interstitial
 * ad to RingtoneActivity, the settings dialog and the back-to-exit flow. Host provides media
 * durations and the launch. Most steps settle the main looper and relayout so posted work has run
 * before cards are read. Players are read from the private mediaPlayer field and judged by their
 * shadow's state and data source. Ad reports arrive by main-looper posts, so tests idle the looper
 * before expecting what follows a hidden ad.
 */
package com.welnofen.ringtone.islamic.arabicringtones;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.welnofen.ringtone.islamic.arabicringtones.Host.card;
import static com.welnofen.ringtone.islamic.arabicringtones.Host.text;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PACKAGE = "com.welnofen.ringtone.islamic.arabicringtones";

    private static void click(MainActivity activity, int position, int button) {
        // Host.card scrolls first because RecyclerView only holds views for positions that are
        // laid out.
        card(activity, position).findViewById(button).performClick();
        Host.settle(activity);
    }

    /** The cards among the first four whose play/pause button shows the pause state. */
    private static List<Integer> marked(MainActivity activity) {
        // Only cards 0 to 3 are checked, the ones the play tests touch; a card counts as marked
        // when its description reads "Pause".
        List<Integer> marked = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if ("Pause".contentEquals(card(activity, i).findViewById(R.id.idPlayPause).getContentDescription())) {
                marked.add(i);
            }
        }
        return marked;
    }

    private static MediaPlayer player(Object activity) {
        // Both MainActivity and RingtoneActivity name their player field mediaPlayer, so the
        // helper serves either.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private static void assertPlays(MediaPlayer player, int ringtone) {
        assertTrue(player.isPlaying());
        // The expected source matches the URI form Host registered for each raw id.
        assertEquals(DataSource.toDataSource("android.resource://" + PACKAGE + "/" + ringtone),
                shadowOf(player).getDataSource());
    }

    @Test
    public void firstLaunchScansAndCachesDurationsAndALaterLaunchReadsTheCache() throws Exception {
        // Traced: 83000 ms is 83 s, shown as "01:23"; 3725000 ms is 3725 s, 1 h 2 min 5 s, shown
        // as "01:02:05"; 1000 covers ringtones 3 to 42, so card 41 shows "00:01".
        Host.giveDurations(83000, 3725000, 1000);
        MainActivity first = Host.launch().get();
        assertEquals("Loading", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(Host.RINGTONES, ((RecyclerView) first.findViewById(R.id.idMenuRV)).getAdapter().getItemCount());
        assertEquals("Arabic Ringtone 1", text(card(first, 0), R.id.idTitle));
        assertEquals("01:23", text(card(first, 0), R.id.idDuration));
        assertEquals("01:02:05", text(card(first, 1), R.id.idDuration));
        assertEquals("Arabic Ringtone 42", text(card(first, 41), R.id.idTitle));
        assertEquals("00:01", text(card(first, 41), R.id.idDuration));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(first);
        String json = prefs.getString("Arabic Ringtones", null);
        assertTrue(json, json.startsWith("[\"01:23\",\"01:02:05\",\"00:01\","));
        // Durations hold no comma, so 42 entries split into exactly 42 parts.
        assertEquals(Host.RINGTONES, json.split(",").length);

        // Without metadata a scan would fail: the second launch shows the cached list at once.
        ShadowMediaMetadataRetriever.reset();
        // Card 0's cached value is changed, so seeing "09:09" proves the list came from
        // preferences and not from a new scan.
        prefs.edit().putString("Arabic Ringtones", json.replace("01:23", "09:09")).commit();
        // The activity is built without Host.launch's wait, so the cached list must be ready right
        // after setup.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("09:09", text(card(second, 0), R.id.idDuration));
        assertEquals("01:02:05", text(card(second, 1), R.id.idDuration));
    }

    @Test
    public void playPauseButtonsPreviewSwitchAndStopRingtones() throws Exception {
        Host.giveDurations(5000);
        ActivityController<MainActivity> controller = Host.launch();
        MainActivity activity = controller.get();

        click(activity, 1, R.id.idPlayPause);
        // Card position i plays raw ar(i+1), so position 1 is ar2.
        assertPlays(player(activity), R.raw.ar2);
        assertEquals(List.of(1), marked(activity));
        click(activity, 1, R.id.idPlayPause);
        // A second click on the same card stops it but keeps the player, which is why it can still
        // be read below.
        assertFalse(player(activity).isPlaying());
        assertEquals(List.of(), marked(activity));

        // A stopped player is released when the same card, or another one, plays next.
        MediaPlayer stopped = player(activity);
        click(activity, 1, R.id.idPlayPause);
        // END is the shadow's state after release, so replaying a stopped card frees the old
        // player first.
        assertEquals(State.END, shadowOf(stopped).getState());
        assertPlays(player(activity), R.raw.ar2);
        click(activity, 1, R.id.idPlayPause);
        stopped = player(activity);
        click(activity, 2, R.id.idPlayPause);
        assertEquals(State.END, shadowOf(stopped).getState());
        MediaPlayer switched = player(activity);
        // Card 2 is playing here, and starting card 3 must release it and leave only card 3
        // marked.
        click(activity, 3, R.id.idPlayPause);
        assertEquals(State.END, shadowOf(switched).getState());
        assertPlays(player(activity), R.raw.ar4);
        assertEquals(List.of(3), marked(activity));

        controller.pause();
        // Pausing the activity only pauses the player and unmarks every card; resuming does not
        // restart it, and only destroy releases it.
        assertEquals(State.PAUSED, shadowOf(player(activity)).getState());
        assertEquals(List.of(), marked(activity));
        controller.resume();
        assertEquals(List.of(), marked(activity));
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player(activity)).getState());
    }

    @Test
    public void nextButtonOpensTheRingtoneScreenThatPlaysIt() throws Exception {
        Host.giveDurations(83000, 3725000);
        MainActivity activity = Host.launch().get();
        // Card 0 is started first so each next click can be seen to stop playback.
        click(activity, 0, R.id.idPlayPause);

        int[] ringtones = {R.raw.ar1, R.raw.ar2};
        String[] durations = {"01:23", "01:02:05"};
        for (int i = 0; i < 2; i++) {
            click(activity, i, R.id.idNext);
            assertFalse(player(activity).isPlaying());
            // Reading the next started intent consumes it, so each pass sees only its own click's
            // intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(RingtoneActivity.class.getName(), intent.getComponent().getClassName());

            // The screen is built from the captured intent, so it shows exactly the extras
            // MainActivity sent.
            ActivityController<RingtoneActivity> screen = Robolectric.buildActivity(RingtoneActivity.class, intent).setup();
            View root = screen.get().findViewById(R.id.idRingtoneLayout);
            assertEquals("Arabic Ringtone " + (i + 1), text(root, R.id.idRingtoneTitle));
            assertEquals(durations[i], text(root, R.id.idRingtoneDuration));
            // The adapter sets card colours with setBackgroundColor, so both backgrounds are
            // ColorDrawables.
            assertEquals(((ColorDrawable) card(activity, i).getBackground()).getColor(),
                    ((ColorDrawable) root.getBackground()).getColor());

            root.findViewById(R.id.idRingtonePlayPause).performClick();
            MediaPlayer player = player(screen.get());
            assertPlays(player, ringtones[i]);
            root.findViewById(R.id.idRingtonePlayPause).performClick();
            // The second click stops and releases the screen's player; pausing afterwards then has
            // nothing left to stop.
            assertEquals(State.END, shadowOf(player).getState());
            screen.pause();
        }
    }

    @Test
    public void interstitialPathOpensTheScreenOnceTheAdIsHiddenAndLoadsTheNext() throws Exception {
        Host.giveDurations(5000);
        MainActivity activity = Host.launch().get();
        // The ad is ready straight after launch, so it was created and loaded during start.
        assertTrue(MaxManager.getInstance().getAd().isReady());

        // transferActivityWithAds is private and is reached by reflection with position 2.
        ReflectionHelpers.callInstanceMethod(activity, "transferActivityWithAds",
                ReflectionHelpers.ClassParameter.from(int.class, 2));
        // Nothing has started yet because the ad's displayed and hidden reports are still posted;
        // idling delivers them, and position 2 opens "Arabic Ringtone 3".
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertEquals("Arabic Ringtone 3", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        // Ready again after hiding means a new load was requested.
        assertTrue(MaxManager.getInstance().getAd().isReady());
    }

    private static Intent pressSetting(MainActivity activity, int button) {
        // Each press opens a fresh settings dialog, presses one button in it and expects the
        // dialog gone; the result is the started intent, or null.
        activity.findViewById(R.id.idSetting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsDialogButtonsCloseRateShareAndOpenThePolicy() throws Exception {
        Host.giveDurations(5000);
        MainActivity activity = Host.launch().get();

        assertNull(pressSetting(activity, R.id.idSettingCanecl));

        Intent like = pressSetting(activity, R.id.idLikeUs);
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("market://details?id=" + PACKAGE, like.getDataString());

        Intent share = pressSetting(activity, R.id.idShareUs);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Arabic Ringtones", share.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent, which carries the store link as text.
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, text.getStringExtra(Intent.EXTRA_TEXT));

        Intent policy = pressSetting(activity, R.id.idPrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy-page.example/", policy.getDataString());
    }

    private static AlertDialog pressBack(MainActivity activity) {
        // A down and an up are sent, so the activity sees one full back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null means no exit dialog is showing, as when an ad is displayed first.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void backShowsTheAdThenTheExitDialogWhoseYesFinishes() throws Exception {
        Host.giveDurations(5000);
        MainActivity activity = Host.launch().get();

        // The StartApp ad loaded at start is shown first; the exit dialog follows once it is hidden.
        assertNull(pressBack(activity));
        shadowOf(getMainLooper()).idle();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Exit", ((TextView) exit.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        // The negative button closes the dialog but must leave the activity running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // No ad is ready any more: the exit dialog opens at once.
        exit = pressBack(activity);
        assertNotNull(exit);
        // Finishing happens only once the looper runs the click's work.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
