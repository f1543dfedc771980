/*
 * Stores a sale end time, can put itself into the default MMKV instance, and is Parcelable so MMKV
 * can encode it. The nested Creator rebuilds it from a single long.
 */
package com.aldavan.copywriting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class SaleInfo implements android.os.Parcelable {
   private final long endTime;
   public static final Parcelable.Creator<SaleInfo> CREATOR = new SaleInfo.Creator();

   public SaleInfo(long endTime) {
      this.endTime = endTime;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   public final void save() {
      // Writes under the fixed key "SALE_INFO", so each call replaces the entry saved by the
      // previous one.
      MMKV.defaultMMKV().encode("SALE_INFO", this);
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeLong(this.endTime);
   }
   public static final class Creator implements Parcelable.Creator<SaleInfo> {
      @Override
      public final SaleInfo createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Reads the one long that writeToParcel wrote.
         return new SaleInfo(parcel.readLong());
      }

      @Override
      public final SaleInfo[] newArray(int size) {
         return new SaleInfo[size];
      }
   }
}
