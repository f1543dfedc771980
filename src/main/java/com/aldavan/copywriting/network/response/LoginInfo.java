/*
 * Holds a login session, an access token and a user id, which can travel between Android
 * components as a Parcelable and be written to the default MMKV store under LOGIN_INFO. Gson fills
 * the fields from access_token and user_id.
 */
package com.aldavan.copywriting.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class LoginInfo implements Parcelable {
    public static final Parcelable.Creator<LoginInfo> CREATOR = new Creator();
    @SerializedName(value = "access_token")
    private final String token;
    @SerializedName(value = "user_id")
    private final int userId;

    public LoginInfo(String token, int userId) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void encode() {
        // MMKV stores the parcel form, so the field order in writeToParcel and createFromParcel
        // defines the saved layout.
        MMKV.defaultMMKV().encode("LOGIN_INFO", this);
    }

    public final String getToken() {
        return this.token;
    }

    public final int getUserId() {
        return this.userId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The token is written before the user id, and createFromParcel reads them in the same
        // order; swapping one side corrupts the read.
        parcel.writeString(this.token);
        parcel.writeInt(this.userId);
    }

    public static final class Creator implements Parcelable.Creator<LoginInfo> {
        @Override
        public final LoginInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LoginInfo(parcel.readString(), parcel.readInt());
        }

        @Override
        public final LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    }
}
