/*
 * Exam record that Android can pass between components as a Parcel, with every field private
 * behind a getter and setter. writeToParcel and the Parcel constructor walk the seventeen fields
 * in one fixed order, so each read gets the value that the matching write stored. Changing one
 * side without the other shifts every later field. No other constructor is declared, so instances
 * come from a Parcel, either through CREATOR or through the protected constructor.
 */
package com.pridatec.artworm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamInfo implements Parcelable {
    private int id;
    private int examId;
    private int testing_user_id;
    private String title;
    private String thumb;
    private String link;
    private String evaluation;
    private int examClassify;
    private int examStatus;
    private int levelId;
    private String levelName;
    private int pointId;
    private int subjectId;
    private String levelIcon;
    private String joinTime;
    private String userName;
    private int match_status;

    /**
     * Reads the fields in write order: three ints, four strings, three ints, one string, two ints,
     * three strings and a final int. A string written as null reads back as null.
     */
    protected ExamInfo(Parcel in) {
        id = in.readInt();
        examId = in.readInt();
        testing_user_id = in.readInt();
        title = in.readString();
        thumb = in.readString();
        link = in.readString();
        evaluation = in.readString();
        examClassify = in.readInt();
        examStatus = in.readInt();
        levelId = in.readInt();
        levelName = in.readString();
        pointId = in.readInt();
        subjectId = in.readInt();
        levelIcon = in.readString();
        joinTime = in.readString();
        userName = in.readString();
        // This is the last value in the layout, so any new field must be appended after it in both
        // this constructor and writeToParcel.
        match_status = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays. newArray returns an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<ExamInfo> CREATOR = new Creator<ExamInfo>() {
        @Override
        public ExamInfo createFromParcel(Parcel in) {
            return new ExamInfo(in);
        }

        @Override
        public ExamInfo[] newArray(int size) {
            return new ExamInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same sequence the constructor reads them, with ints through
     * writeInt and strings through writeString, which preserves null strings. The flags argument
     * is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(examId);
        dest.writeInt(testing_user_id);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(link);
        dest.writeString(evaluation);
        dest.writeInt(examClassify);
        dest.writeInt(examStatus);
        dest.writeInt(levelId);
        dest.writeString(levelName);
        dest.writeInt(pointId);
        dest.writeInt(subjectId);
        dest.writeString(levelIcon);
        dest.writeString(joinTime);
        dest.writeString(userName);
        dest.writeInt(match_status);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getTesting_user_id() {
        return testing_user_id;
    }

    public void setTesting_user_id(int testing_user_id) {
        this.testing_user_id = testing_user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public int getExamClassify() {
        return examClassify;
    }

    public void setExamClassify(int examClassify) {
        this.examClassify = examClassify;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }
}
