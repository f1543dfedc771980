package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Contract for a toolbar tied to a window. It covers title, icon, logo and navigation settings,
 * display options, overflow and popup menu control, menu and window callbacks, and an animator for
 * visibility changes.
 */
public interface WindowToolbar {
    boolean canShowOverflowMenu();

    void collapseActionView();

    void dismissPopupMenus();

    Context getContext();

    int getDisplayOptions();

    Menu getMenu();

    int getNavigationMode();

    ViewGroup getViewGroup();

    boolean hasExpandedActionView();

    boolean hasIcon();

    boolean hasOverflowMenu();

    void hideOverflowMenu();

    boolean isNavigationVisible();

    boolean isOverflowMenuShowing();

    void saveHierarchyState();

    void setActionMenuPresenter(androidx.appcompat.widget.ufeafufeb5u62aufedd presenter);

    void setCollapsible(boolean collapsible);

    void setDisplayOptions(int options);

    /**
     * Two overloads set the icon, one from a resource id and one from a Drawable.
     */
    void setIcon(int resId);

    void setIcon(Drawable icon);

    void setLogo(int resId);

    /**
     * Supplies the menu together with the callback that goes with it.
     */
    void setMenu(Menu menu, androidx.appcompat.view.menu.ufeedufecdufeabufec9.ufeddu628u640u642 callback);

    /**
     * Sets menu callbacks without replacing the menu itself.
     */
    void setMenuCallbacks(androidx.appcompat.view.menu.ufeedufecdufeabufec9.ufeddu628u640u642 callback,
            androidx.appcompat.view.menu.u62bu64au63au647.ufeddu628u640u642 callback2);

    void setNavigationIcon(int resId);

    void setNavigationIconVisible(boolean visible);

    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence title);

    void showOverflowMenu();

    /**
     * Returns an animator that moves the toolbar toward the given visibility over the given
     * duration.
     */
    VisibilityAnimator setupAnimatorToVisibility(int visibility, long duration);

    CharSequence getTitle();
}
