// Stand-in for PLDroidPlayer 2.0.x's IMediaController (not served here): the hooks a player view drives.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {
    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View view);

    void setMediaPlayer(MediaPlayerControl player);

    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();
    }
}
