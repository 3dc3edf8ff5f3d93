/*
 * Wraps a single wrong-answer list item's id so it can travel between Android components inside a
 * Parcel or Bundle.
 */
package com.pridatec.artworm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 错题列表项
 */
public class AnswerErrorListInfo implements Parcelable {
    public int id;

    public int getId() {
        return id;
    }

    /**
     * This constructor reads back exactly what writeToParcel wrote; any new field must be read and
     * written at the same position in both methods.
     */
    protected AnswerErrorListInfo(Parcel in) {
        id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<AnswerErrorListInfo> CREATOR = new Creator<AnswerErrorListInfo>() {
        @Override
        public AnswerErrorListInfo createFromParcel(Parcel in) {
            return new AnswerErrorListInfo(in);
        }

        @Override
        public AnswerErrorListInfo[] newArray(int size) {
            return new AnswerErrorListInfo[size];
        }
    };
}
