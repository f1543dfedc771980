/*
 * Keeps a weak reference to the latest activity the application reports as created, started or
 * resumed, and holds the Application for static access. One instance comes from a lazily loaded
 * holder. init stores the Application and registers the lifecycle callbacks that feed
 * setTopActivity. Listeners from addListener wait in an ActivityListeners group until an activity
 * is first tracked.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class AppActivityTracker {
    /**
     * Weak, so the tracker never keeps a finished activity alive. It is null until the first
     * activity arrives and is never set back to null afterwards.
     */
    public WeakReference topActivity;
    public ActivityListeners activityCallbacks;
    public static volatile Application app;

    public abstract static class Holder {
        /**
         * Created when Holder is first loaded, on the first getInstance call, so class
         * initialization builds it exactly once.
         */
        public static final AppActivityTracker instance = new AppActivityTracker();

        public static AppActivityTracker getInstance() {
            return instance;
        }
    }

    public AppActivityTracker() {
    }

    public static AppActivityTracker getInstance() {
        return Holder.getInstance();
    }

    public static Application getApp() {
        return app;
    }

    public static void dispatchActivity(final AppActivityTracker tracker, final Activity activity) {
        tracker.setTopActivity(activity);
    }

    public synchronized void init(final Context context) {
        // Later calls return here whatever context they pass, so the callbacks are registered only
        // once.
        if (app != null) {
            return;
        }
        app = (Application) context.getApplicationContext();
        registerLifecycle();
    }

    /**
     * Must run after app is assigned, as init does. Paused, stopped and destroyed events leave the
     * tracked activity unchanged.
     */
    public final void registerLifecycle() {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchActivity(AppActivityTracker.this, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                dispatchActivity(AppActivityTracker.this, activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                dispatchActivity(AppActivityTracker.this, activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public final void setTopActivity(Activity activity) {
        // Reporting the same activity again, as created then started then resumed does, changes
        // nothing and returns early.
        if (topActivity != null) {
            final Activity topActivity1 = (Activity) topActivity.get();
            if (topActivity1 == activity) {
                return;
            }
            // The old reference is cleared rather than nulled, so isInitial below stays false
            // after the first activity.
            topActivity.clear();
        }
        boolean isInitial = topActivity == null;
        topActivity = new WeakReference(activity);
        // the first tracked activity notifies and releases the pending listeners
        if (isInitial && activityCallbacks != null) {
            activityCallbacks.notifyChange(true);
            activityCallbacks.clearListeners();
            activityCallbacks = null;
        }
    }

    public Activity getTopActivity() {
        return topActivity == null ? null : (Activity) topActivity.get();

    }

    /**
     * Listeners wait until the first activity is tracked, then are notified once and dropped; one
     * added after that is notified at once.
     */
    public void addListener(final ActivityListener listener) {
        if (activityCallbacks == null) {
            activityCallbacks = new ActivityListeners();
        }
        activityCallbacks.addListener(listener);
        // An activity is already known, so the whole group, including listeners still waiting, is
        // notified with true and dropped.
        if (topActivity != null) {
            activityCallbacks.notifyChange(true);
            activityCallbacks.clearListeners();
            activityCallbacks = null;
        }
    }
}
