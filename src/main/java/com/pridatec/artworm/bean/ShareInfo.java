/*
 * Share payload passed through an Android Parcel. Field initializers run before either constructor
 * body, so an instance built with no arguments keeps the defaults. The Parcel constructor then
 * overwrites all six fields with values read in the same order that writeToParcel writes them.
 */
package com.pridatec.artworm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {

    public ShareInfo() {
    }


    protected ShareInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        share_url = in.readString();
        // The read order follows writeToParcel, not the field declaration order: share_img comes
        // before share_shelf.
        share_img = in.readString();
        share_shelf = in.readInt();

    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public int id=0;
    public String title="艺虫";
    public String content="艺虫";
    public String share_url="";
    public int share_shelf=1;
    public String share_img="";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(share_url);
        dest.writeString(share_img);
        dest.writeInt(share_shelf);

    }
}
