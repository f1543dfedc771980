/*
 * Gives typed access to the pay-method sheet's LinearLayout root and five child views, one of them
 * a RadioGroup. Both inflate overloads end in bind. bind resolves the views in the order mBuyTv,
 * mCloseIv, mGoodsTitleTv, mPayMethodRg, mRealPriceTv and stops at the first one absent, naming it
 * in a NullPointerException. The resulting object only holds the references; it sets no values and
 * wires no listeners itself.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binds R.layout.dialog_pay_method. VipActivity's pay method sheet. rgPayMethod holds
 * R.id.mWeChatPayTv (pay type 1, checked at first) and R.id.rb_pay_method_second (pay type 2).
 */
public final class DialogPayMethodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to R.id.mCloseIv; a TextView despite the iv prefix.
     */
    @NonNull
    public final TextView ivClose;

    /**
     * Bound to R.id.mPayMethodRg.
     */
    @NonNull
    public final RadioGroup rgPayMethod;

    /**
     * Bound to R.id.mGoodsTitleTv.
     */
    @NonNull
    public final TextView tvGoodsName;

    /**
     * Bound to R.id.mBuyTv.
     */
    @NonNull
    public final TextView tvPay;

    /**
     * Bound to R.id.mRealPriceTv.
     */
    @NonNull
    public final TextView tvPrice;

    private DialogPayMethodBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull RadioGroup rgPayMethod, @NonNull TextView tvGoodsName, @NonNull TextView tvPay, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rgPayMethod = rgPayMethod;
        this.tvGoodsName = tvGoodsName;
        this.tvPay = tvPay;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps parent only as the source of layout params. Attaching happens below, so bind
        // receives this layout's root, not the parent.
        View root = inflater.inflate(R.layout.dialog_pay_method, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayMethodBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        missingId: {
            // Lookups follow the id order, not the constructor's parameter order. Only the first
            // missing view is reported, even if several are absent.
            id = R.id.mBuyTv;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.mCloseIv;
            TextView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.mGoodsTitleTv;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.mPayMethodRg;
            // findChildViewById is generic, so this assignment fixes the type. A view with this id
            // but another class would throw ClassCastException here rather than a
            // NullPointerException.
            RadioGroup rgPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (rgPayMethod == null) {
                break missingId;
            }

            id = R.id.mRealPriceTv;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // The arguments are reordered to match the constructor, which differs from the lookup
            // order above.
            return new DialogPayMethodBinding((LinearLayout) rootView, ivClose, rgPayMethod, tvGoodsName, tvPay, tvPrice);
        }
        // Only break reaches this line. id holds the failed lookup, e.g. mGoodsTitleTv gives a
        // message ending in package:id/mGoodsTitleTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
