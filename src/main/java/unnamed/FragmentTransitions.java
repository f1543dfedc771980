/*
 * Static helpers for fragment transitions. Two transition implementations are fixed at class load.
 * Other helpers prune one keyed map against another and set the visibility of a list of views. The
 * platform implementation is built reflectively, so it can be absent.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class FragmentTransitions {
    public static final TransitionImpl SUPPORT_IMPL = new FragmentTransitionCrossFade();
    /**
     * Holds whatever resolvePlatformImpl returns, so it is null when the reflective construction
     * fails; check before use.
     */
    public static final TransitionImpl PLATFORM_IMPL = resolvePlatformImpl();

    /**
     * Walks indices from the end so each removeAt shifts only entries already visited. For
     * example, with keys [a, b, c] and other holding only b, index 2 drops c and index 0 drops a,
     * leaving [b].
     */
    public static void removeMissingKeys(IndexedMap map, IndexedMap other) {
        for (int size = map.size() - 1; size >= 0; size--) {
            if (!other.containsKey((String) map.keyAt(size))) {
                map.removeAt(size);
            }
        }
    }

    // Instantiated reflectively; any failure yields null.
    public static TransitionImpl resolvePlatformImpl() {
        try {
            return (TransitionImpl) FragmentTransitionPlatform.class.getDeclaredConstructor(null).newInstance(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null list is ignored. Views are visited from last to first, and the method returns after
     * that single pass.
     */
    public static void setViewsVisibility(ArrayList<View> views, int visibility) {
        if (views == null) {
            return;
        }
        while (true) {
            for (int size = views.size() - 1; size >= 0; size = size - 1) {
                views.get(size).setVisibility(visibility);
            }
            return;
        }
    }

    /**
     * Calls getEnterTransitionCallback on outFragment when popping and on inFragment otherwise,
     * and discards the result.
     */
    public static void prepareTransition(Fragment inFragment, Fragment outFragment, boolean isPop, IndexedMap sharedElements, boolean allowOverlap) {
        if (isPop) {
            outFragment.getEnterTransitionCallback();
        } else {
            inFragment.getEnterTransitionCallback();
        }
    }
}
