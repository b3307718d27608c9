// Stand-in for the list video player's player factory (not served): makes the VideoView a player view plays in.
package com.kince.listvideo.player.factory;

import android.content.Context;
import android.widget.VideoView;

public class PlayerFactory {
    public PlayerFactory(Context context) {
    }

    public VideoView createPlayer(Context context) {
        return new VideoView(context);
    }
}
