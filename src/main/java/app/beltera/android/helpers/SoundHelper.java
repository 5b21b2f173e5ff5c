/*
 * Plays the goat clip through one shared static MediaPlayer, creating it on first use and
 * releasing and recreating it when the last playback has finished; during playback it only calls
 * start again.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.media.MediaPlayer;

import app.beltera.android.R;

public class SoundHelper {

    private static MediaPlayer mpGoat;

    public static void playGoatSound(Context context) {
        if (mpGoat == null)
            mpGoat = MediaPlayer.create(context, R.raw.goat);
        else if (!mpGoat.isPlaying()) {
            mpGoat.stop();
            mpGoat.release();
            mpGoat = MediaPlayer.create(context, R.raw.goat);
        }

        mpGoat.start();
    }
}
