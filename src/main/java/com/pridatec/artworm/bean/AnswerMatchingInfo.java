/*
 * Carries a matched opponent's avatar and username as a Parcelable, so one can pass between
 * screens in an Intent or Bundle.
 */
package com.pridatec.artworm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 答题匹配到的玩家
 */
public class AnswerMatchingInfo implements Parcelable {
    public String avatar;
    public String username;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The read order must match writeToParcel exactly, avatar first and then username; a null
     * written by writeString comes back as null.
     */
    protected AnswerMatchingInfo(Parcel in) {
        avatar = in.readString();
        username = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(username);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to unparcel instances and arrays of this type.
     */
    public static final Creator<AnswerMatchingInfo> CREATOR = new Creator<AnswerMatchingInfo>() {
        @Override
        public AnswerMatchingInfo createFromParcel(Parcel in) {
            return new AnswerMatchingInfo(in);
        }

        @Override
        public AnswerMatchingInfo[] newArray(int size) {
            return new AnswerMatchingInfo[size];
        }
    };
}
