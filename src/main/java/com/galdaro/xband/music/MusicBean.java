/*
 * Describes the current track and its play state as a plain value with a copy method and
 * field-based equality.
 */
package com.galdaro.xband.music;

import android.text.TextUtils;

public class MusicBean {
    public String artistName;
    public String album;
    public String track;
    public long duration;
    public boolean playing;

    /**
     * Copies field by field; String references are shared, which is fine since strings are
     * immutable.
     */
    public MusicBean copy() {
        MusicBean b = new MusicBean();
        b.artistName = artistName;
        b.album = album;
        b.track = track;
        b.duration = duration;
        b.playing = playing;
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MusicBean)) {
            return false;
        }
        MusicBean b = (MusicBean) o;
        // TextUtils.equals treats two nulls as equal, so beans with unset names or album still
        // compare equal.
        return duration == b.duration && playing == b.playing && TextUtils.equals(artistName, b.artistName)
                && TextUtils.equals(album, b.album) && TextUtils.equals(track, b.track);
    }

    @Override
    public int hashCode() {
        // Hashes only track and duration, a subset of what equals compares, so equal beans still
        // get equal hashes.
        return (track == null ? 0 : track.hashCode()) * 31 + (int) duration;
    }
}
