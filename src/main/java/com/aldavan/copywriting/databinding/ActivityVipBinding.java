/*
 * Resolves eight child views of a layout whose root is a ConstraintLayout into typed fields: two
 * nested ConstraintLayouts, a CheckBox, a BannerViewPager of VipFeature items, a RecyclerView and
 * three TextViews. inflate builds the tree and passes its root to bind. bind looks the views up in
 * id order, which differs from the constructor's field-name order. So bind first collects all
 * eight as locals and reorders them only in the final constructor call. Any id without a view
 * stops the lookups and throws with that id's resource name.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;
import com.aldavan.copywriting.bean.VipFeature;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binds R.layout.activity_vip. VipActivity.
 */
public final class ActivityVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final ConstraintLayout clBack;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final BannerViewPager<VipFeature> featureBanner;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final RecyclerView mGoodsRlv;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvOpen;

    /**
     * Parameters follow field-name order, not lookup order. The two ConstraintLayouts and three
     * TextViews share types, so a swapped argument compiles and silently ties a field to the wrong
     * view.
     */
    private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgreement, @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clContent, @NonNull BannerViewPager<VipFeature> featureBanner, @NonNull TextView ivBack, @NonNull RecyclerView mGoodsRlv, @NonNull TextView tvAgreement, @NonNull TextView tvOpen) {
        this.rootView = rootView;
        this.cbAgreement = cbAgreement;
        this.clBack = clBack;
        this.clContent = clContent;
        this.featureBanner = featureBanner;
        this.ivBack = ivBack;
        this.mGoodsRlv = mGoodsRlv;
        this.tvAgreement = tvAgreement;
        this.tvOpen = tvOpen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view this layout's own root, which the ConstraintLayout cast in
        // bind needs. With true, it would be parent.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        // Lookups run in id order (cl_back, mBackIv, mBannerBvp and so on). So when several views
        // are missing, the message names the earliest, for example cl_back ahead of mPolicyTv.
        missingId: {
            id = R.id.cl_back;
            ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
            if (clBack == null) {
                break missingId;
            }

            id = R.id.mBackIv;
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.mBannerBvp;
            // Only the BannerViewPager class is checked at runtime; the VipFeature type argument
            // is erased and not verified.
            BannerViewPager<VipFeature> featureBanner = ViewBindings.findChildViewById(rootView, id);
            if (featureBanner == null) {
                break missingId;
            }

            id = R.id.mContentCl;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.mGoodsRlv;
            RecyclerView mGoodsRlv = ViewBindings.findChildViewById(rootView, id);
            if (mGoodsRlv == null) {
                break missingId;
            }

            id = R.id.mOpenVipTv;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.mPolicyCb;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.mPolicyTv;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            // The arguments are reordered here to match the constructor: cbAgreement, found
            // seventh, goes first. The root must be a ConstraintLayout, or the cast throws.
            return new ActivityVipBinding((ConstraintLayout) rootView, cbAgreement, clBack, clContent, featureBanner, ivBack, mGoodsRlv, tvAgreement, tvOpen);
        }
        // id still holds the lookup that failed, and getResourceName turns it into a readable
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
