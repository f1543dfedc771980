/*
 * Holds a single contact string, qq, which can travel between Android components as a Parcelable
 * and is saved to the default MMKV store under CONTACT_US_QQ. The no-arg constructor goes through
 * the mask constructor, which substitutes a fixed default when bit 1 is set.
 */
package com.aldavan.copywriting.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactUs implements Parcelable {
    public static final Parcelable.Creator<ContactUs> CREATOR = new Creator();
    private String qq;

    public ContactUs() {
        this(null, 1, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getQq() {
        return this.qq;
    }

    public final void save() {
        // MMKV stores the Parcelable form, so writeToParcel and Creator decide what is saved and
        // read back.
        MMKV.defaultMMKV().encode("CONTACT_US_QQ", this);
    }

    public final void setQq(String qq) {
        Intrinsics.checkNotNullParameter(qq, "<set-?>");
        this.qq = qq;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.qq);
    }

    public ContactUs(String qq, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask means qq was not supplied; for example, the no-arg call passes mask 1 and
        // gets the default.
        this((mask & 1) != 0 ? "1234567890" : qq);
    }

    public ContactUs(String qq) {
        Intrinsics.checkNotNullParameter(qq, "qq");
        this.qq = qq;
    }

    public static final class Creator implements Parcelable.Creator<ContactUs> {
        @Override
        public final ContactUs createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ContactUs(parcel.readString());
        }

        @Override
        public final ContactUs[] newArray(int size) {
            return new ContactUs[size];
        }
    }
}
