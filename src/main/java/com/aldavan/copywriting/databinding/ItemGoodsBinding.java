/*
 * Holds a goods item's views: name, current price, original price and label texts, plus clContent,
 * which is the root itself. The inflate overloads inflate item_goods and hand the root to bind.
 * bind looks the four texts up by id, reuses the root for clContent, and returns the holder or
 * throws with the missing id's name.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binds R.layout.item_goods. VipActivity's goods item. Its root, clContent, is R.id.cl_goods_item
 * (the click id).
 */
public final class ItemGoodsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Found by R.id.mTagTv.
     */
    @NonNull
    public final TextView tvLabel;

    /**
     * Found by R.id.mGoodsTitleTv.
     */
    @NonNull
    public final TextView tvName;

    /**
     * Found by R.id.mSalePriceTv.
     */
    @NonNull
    public final TextView tvOriginalPrice;

    /**
     * Found by R.id.mRealPriceTv.
     */
    @NonNull
    public final TextView tvPrice;

    /**
     * Parameters follow field order (label, name, original price, price), not bind's lookup order,
     * so arguments have to be matched by name when a view is added.
     */
    private ItemGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False keeps the returned view the item root for bind; parent, if given, only lends
        // layout params.
        View root = inflater.inflate(R.layout.item_goods, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        // A failed lookup breaks to the throw, with id naming the view that was missing.
        missingId: {
            id = R.id.mGoodsTitleTv;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.mRealPriceTv;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.mSalePriceTv;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.mTagTv;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // There is no lookup for clContent: it is the root, so it cannot be absent.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            // The root must be a ConstraintLayout or both casts fail.
            return new ItemGoodsBinding((ConstraintLayout) rootView, clContent, tvLabel, tvName, tvOriginalPrice, tvPrice);
        }
        // If mSalePriceTv is absent, id stays at R.id.mSalePriceTv and getResourceName gives its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
