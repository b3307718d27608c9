// Stand-in for the photo-movie engine's movie timer (IMovieTimer) and its movie listener.
package com.hw.photomovie.timer;

public interface IMovieTimer {

    interface MovieListener {
        void onMoviedPaused();

        void onMovieResumed();

        void onMovieStarted();

        void onMovieUpdate(int elapsedTime);

        void onMovieEnd();
    }
}
