/*
 * The screen shows the title, duration and colour from the launching intent's extras and plays the
 * raw resource id passed as "ringtone". One button toggles playback. Each start creates a fresh
 * player from that resource, and each stop stops, releases and clears it, with the icon updated to
 * match. onPause runs the same stop, so leaving the screen always silences it.
 */
package com.welnofen.ringtone.islamic.arabicringtones;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the ringtone that MainActivity hands over in its extras (title, duration, color,
 * ringtone) and plays or stops it; playback stops when the screen is left.
 */
public class RingtoneActivity extends AppCompatActivity {

    private int ringtone;
    private MediaPlayer mediaPlayer;
    private ImageButton playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        Bundle bundle = getIntent().getExtras();
        // The value is a raw resource id, passed straight to MediaPlayer.create on each play.
        ringtone = bundle.getInt("ringtone");
        findViewById(R.id.idRingtoneLayout).setBackgroundColor(bundle.getInt("color"));
        ((TextView) findViewById(R.id.idRingtoneTitle)).setText(bundle.getString("title"));
        ((TextView) findViewById(R.id.idRingtoneDuration)).setText(bundle.getString("duration"));

        playPause = findViewById(R.id.idRingtonePlayPause);
        showPlaying(false);
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses isPlaying, so a player that exists but is not playing falls to
                // the else branch and a new one starts from the beginning.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopRingtone();
                } else {
                    mediaPlayer = MediaPlayer.create(RingtoneActivity.this, ringtone);
                    mediaPlayer.start();
                    showPlaying(true);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRingtone();
    }

    private void stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field makes a second stop, such as the one in onPause after a button
            // stop, do nothing but reset the icon.
            mediaPlayer = null;
        }
        // The icon is reset even when there was no player, so the button always ends showing Play.
        showPlaying(false);
    }

    private void showPlaying(boolean playing) {
        playPause.setImageResource(playing ? R.drawable.pause : R.drawable.play);
        playPause.setContentDescription(playing ? "Pause" : "Play");
    }
}
