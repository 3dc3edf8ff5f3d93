/*
 * Holds one teacher's remark on a passed exam: the teacher's name, avatar, profile and profession,
 * plus a score and an audio address. All values except play are fixed once the object is filled.
 */
package com.pridatec.artworm.bean;

/**
 * 考级通过的点评: teacher, score and the voice remark (time in seconds); play is the list's
 * playing state.
 */
public class ExamPassInfo {
    private String name;
    private String avatar;
    private String personalProfile;
    private String profession;
    private String score;
    private String audio;
    private long time;
    private boolean play;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public String getProfession() {
        return profession;
    }

    public String getScore() {
        return score;
    }

    public String getAudio() {
        return audio;
    }

    public long getTime() {
        return time;
    }

    public boolean isPlay() {
        return play;
    }

    /**
     * This is the only setter, so a list can mark which remark is playing without touching the
     * loaded data.
     */
    public void setPlay(boolean play) {
        this.play = play;
    }
}
