/*
 * Carries one user's profile, VIP state, social counts and score fields as public fields with
 * matching getters and setters, and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the 37 fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists together form one format.
 * No field is validated or derived: numeric flags such as is_vip or sex are stored as given, and
 * text labels such as sex_txt sit beside their codes with no check that the two agree.
 */
package com.pridatec.artworm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */

public class UserInfo implements Parcelable {
    /**
     * 用户id
     */
    public int id;
    /**
     * 是否是老师
     * 1是 0不是
     */
    public int isTeacher;
    /**
     * 是否是VIP
     * 1是 0不是
     */
    public int is_vip;
    /**
     * vip到期时间
     */
    public String vip_time;
    /**
     * 用户头像
     */
    public String avatar;
    /**
     * 用户昵称
     */
    public String username;
    /**
     * 性别
     * 1.男  　2.女　3保密
     */
    public int sex;
    /**
     * 性别汉字
     */
    public String sex_txt;
    /**
     * 方向id
     */
    public String direction;
    /**
     * 方向汉字
     */
    public String direction_txt;
    /**
     * 年级id
     */
    public String grade;
    /**
     * 年级汉字
     */
    public String grade_txt;

    /**
     * 省
     */
    public String province;
    /**
     * 省汉字
     */
    public String province_txt;

    /**
     * 目标大学id
     */
    public String target;
    /**
     * 目标大学汉字
     */
    public String target_txt;

    /**
     * 分数区间
     */
    public String fraction;
    /**
     * 金币数量
     */
    public String gold;
    /**
     * 群主状态
     * 0:不是群主
     * 1：群主
     */
    public int group_id;
    /**
     * 手机号
     */
    public String mobile;

