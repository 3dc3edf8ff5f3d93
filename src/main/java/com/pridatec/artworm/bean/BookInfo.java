/*
 * Describes a book with its title, cover, lock state, selling good, price text, video and content
 * list, and flattens all of it into a Parcel. The writer and the reading constructor must list the
 * fields in the same order.
 */
package com.pridatec.artworm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 书: is_unlock 1 unlocked, 0 locked (needs activation); goods_id is the good that sells it.
 */
public class BookInfo implements Parcelable {
    public int id;
    public String title;
    public String thumb;
    public int is_unlock;
    public int goods_id;
    public String gold;
    public String video;
    public List<ContentInfo> content;

    /**
     * Each read here mirrors one write in writeToParcel, in the same order. If one is moved or
     * dropped, every field after it is read from the wrong slot.
     */
    protected BookInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        thumb = in.readString();
        is_unlock = in.readInt();
        goods_id = in.readInt();
        gold = in.readString();
        video = in.readString();
        // readList appends into an existing list, so the list is created first; the ContentInfo
        // class loader lets the Parcel rebuild the element objects.
        content = new ArrayList<>();
        in.readList(content, ContentInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeInt(is_unlock);
        dest.writeInt(goods_id);
        dest.writeString(gold);
        dest.writeString(video);
        // writeList writes each element through Parcel's generic value writing, so every
        // ContentInfo must be a type that Parcel can write, such as a Parcelable.
        dest.writeList(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookInfo> CREATOR = new Creator<BookInfo>() {
        @Override
        public BookInfo createFromParcel(Parcel in) {
            return new BookInfo(in);
        }

        @Override
        public BookInfo[] newArray(int size) {
            return new BookInfo[size];
        }
    };
}
