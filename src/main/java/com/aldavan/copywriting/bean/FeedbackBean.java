/*
 * Holds the three image views of one picture slot in a feedback form together with the path of the
 * picture chosen for it. The views are fixed at construction; only picPath can change afterwards,
 * and it may be null.
 */
package com.aldavan.copywriting.bean;

import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackBean {
   private final ImageView imageView;
   private final ImageView addView;
   private final ImageView closeView;
   /**
    * Null until a picture is set; the only field that is neither final nor null-checked.
    */
   private String picPath;

   public FeedbackBean(ImageView imageView, ImageView addView, ImageView closeView, String picPath) {
      Intrinsics.checkNotNullParameter(imageView, "imageView");
      Intrinsics.checkNotNullParameter(addView, "addView");
      Intrinsics.checkNotNullParameter(closeView, "closeView");
      this.imageView = imageView;
      this.addView = addView;
      this.closeView = closeView;
      this.picPath = picPath;
   }

   public final ImageView getAddView() { return this.addView; }

   public final ImageView getCloseView() { return this.closeView; }

   public final ImageView getImageView() { return this.imageView; }

   public final String getPicPath() { return this.picPath; }

   public final void setPicPath(String picPath) { this.picPath = picPath; }

   // Uses the default value for each argument whose bit is set in mask.
   public FeedbackBean(ImageView imageView, ImageView addView, ImageView closeView, String picPath, int mask, DefaultConstructorMarker marker) {
      // Only bit 8 is checked: mask 8 gives picPath null whatever was passed, and mask 0 keeps it.
      this(imageView, addView, closeView, (mask & 8) != 0 ? null : picPath);
   }
}
