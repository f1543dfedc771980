/*
 * Carries an assistant id and a start time between Android components as a Parcelable.
 * writeToParcel and the nested Creator must stay in step. The writer puts the int and then the
 * long, and the reader takes them back in that same order.
 */
package com.aldavan.copywriting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryStartInfo implements android.os.Parcelable {
   /**
    * Looked up by the Android parcel machinery to rebuild instances; it must stay a public static
    * field with this name.
    */
   public static final Parcelable.Creator<HistoryStartInfo> CREATOR = new HistoryStartInfo.Creator();
   private final int assistantId;
   private final long startTime;

   public HistoryStartInfo(int assistantId, long startTime) {
      this.assistantId = assistantId;
      this.startTime = startTime;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final int getAssistantId() {
      return this.assistantId;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeInt(this.assistantId);
      // Written after assistantId; swapping these two writes without changing createFromParcel
      // would misread both values.
      out.writeLong(this.startTime);
   }

   // Uses the default value for each argument whose bit is set in mask.
   public HistoryStartInfo(int assistantId, long startTime, int mask, DefaultConstructorMarker marker) {
      // Only bit 1 is checked, and it resets assistantId to 0. For example, mask 1 with (7, 500)
      // gives (0, 500); startTime is always kept.
      this((mask & 1) != 0 ? 0 : assistantId, startTime);
   }

   public static final class Creator implements Parcelable.Creator<HistoryStartInfo> {
      @Override
      public final HistoryStartInfo createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Arguments are evaluated left to right, so readInt runs before readLong, matching the
         // write order.
         return new HistoryStartInfo(parcel.readInt(), parcel.readLong());
      }

      @Override
      public final HistoryStartInfo[] newArray(int size) {
         return new HistoryStartInfo[size];
      }
   }
}
