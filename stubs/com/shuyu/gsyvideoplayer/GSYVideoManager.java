/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (the GSYVideoPlayer library is not served by any
 * registry here). As in the library only one player plays at a time: starting a player releases
 * the one that played before, and releaseAllVideos releases the current one.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static WeakReference<StandardGSYVideoPlayer> sCurrent;

    private GSYVideoManager() {
    }

    /** Called by StandardGSYVideoPlayer when it starts playing. */
    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer current = sCurrent == null ? null : sCurrent.get();
        sCurrent = new WeakReference<>(player);
        if (current != null && current != player) {
            current.release();
        }
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer current = sCurrent == null ? null : sCurrent.get();
        sCurrent = null;
        if (current != null) {
            current.release();
        }
    }
}
