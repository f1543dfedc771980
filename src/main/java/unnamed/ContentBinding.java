package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLEditText;

/**
 * Holds every child view of the inflated layout. Built through bind, no field is ever null, and
 * all of them are fixed once construction finishes.
 */
public final class ContentBinding implements HasRootView {
    public final AppBarLayout appBarLayout;
    public final TextView commentInput;
    public final TextView countView;
    public final TextView dateView;
    public final ImageView emptyView;
    public final TextView footerView;
    public final ImageView iconImage;
    public final TextView infoView;
    public final TextView nameView;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout rootView;
    public final EditText clearButton;
    public final TextView subtitleView;
    public final BLEditText timeView;
    public final TextView titleView;

    /**
     * The parameters follow bind's lookup order, not the field declaration order, so a new view
     * must go in the same position in both places.
     */
    public ContentBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, TextView textView, RecyclerView recyclerView, ImageView imageView, TextView textView2, EditText editText, ImageView imageView2, TextView textView3, TextView textView4, BLEditText blEditText, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.rootView = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.titleView = textView;
        this.recyclerView = recyclerView;
        this.iconImage = imageView;
        this.subtitleView = textView2;
        this.clearButton = editText;
        this.emptyView = imageView2;
        this.footerView = textView3;
        this.commentInput = textView4;
        this.timeView = blEditText;
        this.countView = textView5;
        this.nameView = textView6;
        this.dateView = textView7;
        this.infoView = textView8;
    }

    public static ContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so layout params still come from viewGroup. The view is then
        // added below, at most once. When attachToParent is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(2131427369, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ContentBinding bind(View view) {
        // i always holds the ID being looked up, so a failed lookup names exactly the missing
        // view.
        int i = 2131231043;
        // Every view is required. Lookups run in this fixed order and stop at the first null.
        AppBarLayout appBarLayout = (AppBarLayout) ViewLookup.findChildViewById(view, 2131231043);
        if (appBarLayout != null) {
            i = 2131231046;
            TextView textView = (TextView) ViewLookup.findChildViewById(view, 2131231046);
            if (textView != null) {
                i = 2131231050;
                RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(view, 2131231050);
                if (recyclerView != null) {
                    i = 2131231051;
                    ImageView imageView = (ImageView) ViewLookup.findChildViewById(view, 2131231051);
                    if (imageView != null) {
                        i = 2131231073;
                        TextView textView2 = (TextView) ViewLookup.findChildViewById(view, 2131231073);
                        if (textView2 != null) {
                            i = 2131231101;
                            EditText editText = (EditText) ViewLookup.findChildViewById(view, 2131231101);
                            if (editText != null) {
                                i = 2131231108;
                                ImageView imageView2 = (ImageView) ViewLookup.findChildViewById(view, 2131231108);
                                if (imageView2 != null) {
                                    i = 2131231163;
                                    TextView textView3 = (TextView) ViewLookup.findChildViewById(view, 2131231163);
                                    if (textView3 != null) {
                                        i = 2131231189;
                                        TextView textView4 = (TextView) ViewLookup.findChildViewById(view, 2131231189);
                                        if (textView4 != null) {
                                            i = 2131231208;
                                            BLEditText blEditText = (BLEditText) ViewLookup.findChildViewById(view, 2131231208);
                                            if (blEditText != null) {
                                                i = 2131231209;
                                                TextView textView5 = (TextView) ViewLookup.findChildViewById(view, 2131231209);
                                                if (textView5 != null) {
                                                    i = 2131231221;
                                                    TextView textView6 = (TextView) ViewLookup.findChildViewById(view, 2131231221);
                                                    if (textView6 != null) {
                                                        i = 2131231236;
                                                        TextView textView7 = (TextView) ViewLookup.findChildViewById(view, 2131231236);
                                                        if (textView7 != null) {
                                                            i = 2131231244;
                                                            TextView textView8 = (TextView) ViewLookup.findChildViewById(view, 2131231244);
                                                            if (textView8 != null) {
                                                                // The root must be a CoordinatorLayout. Any other
                                                                // root type throws ClassCastException here.
                                                                return new ContentBinding((CoordinatorLayout) view, appBarLayout, textView, recyclerView, imageView, textView2, editText, imageView2, textView3, textView4, blEditText, textView5, textView6, textView7, textView8);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With no parent, inflation gets no layout params from a container.
     */
    public static ContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
