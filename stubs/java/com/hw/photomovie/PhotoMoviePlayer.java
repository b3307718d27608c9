// Stand-in for the photo-movie engine's player (PhotoMoviePlayer): prepares the movie's photos, then plays the
// movie on the main looper, drawing each frame through the renderer and telling the movie listener. The preview
// plays no sound; the recorder muxes the music.
package com.hw.photomovie;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.render.MovieRenderer;
import com.hw.photomovie.timer.IMovieTimer;

import java.util.List;

public class PhotoMoviePlayer implements IMovieTimer.MovieListener {

    public interface OnPreparedListener {
        void onPreparing(PhotoMoviePlayer player, float progress);

        void onPrepared(PhotoMoviePlayer player, int durationWithoutTransition, int durationWithTransition);

        void onError(PhotoMoviePlayer player);
    }

    private static final int FRAME_TIME = 40;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MovieRenderer renderer;
    private IMovieTimer.MovieListener listener;
    private OnPreparedListener preparedListener;
    private PhotoMovie movie;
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

    public PhotoMoviePlayer(Context context) {
    }

    public void setMovieRenderer(MovieRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMovieListener(IMovieTimer.MovieListener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMusic(Context context, Uri music) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setDataSource(PhotoMovie movie) {
        this.movie = movie;
        prepared = false;
        renderer.setPhotoMovie(movie);
    }

    public void prepare() {
        handler.post(() -> {
            List<PhotoData> photos = movie.getPhotoSource().photos();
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

    public void start() {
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

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(frame);
            onMoviedPaused();
        }
    }

    public void stop() {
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
        renderer.drawMovieFrame(elapsedTime);
        listener.onMovieUpdate(elapsedTime);
    }

    @Override
    public void onMovieEnd() {
        listener.onMovieEnd();
    }
}
