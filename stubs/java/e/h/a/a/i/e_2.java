// Stand-in for the list video player's VideoPlayerManager (e.h.a.a.i.e_2, not served): holds the config and the one player view that plays.
// r() is its back handler: this player has no full screen to leave, so back always goes to the activity.
package e.h.a.a.i;

import android.widget.VideoView;

import com.kince.listvideo.player.view.AbsVideoPlayerView;

import e.h.a.a.e.a;

public class e_2 {
    private static final e_2 instance = new e_2();
    private a config;
    private AbsVideoPlayerView current;

    public static void q(a config) {
        instance.config = config;
    }

    public static e_2 k() {
        return instance;
    }

    public VideoView play(AbsVideoPlayerView view) {
        B();
        current = view;
        return config.playerFactory.createPlayer(view.getContext());
    }

    public boolean r() {
        return false;
    }

    public void B() {
        if (current != null) {
            current.U();
            current = null;
        }
    }

    public void s() {
        if (current != null) {
            current.pause();
        }
    }

    public void u() {
        B();
    }
}
