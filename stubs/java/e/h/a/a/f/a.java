// Stand-in for the list video player's player factory (e.h.a.a.f.a, not served): makes the VideoView a player view plays in.
package e.h.a.a.f;

import android.content.Context;
import android.widget.VideoView;

public class a {
    public a(Context context) {
    }

    public VideoView createPlayer(Context context) {
        return new VideoView(context);
    }
}
