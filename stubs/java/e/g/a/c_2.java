// Stand-in for the photo-movie engine's player (PhotoMoviePlayer): prepares the movie's photos, then plays the
// movie on the main looper, drawing each frame through the renderer and telling the movie listener. The preview
// plays no sound; the recorder muxes the music.
package e.g.a;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.render.d_2;

import java.util.List;

public class c_2 implements e.g.a.k.a.a_2 {

    public interface f_2 {
        void onPreparing(c_2 player, float progress);

        void onPrepared(c_2 player, int durationWithoutTransition, int durationWithTransition);

        void onError(c_2 player);
    }

    private static final int FRAME_TIME = 40;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private d_2 renderer;
    private e.g.a.k.a.a_2 listener;
    private f_2 preparedListener;
    private a movie;
    private boolean loop;
    private boolean prepared;
    private boolean playing;
    private int time;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            onMovieUpdate(time);
            time += FRAME_TIME;
            if (time >= movie.duration(true)) {
                onMovieEnd();
                time = 0;
                playing = loop;
            }
            if (playing) {
                handler.postDelayed(this, FRAME_TIME);
            }
        }
    };

    public c_2(Context context) {
    }

    public void s(d_2 renderer) {
        this.renderer = renderer;
    }

    public void r(e.g.a.k.a.a_2 listener) {
        this.listener = listener;
    }

    public void q(boolean loop) {
        this.loop = loop;
    }

    public void t(Context context, Uri music) {
    }

    public void u(f_2 listener) {
        preparedListener = listener;
    }

    public void p(a movie) {
        this.movie = movie;
        prepared = false;
        renderer.k(movie);
    }

    public void j() {
        handler.post(() -> {
            List<e.g.a.e.b_2> photos = movie.f().photos();
            for (int i = 0; i < photos.size(); i++) {
                if (!photos.get(i).prepare()) {
                    preparedListener.onError(this);
                    return;
                }
                preparedListener.onPreparing(this, (i + 1f) / photos.size());
            }
            prepared = true;
            preparedListener.onPrepared(this, movie.duration(false), movie.duration(true));
        });
    }

    public void w() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        if (time == 0) {
            onMovieStarted();
        } else {
            onMovieResumed();
        }
        handler.post(frame);
    }

    public void i() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(frame);
            onMoviedPaused();
        }
    }

    public void x() {
        playing = false;
        prepared = false;
        handler.removeCallbacks(frame);
        time = 0;
    }

    @Override
    public void onMoviedPaused() {
        listener.onMoviedPaused();
    }

    @Override
    public void onMovieResumed() {
        listener.onMovieResumed();
    }

    @Override
    public void onMovieStarted() {
        listener.onMovieStarted();
    }

    @Override
    public void onMovieUpdate(int elapsedTime) {
        renderer.a(elapsedTime);
        listener.onMovieUpdate(elapsedTime);
    }

    @Override
    public void onMovieEnd() {
        listener.onMovieEnd();
    }
}
