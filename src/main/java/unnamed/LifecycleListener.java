/*
 * Lifecycle callbacks, one per state change from create to destroy. Each callback receives the
 * LifecycleHost whose state changed.
 */
package unnamed;

public interface LifecycleListener extends BaseLifecycleObserver {
    void onCreate(LifecycleHost owner);

    void onDestroy(LifecycleHost owner);

    void onPause(LifecycleHost owner);

    void onResume(LifecycleHost owner);

    void onStart(LifecycleHost owner);

    void onStop(LifecycleHost owner);
}
