/*
 * Gives typed access to the sale dialog's LinearLayout root and seven views. Six of them are text
 * views; the seventh is a TickerView that shows the price. Both inflate overloads finish in bind.
 * bind looks up each id in turn, stops at the first absent one and reports it in a
 * NullPointerException. The holder only stores references; filling the countdown, price and labels
 * is left to its user.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;
import com.robinhood.ticker.TickerView;

/**
 * Binds R.layout.dialog_sale. VipActivity's sale dialog.
 */
public final class DialogSaleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to R.id.mBuyTv; a TextView despite the iv prefix.
     */
    @NonNull
    public final TextView ivBuy;

    /**
     * Bound to R.id.mSalePriceTv. TickerView, from the Robinhood ticker library, animates changes
     * to its text.
     */
    @NonNull
    public final TickerView tickerPrice;

    /**
     * Bound to R.id.mCancelTv.
     */
    @NonNull
    public final TextView tvCancel;

    /**
     * Bound to R.id.mCountDownTv.
     */
    @NonNull
    public final TextView tvCountdown;

    /**
     * Bound to R.id.mDescTv.
     */
    @NonNull
    public final TextView tvDesc;

    /**
     * Bound to R.id.mTagTv.
     */
    @NonNull
    public final TextView tvLabel;

    /**
     * Bound to R.id.mTitleTv.
     */
    @NonNull
    public final TextView tvTitle;

    private DialogSaleBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBuy, @NonNull TickerView tickerPrice, @NonNull TextView tvCancel, @NonNull TextView tvCountdown, @NonNull TextView tvDesc, @NonNull TextView tvLabel, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBuy = ivBuy;
        this.tickerPrice = tickerPrice;
        this.tvCancel = tvCancel;
        this.tvCountdown = tvCountdown;
        this.tvDesc = tvDesc;
        this.tvLabel = tvLabel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false; parent only shapes layout params, and attaching happens just
        // below.
        View root = inflater.inflate(R.layout.dialog_sale, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSaleBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        missingId: {
            // Lookup order follows the ids, not the field order. Only the first missing view is
            // reported, so a layout with two absent ids shows one per run.
            id = R.id.mBuyTv;
            TextView ivBuy = ViewBindings.findChildViewById(rootView, id);
            if (ivBuy == null) {
                break missingId;
            }

            id = R.id.mCancelTv;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.mCountDownTv;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.mDescTv;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.mSalePriceTv;
            // The TickerView type is fixed by this assignment. A view with this id of another
            // class throws ClassCastException instead of taking the null branch.
            TickerView tickerPrice = ViewBindings.findChildViewById(rootView, id);
            if (tickerPrice == null) {
                break missingId;
            }

            id = R.id.mTagTv;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.mTitleTv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout.
            return new DialogSaleBinding((LinearLayout) rootView, ivBuy, tickerPrice, tvCancel, tvCountdown, tvDesc, tvLabel, tvTitle);
        }
        // Reached only through break, with id holding the view that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
