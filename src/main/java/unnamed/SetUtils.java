/*
 * Static helpers that return compact read-only sets.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.EmptySet;

public abstract class SetUtils extends SetsBase {


    public static Set emptySet() {
        return EmptySet.INSTANCE;
    }


    /**
     * Size 0 gives the empty set and size 1 a new single-element set, e.g. {7} becomes setOf(7);
     * larger sets are returned unchanged.
     */
    public static final Set optimizeReadOnlySet(Set set) {
        int size = set.size();
        if (size != 0) {
            return size != 1 ? set : SetFactory.setOf(set.iterator().next());
        } else {
            return SetFactory.emptySet();
        }
    }
}
