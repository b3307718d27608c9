// Stand-in for the photo-movie engine's movie timer (IMovieTimer) and its movie listener.
package e.g.a.k;

public interface a {

    interface a_2 {
        void onMoviedPaused();

        void onMovieResumed();

        void onMovieStarted();

        void onMovieUpdate(int elapsedTime);

        void onMovieEnd();
    }
}
