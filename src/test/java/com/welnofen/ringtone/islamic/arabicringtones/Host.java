package com.welnofen.ringtone.islamic.arabicringtones;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's part, which Android does on a device: media facts for the raw ringtones, and a launch. */
final class Host {

    static final int RINGTONES = 42;

    /** Gives ringtone i the duration millis[i], or the last value given for the rest. */
    static void giveDurations(long... millis) {
        Context context = RuntimeEnvironment.getApplication();
        String uri = "android.resource://" + context.getPackageName() + "/";
        for (int i = 0; i < RINGTONES; i++) {
            int id = context.getResources().getIdentifier("ar" + (i + 1), "raw", context.getPackageName());
            long ms = millis[Math.min(i, millis.length - 1)];
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.parse(uri + "raw/" + id)),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri + id), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        }
    }

    /** Launches MainActivity as Android would and waits until its ringtone list is shown. */
    static ActivityController<MainActivity> launch() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.idMenuRV);
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        settle(controller.get());
        return controller;
    }

    /** Scrolls the ringtone list to a card and returns its view as shown. */
    static View card(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        list.scrollToPosition(position);
        settle(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs what is due on the main thread and lays the screen out again. */
    static void settle(Activity activity) {
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }
}
