package com.aldavan.copywriting.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * Represents a prompt tag, an integer id and a display name, which can be parcelled, with a
 * Companion that builds the built-in tag list. The no-arg and mask constructors fill in id 0 and
 * an empty name for omitted values, and isEmpty detects exactly that default pair.
 */
public final class PromptsTags implements Parcelable {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<PromptsTags> CREATOR = new Creator();
    private final int id;
    private final String name;

    public PromptsTags() {
        // Mask 3 sets bits 1 and 2, so both id and name take their defaults, giving id 0 and an
        // empty name.
        this(0, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEmpty() {
        // Both conditions must hold: a tag with id 0 and name "a" is not empty.
        return this.id == 0 && this.name.length() == 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
    }

    public PromptsTags(int id, String name, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name);
    }

    public PromptsTags(int id, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public static final class Companion {
        private Companion() {
        }

        public final List<PromptsTags> def() {
            // Returns eight fixed tags with ids 1 through 8, in the listed order.
            return CollectionsKt.listOf(new PromptsTags(1, "✨常用"), new PromptsTags(2, "📖写作辅助"), new PromptsTags(3, "👔职场效率"), new PromptsTags(4, "🎀日常生活"), new PromptsTags(5, "👨‍💻行业顾问"), new PromptsTags(6, "👨‍🎓学术研究"), new PromptsTags(7, "🌍语言/翻译"), new PromptsTags(8, "📐软件开发"));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Creator implements Parcelable.Creator<PromptsTags> {
        @Override
        public final PromptsTags createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the id and then the name, matching the write order in writeToParcel.
            return new PromptsTags(parcel.readInt(), parcel.readString());
        }

        @Override
        public final PromptsTags[] newArray(int size) {
            return new PromptsTags[size];
        }
    }
}
