/*
 * Offers one shared instance that reads the phone's music volume and passes it, together with a
 * MusicBean's state, to FileHandle for sending.
 */
package com.galdaro.xband.music;

import android.content.Context;
import android.media.AudioManager;

import com.lanriren.api.file.FileHandle;

public class MusicManager {
    private static final MusicManager INSTANCE = new MusicManager();

    public static MusicManager getInstance() {
        return INSTANCE;
    }

    /** Sends play state, duration (s), music volume (percent) and title to the band. */
    public void sendMusicToBand(MusicBean bean, Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Scales the stream volume to 0 to 100 by multiplying before dividing, e.g. 7 of max 15
        // gives 700 / 15 = 46 in integer division.
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
                / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // duration is in milliseconds and is cut to whole seconds, e.g. 215999 becomes 215.
        FileHandle.getInstance(context).executeMusicSend(bean.playing, (int) (bean.duration / 1000), volume, bean.track);
    }
}
