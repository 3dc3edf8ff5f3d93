/*
 * Holds one video entry and carries it between Android components through a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and both booleans
 * travel as one byte each.
 */
package com.pridatec.artworm.fragment.artvideo;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtVideoInfo implements Parcelable {

    public int id;
    public int uid;
    public String video_title;
    public String video_url;
    public int play_volume;
    public int praise_volume;
    public int comment_volume;
    public int label;
    public boolean is_praise;
    public String cover;
    public String create_time;
    public String username;
    public String avatar;

    /**
     * Carried through the parcel like the other fields, as the last byte.
     */
    public boolean isStop;

    /**
     * Must read the same types in the same order as writeToParcel; adding, removing or reordering
     * a field on one side only shifts every later read.
     */
    protected ArtVideoInfo(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        video_title = in.readString();
        video_url = in.readString();
        play_volume = in.readInt();
        praise_volume = in.readInt();
        comment_volume = in.readInt();
        label = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        is_praise = in.readByte() != 0;
        cover = in.readString();
        create_time = in.readString();
        username = in.readString();
        avatar = in.readString();
        isStop = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances and typed arrays when unparcelling.
     */
    public static final Creator<ArtVideoInfo> CREATOR = new Creator<ArtVideoInfo>() {
        @Override
        public ArtVideoInfo createFromParcel(Parcel in) {
            return new ArtVideoInfo(in);
        }

        @Override
        public ArtVideoInfo[] newArray(int size) {
            return new ArtVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeString(video_title);
        dest.writeString(video_url);
        dest.writeInt(play_volume);
        dest.writeInt(praise_volume);
        dest.writeInt(comment_volume);
        dest.writeInt(label);
        dest.writeByte((byte) (is_praise ? 1 : 0));
        dest.writeString(cover);
        dest.writeString(create_time);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeByte((byte) (isStop ? 1 : 0));
    }
}
