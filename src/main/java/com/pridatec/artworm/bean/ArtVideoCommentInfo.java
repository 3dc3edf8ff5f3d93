/*
 * Video comment record that Android can pass between components as a Parcel, with replies held as
 * a nested list of the same type. writeToParcel and the Parcel constructor must handle the fields
 * in the same order and with the same types. That order is ints, the content string, more ints,
 * the praise flag as one byte, the time string and then the reply list. The reply list is itself
 * parcelled element by element through CREATOR. Most fields are public, but the reply list is
 * reached through its getter and setter.
 */
package com.pridatec.artworm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArtVideoCommentInfo implements Parcelable {

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel, and the Parcel
     * constructor also passes it to createTypedArrayList to rebuild nested replies.
     */
    public static final Creator<ArtVideoCommentInfo> CREATOR = new Creator<ArtVideoCommentInfo>() {
        @Override
        public ArtVideoCommentInfo createFromParcel(Parcel in) {
            return new ArtVideoCommentInfo(in);
        }

        @Override
        public ArtVideoCommentInfo[] newArray(int size) {
            return new ArtVideoCommentInfo[size];
        }
    };
    public int id;
    public int uid;
    public String content;
    public int pid;
    public int vid;
    public int praise_num;
    public int replay_num;
    public int page;
    public boolean is_praise;
    public String create_time;
    public UserInfo user;
    public List<UserInfo> atUser;
    public int state;
    /**
     * Private, unlike the other fields, so callers reach the replies through getReplyList and
     * setReplyList.
     */
    private List<ArtVideoCommentInfo> replyList;

    /**
     * This is the only constructor declared, so every instance is built from a Parcel. Each read
     * must match the write in writeToParcel at the same position, because a Parcel stores no field
     * names and a read out of order would shift every later value.
     */
    protected ArtVideoCommentInfo(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        content = in.readString();
        pid = in.readInt();
        vid = in.readInt();
        praise_num = in.readInt();
        replay_num = in.readInt();
        page = in.readInt();
        // The flag was written as a single byte of 1 or 0, so any non-zero byte reads back as
        // true.
        is_praise = in.readByte() != 0;
        create_time = in.readString();
        // Rebuilds each reply through CREATOR, so replies of replies are restored to any depth.
        replyList = in.createTypedArrayList(ArtVideoCommentInfo.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getReplay_num() {
        return replay_num;
    }

    public void setReplay_num(int replay_num) {
        this.replay_num = replay_num;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public List<UserInfo> getAtUser() {
        return atUser;
    }

    public void setAtUser(List<UserInfo> atUser) {
        this.atUser = atUser;
    }

    public List<ArtVideoCommentInfo> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ArtVideoCommentInfo> replyList) {
        this.replyList = replyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them, so a new field must be
     * added at the same position on both sides. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeString(content);
        dest.writeInt(pid);
        dest.writeInt(vid);
        dest.writeInt(praise_num);
        dest.writeInt(replay_num);
        dest.writeInt(page);
        // Stores the boolean as a byte, 1 for true and 0 for false, which the constructor turns
        // back with a non-zero test.
        dest.writeByte((byte) (is_praise ? 1 : 0));
        dest.writeString(create_time);
        // Each reply is written through its own writeToParcel. A null list is written as a marker
        // that createTypedArrayList reads back as null.
        dest.writeTypedList(replyList);
    }
}
