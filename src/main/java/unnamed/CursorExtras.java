/*
 * Attaches a Bundle of extras to a Cursor, first rejecting a null cursor or null bundle through
 * NullChecks.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

public final class CursorExtras {
    public static final CursorExtras instance = new CursorExtras();

    public static final void applyExtras(Cursor cursor, Bundle bundle) {
        NullChecks.checkNotNullParameter(cursor, "cursor");
        NullChecks.checkNotNullParameter(bundle, "extras");
        cursor.setExtras(bundle);
    }
}
