/*
 * Builds a typed holder for the fragment_feedback layout, a ConstraintLayout holding a back and a
 * submit text view, two EditTexts, and three picture slots of three ImageViews each. Both inflate
 * overloads end in bind, which casts the root and then finds the thirteen children in a fixed
 * order, stopping at the first one missing. Callers get either a binding with every field set or a
 * NullPointerException naming the missing id.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavan.copywriting.R;

/**
 * Binding of layout/fragment_feedback (FeedbackFragment). mRootLayout is the root view (R.id.mRootCl).
 */
public final class FragmentFeedbackBinding implements ViewBinding {
    /**
     * Holds the same ConstraintLayout as mRootLayout; bind passes the one root view to both, so
     * getRoot() and mRootLayout never differ.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout mRootLayout;

    @NonNull
    public final TextView mBackIv;

    @NonNull
    public final TextView mSubmitTv;

    @NonNull
    public final EditText mContentEt;

    @NonNull
    public final ImageView mPicOneIv;

    @NonNull
    public final ImageView mPicOneAddIv;

    @NonNull
    public final ImageView mPicOneCloseIv;

    @NonNull
    public final ImageView mPicTwoIv;

    @NonNull
    public final ImageView mPicTwoAddIv;

    @NonNull
    public final ImageView mPicTwoCloseIv;

    @NonNull
    public final ImageView mPicThreeIv;

    @NonNull
    public final ImageView mPicThreeAddIv;

    @NonNull
    public final ImageView mPicThreeCloseIv;

    @NonNull
    public final EditText mContactEt;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private FragmentFeedbackBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout mRootLayout,
            @NonNull TextView mBackIv,
            @NonNull TextView mSubmitTv,
            @NonNull EditText mContentEt,
            @NonNull ImageView mPicOneIv,
            @NonNull ImageView mPicOneAddIv,
            @NonNull ImageView mPicOneCloseIv,
            @NonNull ImageView mPicTwoIv,
            @NonNull ImageView mPicTwoAddIv,
            @NonNull ImageView mPicTwoCloseIv,
            @NonNull ImageView mPicThreeIv,
            @NonNull ImageView mPicThreeAddIv,
            @NonNull ImageView mPicThreeCloseIv,
            @NonNull EditText mContactEt) {
        this.rootView = rootView;
        this.mRootLayout = mRootLayout;
        this.mBackIv = mBackIv;
        this.mSubmitTv = mSubmitTv;
        this.mContentEt = mContentEt;
        this.mPicOneIv = mPicOneIv;
        this.mPicOneAddIv = mPicOneAddIv;
        this.mPicOneCloseIv = mPicOneCloseIv;
        this.mPicTwoIv = mPicTwoIv;
        this.mPicTwoAddIv = mPicTwoAddIv;
        this.mPicTwoCloseIv = mPicTwoCloseIv;
        this.mPicThreeIv = mPicThreeIv;
        this.mPicThreeAddIv = mPicThreeAddIv;
        this.mPicThreeCloseIv = mPicThreeCloseIv;
        this.mContactEt = mContactEt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root gets no parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False here makes inflate return the inflated layout itself instead of parent, which bind
        // needs; the view is attached by hand below, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even when all children exist.
            ConstraintLayout mRootLayout = (ConstraintLayout) rootView;

            // Each lookup sets id first, so a break leaves id naming the absent view; e.g. if
            // mPicTwoAddIv is missing, the views through mPicTwoIv were found and mPicTwoCloseIv
            // onward are never searched.
            id = R.id.mBackIv;
            TextView mBackIv = ViewBindings.findChildViewById(rootView, id);
            if (mBackIv == null) {
                break missingId;
            }

            id = R.id.mSubmitTv;
            TextView mSubmitTv = ViewBindings.findChildViewById(rootView, id);
            if (mSubmitTv == null) {
                break missingId;
            }

            id = R.id.mContentEt;
            // findChildViewById is generic, so this assignment casts its result; a view under this
            // id that is not an EditText throws ClassCastException here instead of reaching the
            // break.
            EditText mContentEt = ViewBindings.findChildViewById(rootView, id);
            if (mContentEt == null) {
                break missingId;
            }

            // The three picture slots are looked up in turn, each as its Iv, AddIv and CloseIv
            // trio, in the same order as the fields and constructor parameters.
            id = R.id.mPicOneIv;
            ImageView mPicOneIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicOneIv == null) {
                break missingId;
            }

            id = R.id.mPicOneAddIv;
            ImageView mPicOneAddIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicOneAddIv == null) {
                break missingId;
            }

            id = R.id.mPicOneCloseIv;
            ImageView mPicOneCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicOneCloseIv == null) {
                break missingId;
            }

            id = R.id.mPicTwoIv;
            ImageView mPicTwoIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicTwoIv == null) {
                break missingId;
            }

            id = R.id.mPicTwoAddIv;
            ImageView mPicTwoAddIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicTwoAddIv == null) {
                break missingId;
            }

            id = R.id.mPicTwoCloseIv;
            ImageView mPicTwoCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicTwoCloseIv == null) {
                break missingId;
            }

            id = R.id.mPicThreeIv;
            ImageView mPicThreeIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicThreeIv == null) {
                break missingId;
            }

            id = R.id.mPicThreeAddIv;
            ImageView mPicThreeAddIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicThreeAddIv == null) {
                break missingId;
            }

            id = R.id.mPicThreeCloseIv;
            ImageView mPicThreeCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicThreeCloseIv == null) {
                break missingId;
            }

            // Only once mContactEt is found does control fall through to the return; every earlier
            // failure skips it.
            id = R.id.mContactEt;
            EditText mContactEt = ViewBindings.findChildViewById(rootView, id);
            if (mContactEt == null) {
                break missingId;
            }

            return new FragmentFeedbackBinding(
                    (ConstraintLayout) rootView,
                    mRootLayout,
                    mBackIv,
                    mSubmitTv,
                    mContentEt,
                    mPicOneIv,
                    mPicOneAddIv,
                    mPicOneCloseIv,
                    mPicTwoIv,
                    mPicTwoAddIv,
                    mPicTwoCloseIv,
                    mPicThreeIv,
                    mPicThreeAddIv,
                    mPicThreeCloseIv,
                    mContactEt);
        }
        // Reached only through a break; concat yields the same message text as string + does in
        // the other bindings, e.g. a missing mContactEt gives a name of the form
        // package:id/mContactEt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
