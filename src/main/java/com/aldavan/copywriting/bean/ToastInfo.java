/*
 * Describes one message to show as a toast, with flags for error styling and long duration. The
 * message must not be null.
 */
package com.aldavan.copywriting.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToastInfo {
   private final String msg;
   private final boolean error;
   private final boolean isLong;

   public final boolean getError() {
      return this.error;
   }

   // Uses the default value for each argument whose bit is set in mask.
   public ToastInfo(String msg, boolean error, boolean isLong, int mask, DefaultConstructorMarker marker) {
      // Bit 2 resets error to false and bit 4 resets isLong to false. For example, mask 6 with
      // (msg, true, true) gives (msg, false, false).
      this(msg, (mask & 2) != 0 ? false : error, (mask & 4) != 0 ? false : isLong);
   }

   public final String getMsg() {
      return this.msg;
   }

   public ToastInfo(String msg, boolean error, boolean isLong) {
      // Throws at once if msg is null, so getMsg never returns null.
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.msg = msg;
      this.error = error;
      this.isLong = isLong;
   }

   public final boolean isLong() {
      return this.isLong;
   }

}
