/*
 * Reply to a reward post that can be passed through an Android Parcel. The protected constructor
 * and writeToParcel handle the same twelve fields in the same order, and CREATOR rebuilds
 * instances through that constructor, so both sides must change together: adding, removing or
 * reordering a field on one side alone shifts every later read. The lists bounty_msg and reward
 * are not written, so an instance rebuilt from a Parcel has both null. The getters and setters
 * only read and write the public fields.
 */
package com.pridatec.artworm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬赏详情评论或者追加悬赏
 */
public class RewardDetailReplyInfo implements Parcelable {

    public int id;
    public String username;
    public String avatar;
    public int is_see;
    public String image;
    public String describe;
    public String bounty;
    public String likely;
    public String content;
    public int type;
    public ArrayList<String> content_url;
    public boolean isPlaying = false;

    //追加悬赏
    public List<Bounty> bounty_msg;
    //楼下评论
    public List<Comment> reward;

    protected RewardDetailReplyInfo(Parcel in) {
        id = in.readInt();
        username = in.readString();
        avatar = in.readString();
        is_see = in.readInt();
        image = in.readString();
        describe = in.readString();
        bounty = in.readString();
        likely = in.readString();
        content = in.readString();
        // Returns a new ArrayList, which is why content_url is declared as ArrayList rather than
        // List; a list written as null is read back as null.
        content_url = in.createStringArrayList();
        type = in.readInt();
        // Any non-zero byte reads as true; writeToParcel writes 1 for true and 0 for false, so
        // true goes out as 1 and comes back as true.
        isPlaying = in.readByte() != 0;
    }

    /**
     * The platform uses this to unparcel; newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Creator<RewardDetailReplyInfo> CREATOR = new Creator<RewardDetailReplyInfo>() {
        @Override
        public RewardDetailReplyInfo createFromParcel(Parcel in) {
            return new RewardDetailReplyInfo(in);
        }

        @Override
        public RewardDetailReplyInfo[] newArray(int size) {
            return new RewardDetailReplyInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_see() {
        return is_see;
    }

    public void setIs_see(int is_see) {
        this.is_see = is_see;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getBounty() {
        return bounty;
    }

    public void setBounty(String bounty) {
        this.bounty = bounty;
    }

    public String getLikely() {
        return likely;
    }

    public void setLikely(String likely) {
        this.likely = likely;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored ArrayList itself typed as List, so changes made by the caller alter this
     * object.
     */
    public List<String> getContent_url() {
        return content_url;
    }

    public void setContent_url(ArrayList<String> content_url) {
        this.content_url = content_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Bounty> getBounty_msg() {
        return bounty_msg;
    }

    public void setBounty_msg(List<Bounty> bounty_msg) {
        this.bounty_msg = bounty_msg;
    }

    public List<Comment> getReward() {
        return reward;
    }

    public void setReward(List<Comment> reward) {
        this.reward = reward;
    }


    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeInt(is_see);
        dest.writeString(image);
        dest.writeString(describe);
        dest.writeString(bounty);
        dest.writeString(likely);
        dest.writeString(content);
        dest.writeStringList(content_url);
        dest.writeInt(type);
        dest.writeByte((byte) (isPlaying ? 1 : 0));
    }

    /**
     * Neither nested class is Parcelable or Serializable.
     */
    public static class Bounty {

        public int id;
        public String username;
        public String bounty;
    }

    public static class Comment {

        public int id;
        public String username;
        public String content;
    }

}
