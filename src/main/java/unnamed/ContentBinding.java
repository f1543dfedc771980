package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLEditText;

/**
 * Binding of activity_role_create (RoleCreateActivity); each field is named after its view's id.
 * Holds every child view of the inflated layout. Built through bind, no field is ever null, and
 * all of them are fixed once construction finishes.
 */
public final class ContentBinding implements ViewBinding {
    public final AppBarLayout mAppBar;
    public final TextView mPromptsTv;
    public final TextView mRoleNameTv;
    public final TextView mTextCountTv;
    public final ImageView mFaqIv;
    public final TextView mPasteTv;
    public final ImageView mBackIv;
    public final TextView mTitleTv;
    public final TextView mStartNowTv;
    public final RecyclerView mAvatarRlv;
    public final CoordinatorLayout rootView;
    public final EditText mEnterParamsEt;
    public final TextView mClearTv;
    public final BLEditText mRoleNameEt;
    public final TextView mAvatar1Tv;

    /**
     * The parameters follow bind's lookup order, not the field declaration order, so a new view
     * must go in the same position in both places.
     */
    public ContentBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, TextView textView, RecyclerView recyclerView, ImageView imageView, TextView textView2, EditText editText, ImageView imageView2, TextView textView3, TextView textView4, BLEditText blEditText, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.rootView = coordinatorLayout;
        this.mAppBar = appBarLayout;
        this.mAvatar1Tv = textView;
        this.mAvatarRlv = recyclerView;
        this.mBackIv = imageView;
        this.mClearTv = textView2;
        this.mEnterParamsEt = editText;
        this.mFaqIv = imageView2;
        this.mPasteTv = textView3;
        this.mPromptsTv = textView4;
        this.mRoleNameEt = blEditText;
        this.mRoleNameTv = textView5;
        this.mStartNowTv = textView6;
        this.mTextCountTv = textView7;
        this.mTitleTv = textView8;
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
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, 2131231043);
        if (appBarLayout != null) {
            i = 2131231046;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131231046);
            if (textView != null) {
                i = 2131231050;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131231050);
                if (recyclerView != null) {
                    i = 2131231051;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131231051);
                    if (imageView != null) {
                        i = 2131231073;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131231073);
                        if (textView2 != null) {
                            i = 2131231101;
                            EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131231101);
                            if (editText != null) {
                                i = 2131231108;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131231108);
                                if (imageView2 != null) {
                                    i = 2131231163;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131231163);
                                    if (textView3 != null) {
                                        i = 2131231189;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131231189);
                                        if (textView4 != null) {
                                            i = 2131231208;
                                            BLEditText blEditText = (BLEditText) ViewBindings.findChildViewById(view, 2131231208);
                                            if (blEditText != null) {
                                                i = 2131231209;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131231209);
                                                if (textView5 != null) {
                                                    i = 2131231221;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131231221);
                                                    if (textView6 != null) {
                                                        i = 2131231236;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131231236);
                                                        if (textView7 != null) {
                                                            i = 2131231244;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131231244);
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
