package com.welnofen.ringtone.islamic.arabicringtones;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here (`mvn test -Dtest=RunApp`, not part of the
 * tests): gives each raw ringtone a duration, launches MainActivity as Android would, lets its
 * first-run scan finish, prints every card as shown and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        long[] millis = new long[Host.RINGTONES];
        for (int i = 0; i < millis.length; i++) {
            millis[i] = 4000 + i * 9500L;
        }
        millis[millis.length - 1] = 3725000;
        Host.giveDurations(millis);

        MainActivity activity = Host.launch().get();
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = Host.card(activity, i);
            System.out.println(Host.text(card, R.id.idTitle) + "  " + Host.text(card, R.id.idDuration)
                    + "  (given " + millis[i] + " ms)");
        }
        Host.card(activity, 0);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}
