package com.aldavan.copywriting.bean;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses fill the inflated view in onBind. All other dialog settings are fixed at
 * construction.
 */
public abstract class ShowDialogConfig {
   private final int layoutId;
   private final boolean cancelable;
   private final int dismissViewId;
   private final long enterAnimDuration;
   private final long exitAnimDuration;
   private final CustomDialog.ALIGN align;
   private final int maskColor;

   public abstract void onBind(CustomDialog dialog, View view);

   // Uses the default value for each argument whose bit is set in mask.
   public ShowDialogConfig(int layoutId, boolean cancelable, int dismissViewId, long enterAnimDuration, long exitAnimDuration, CustomDialog.ALIGN align, int maskColor, int mask, DefaultConstructorMarker marker) {
      // Each mask bit selects a default by parameter position: 2 gives cancelable true, 4 gives
      // dismissViewId 0, 8 and 16 give 100 for the enter and exit durations, 32 gives CENTER and
      // 64 gives the fixed mask color. layoutId has no bit, so it is always required. For example,
      // mask 24 resets only the two durations.
      this(layoutId,
            (mask & 2) != 0 ? true : cancelable,
            (mask & 4) != 0 ? 0 : dismissViewId,
            (mask & 8) != 0 ? 100L : enterAnimDuration,
            (mask & 16) != 0 ? 100L : exitAnimDuration,
            (mask & 32) != 0 ? CustomDialog.ALIGN.CENTER : align,
            (mask & 64) != 0 ? 2131034232 : maskColor);
   }

   public final int getLayoutId() {
      return this.layoutId;
   }

   public final boolean getCancelable() {
      return this.cancelable;
   }

   public final int getDismissViewId() {
      return this.dismissViewId;
   }

   public final long getEnterAnimDuration() {
      return this.enterAnimDuration;
   }

   public final long getExitAnimDuration() {
      return this.exitAnimDuration;
   }

   public final CustomDialog.ALIGN getAlign() {
      return this.align;
   }

   public final int getMaskColor() {
      return this.maskColor;
   }

   public ShowDialogConfig(int layoutId, boolean cancelable, int dismissViewId, long enterAnimDuration, long exitAnimDuration, CustomDialog.ALIGN align, int maskColor) {
      // align must be non-null, even when it comes from the defaulting constructor.
      Intrinsics.checkNotNullParameter(align, "align");
      this.layoutId = layoutId;
      this.cancelable = cancelable;
      this.dismissViewId = dismissViewId;
      this.enterAnimDuration = enterAnimDuration;
      this.exitAnimDuration = exitAnimDuration;
      this.align = align;
      this.maskColor = maskColor;
   }

}
