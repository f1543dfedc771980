/*
 * Turns the inflated role-creation screen into typed view references. Both inflate overloads
 * inflate R.layout.activity_role_create without attaching it, add it to the parent only when
 * asked, and hand its root to bind. bind looks up fourteen child views by id in a fixed order and
 * passes them, with the root cast to CoordinatorLayout, to the constructor. The first lookup that
 * returns null ends the chain with a NullPointerException naming that id. Callers then use getRoot
 * as the screen's content and the public fields for the views.
 */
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

import com.aldavan.copywriting.R;
import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLEditText;

/**
 * Binding of activity_role_create (RoleCreateActivity); each field is named after its view's id.
 * Holds every child view of the inflated layout. Built through bind, no field is ever null, and
 * all of them are fixed once construction finishes.
 */
public final class ActivityRoleCreateBinding implements ViewBinding {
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
    /**
     * The root of the inflated layout and the value of getRoot. bind casts the view it is given to
     * CoordinatorLayout, so a layout with another root type fails there with ClassCastException.
     */
    public final CoordinatorLayout rootView;
    public final EditText mEnterParamsEt;
    public final TextView mClearTv;
    /**
     * Unlike mEnterParamsEt, this field is a BLEditText. findChildViewById is generic, so the
     * declared type must match the view in the layout, or the assignment in bind fails with a
     * ClassCastException.
     */
    public final BLEditText mRoleNameEt;
    public final TextView mAvatar1Tv;

    /**
     * The parameters take the root first, then the children sorted by id, not in the order the
     * fields are declared. Nine of the children are TextViews, so swapping two of them at a call
     * site still compiles but binds the wrong views.
     */
    public ActivityRoleCreateBinding(CoordinatorLayout rootView, AppBarLayout mAppBar, TextView mAvatar1Tv, RecyclerView mAvatarRlv, ImageView mBackIv, TextView mClearTv, EditText mEnterParamsEt, ImageView mFaqIv, TextView mPasteTv, TextView mPromptsTv, BLEditText mRoleNameEt, TextView mRoleNameTv, TextView mStartNowTv, TextView mTextCountTv, TextView mTitleTv) {
        this.rootView = rootView;
        this.mAppBar = mAppBar;
        this.mAvatar1Tv = mAvatar1Tv;
        this.mAvatarRlv = mAvatarRlv;
        this.mBackIv = mBackIv;
        this.mClearTv = mClearTv;
        this.mEnterParamsEt = mEnterParamsEt;
        this.mFaqIv = mFaqIv;
        this.mPasteTv = mPasteTv;
        this.mPromptsTv = mPromptsTv;
        this.mRoleNameEt = mRoleNameEt;
        this.mRoleNameTv = mRoleNameTv;
        this.mStartNowTv = mStartNowTv;
        this.mTextCountTv = mTextCountTv;
        this.mTitleTv = mTitleTv;
    }

    /**
     * The layout is always inflated with attach set to false, so the returned view is the layout's
     * own root and not the parent. Inflating into viewGroup still lets the root's layout params be
     * built for that parent. When attachToParent is true, viewGroup must be non-null or addView
     * throws.
     */
    public static ActivityRoleCreateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_role_create, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the same sorted-id order the constructor uses, and each one runs only if
     * every earlier one found its view.
     */
    public static ActivityRoleCreateBinding bind(View view) {
        // id always holds the ID being looked up, so a failed lookup names exactly the missing
        // view.
        int id = R.id.mAppBar;
        AppBarLayout mAppBar = ViewBindings.findChildViewById(view, R.id.mAppBar);
        if (mAppBar != null) {
            id = R.id.mAvatar1Tv;
            TextView mAvatar1Tv = ViewBindings.findChildViewById(view, R.id.mAvatar1Tv);
            if (mAvatar1Tv != null) {
                id = R.id.mAvatarRlv;
                RecyclerView mAvatarRlv = ViewBindings.findChildViewById(view, R.id.mAvatarRlv);
                if (mAvatarRlv != null) {
                    id = R.id.mBackIv;
                    ImageView mBackIv = ViewBindings.findChildViewById(view, R.id.mBackIv);
                    if (mBackIv != null) {
                        id = R.id.mClearTv;
                        // Example: if the layout lacks mClearTv, the four lookups before it
                        // succeed, id is left at R.id.mClearTv, and the exception names that
                        // resource.
                        TextView mClearTv = ViewBindings.findChildViewById(view, R.id.mClearTv);
                        if (mClearTv != null) {
                            id = R.id.mEnterParamsEt;
                            EditText mEnterParamsEt = ViewBindings.findChildViewById(view, R.id.mEnterParamsEt);
                            if (mEnterParamsEt != null) {
                                id = R.id.mFaqIv;
                                ImageView mFaqIv = ViewBindings.findChildViewById(view, R.id.mFaqIv);
                                if (mFaqIv != null) {
                                    id = R.id.mPasteTv;
                                    TextView mPasteTv = ViewBindings.findChildViewById(view, R.id.mPasteTv);
                                    if (mPasteTv != null) {
                                        id = R.id.mPromptsTv;
                                        TextView mPromptsTv = ViewBindings.findChildViewById(view, R.id.mPromptsTv);
                                        if (mPromptsTv != null) {
                                            id = R.id.mRoleNameEt;
                                            BLEditText mRoleNameEt = ViewBindings.findChildViewById(view, R.id.mRoleNameEt);
                                            if (mRoleNameEt != null) {
                                                id = R.id.mRoleNameTv;
                                                TextView mRoleNameTv = ViewBindings.findChildViewById(view, R.id.mRoleNameTv);
                                                if (mRoleNameTv != null) {
                                                    id = R.id.mStartNowTv;
                                                    TextView mStartNowTv = ViewBindings.findChildViewById(view, R.id.mStartNowTv);
                                                    if (mStartNowTv != null) {
                                                        id = R.id.mTextCountTv;
                                                        TextView mTextCountTv = ViewBindings.findChildViewById(view, R.id.mTextCountTv);
                                                        if (mTextCountTv != null) {
                                                            id = R.id.mTitleTv;
                                                            TextView mTitleTv = ViewBindings.findChildViewById(view, R.id.mTitleTv);
                                                            if (mTitleTv != null) {
                                                                // The view is cast only here, after all fourteen
                                                                // children were found, so a missing child is
                                                                // reported before a wrong root type is.
                                                                return new ActivityRoleCreateBinding((CoordinatorLayout) view, mAppBar, mAvatar1Tv, mAvatarRlv, mBackIv, mClearTv, mEnterParamsEt, mFaqIv, mPasteTv, mPromptsTv, mRoleNameEt, mRoleNameTv, mStartNowTv, mTextCountTv, mTitleTv);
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
        // Reached only when some lookup returned null. getResourceName turns id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent the root gets no layout params from a parent, and nothing is attached.
     * The caller places the root, for instance as the activity's content view.
     */
    public static ActivityRoleCreateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * This returns the same view that was passed to bind, not a new lookup.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