    /**
     * 微信openid
     */
    public String wx_openid;
    /**
     * 临时票据
     */
    public String access_token;
    /**
     * 头像框地址
     */
    public String background;
    /**
     * yspid is a plain string with no derived meaning in this class; it travels in the parcel
     * between background and signature, so that position must be kept in both directions if fields
     * are reordered.
     */
    public String yspid;
    /**
     * 个性签名
     */
    public String signature;
    /**
     * Both group_province strings are written one after the other, just before the trailing block
     * of ints; swapping them in only one of writeToParcel or the constructor would silently
     * exchange their values.
     */
    public String group_province;
    public String group_province_1;
    /**
     * 粉丝的数量
     */
    public int fans;
    /**
     * 关注的数量
     */
    public int followers;
    /**
     * 点赞数
     */
    public int praise;
    /**
     * 讨论数
     */
    public int comment;
    /**
     * 拥有密钥数
     */
    public int key_number;
    /**
     * 总积分
     */
    public int integral;
    /**
     * 学力评分
     */
    public int study_score;
    /**
     * 学力等级
     */
    public int study_level;
    /**
     * 当前等级开始积分
     */
    public int level_start;
    /**
     * 当前等级结束积分
     */
    public int level_end;


    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel writes them. The
     * parcel keeps no field names, so position alone decides which value lands in which field.
     * This is the only declared constructor, so Java supplies no implicit no-argument one, and
     * code outside this package reaches it only through CREATOR or a subclass.
     */
    protected UserInfo(Parcel in) {
        // The first three ints (id, isTeacher, is_vip) open the layout. Adding a field needs a
        // matching write at the same spot: a new int read before id, for example, would take id's
        // value and push every later read one slot along.
        id = in.readInt();
        isTeacher = in.readInt();
        is_vip = in.readInt();
        vip_time = in.readString();
        avatar = in.readString();
        username = in.readString();
        sex = in.readInt();
        sex_txt = in.readString();
        direction = in.readString();
        direction_txt = in.readString();
        grade = in.readString();
        grade_txt = in.readString();
        province = in.readString();
        province_txt = in.readString();
        target = in.readString();
        target_txt = in.readString();
        fraction = in.readString();
        gold = in.readString();
        // group_id is an int between strings, so it must be read with readInt here; reading it any
        // other way would desynchronise every value after it.
        group_id = in.readInt();
        mobile = in.readString();
        wx_openid = in.readString();
        access_token = in.readString();
        background = in.readString();
        yspid = in.readString();
        signature = in.readString();
        group_province = in.readString();
        group_province_1 = in.readString();
        // The final ten ints run from fans to level_end and close the layout, so new fields are
        // least disruptive when appended after level_end in both methods.
        fans = in.readInt();
        followers = in.readInt();
        praise = in.readInt();
        comment = in.readInt();
        key_number = in.readInt();
        integral = in.readInt();
        study_score = in.readInt();
        study_level = in.readInt();
        level_start = in.readInt();
        level_end = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel and to allocate typed arrays;
     * newArray returns an array of nulls of the given size for the caller to fill.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, which is the only kind of content this flag
     * reports under the Parcelable contract.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isTeacher);
        dest.writeInt(is_vip);
        dest.writeString(vip_time);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeInt(sex);
        dest.writeString(sex_txt);
        dest.writeString(direction);
        dest.writeString(direction_txt);
        dest.writeString(grade);
        dest.writeString(grade_txt);
        dest.writeString(province);
        dest.writeString(province_txt);
        dest.writeString(target);
        dest.writeString(target_txt);
        dest.writeString(fraction);
        dest.writeString(gold);
        // Written with writeInt to match readInt in the constructor; the 0/1 meaning is not
        // enforced, so any int value round-trips unchanged.
        dest.writeInt(group_id);
        dest.writeString(mobile);
        dest.writeString(wx_openid);
        dest.writeString(access_token);
        dest.writeString(background);
        dest.writeString(yspid);
        dest.writeString(signature);
        dest.writeString(group_province);
        dest.writeString(group_province_1);
        dest.writeInt(fans);
        dest.writeInt(followers);
        dest.writeInt(praise);
        dest.writeInt(comment);
        dest.writeInt(key_number);
        dest.writeInt(integral);
        dest.writeInt(study_score);
        dest.writeInt(study_level);
        dest.writeInt(level_start);
        dest.writeInt(level_end);
    }

    /**
     * Accessors only read or assign the public fields, with no checks, so code may equally use the
     * fields directly; the accessor names keep the field names, underscores included.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSex_txt() {
        return sex_txt;
    }

    public void setSex_txt(String sex_txt) {
        this.sex_txt = sex_txt;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection_txt() {
        return direction_txt;
    }

    public void setDirection_txt(String direction_txt) {
        this.direction_txt = direction_txt;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade_txt() {
        return grade_txt;
    }

    public void setGrade_txt(String grade_txt) {
        this.grade_txt = grade_txt;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_txt() {
        return province_txt;
    }

    public void setProvince_txt(String province_txt) {
        this.province_txt = province_txt;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget_txt() {
        return target_txt;
    }

    public void setTarget_txt(String target_txt) {
        this.target_txt = target_txt;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    /**
     * gold is kept as a String, unlike the int counters, so callers must parse it themselves
     * before doing arithmetic.
     */
    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWx_openid() {
        return wx_openid;
    }

    public void setWx_openid(String wx_openid) {
        this.wx_openid = wx_openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getYspid() {
        return yspid;
    }

    public void setYspid(String yspid) {
        this.yspid = yspid;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getGroup_province() {
        return group_province;
    }

    public void setGroup_province(String group_province) {
        this.group_province = group_province;
    }

    public String getGroup_province_1() {
        return group_province_1;
    }

    public void setGroup_province_1(String group_province_1) {
        this.group_province_1 = group_province_1;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getKey_number() {
        return key_number;
    }

    public void setKey_number(int key_number) {
        this.key_number = key_number;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getStudy_score() {
        return study_score;
    }

    public void setStudy_score(int study_score) {
        this.study_score = study_score;
    }

    public int getStudy_level() {
        return study_level;
    }

    public void setStudy_level(int study_level) {
        this.study_level = study_level;
    }

    public int getLevel_start() {
        return level_start;
    }

    public void setLevel_start(int level_start) {
        this.level_start = level_start;
    }

    public int getLevel_end() {
        return level_end;
    }

    public void setLevel_end(int level_end) {
        this.level_end = level_end;
    }
}
