package com.pelmebex.voaenglish.manager;

import androidx.media3.exoplayer.ExoPlayer;

import com.pelmebex.voaenglish.ProjectParameters;

/**
 * The one player that the article page, its comments and the follow-read panel share, and the id
 * of whoever started what it plays (so each listener reacts only to its own playback). Java,
 * because callers use both player and getPlayer(), currentItemId and setCurrentItemId().
 */
public class PlayerManager {
    public static final ExoPlayer player = new ExoPlayer.Builder(ProjectParameters.appContext).build();
    public static String currentItemId;

    public static ExoPlayer getPlayer() {
        return player;
    }

    public static String getCurrentItemId() {
        return currentItemId;
    }

    public static void setCurrentItemId(String id) {
        currentItemId = id;
    }
}
