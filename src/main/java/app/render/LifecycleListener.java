/*
 * Callbacks for start and stop lifecycle events, with no arguments.
 */
package app.render;

public interface LifecycleListener {
    void onStart();
    void onStop();
}
