/*
 * Exam question item whose constructor fills the text and media fields from the given id. It has a
 * getter and setter for each field, plus a choose flag for selection state.
 */
package com.pridatec.artworm.bean;

public class ExamSubjectInfo {
    private int id;
    private String subjectTitle;
    private String textQuestion;
    private String textImg;
    private String audioQuestion;
    private String audioUrl;
    private String videoQuestion;
    private String videoUrl;
    private boolean isChoose;

    /**
     * Builds the titles by appending the id to fixed prefixes; for example, id 3 gives
     * subjectTitle 测试标题3 and textQuestion 测试内容3. The text image URL is the same for every id.
     */
    public ExamSubjectInfo(int id){
        this.id = id;
        subjectTitle = "测试标题"+id;
        textQuestion = "测试内容"+id;
        textImg = "http://files.example/uploads/sample.jpg";
        // Only id 0 gets an audio question and an audio URL; for every other id, both fields stay
        // null.
        if (id == 0){
            audioQuestion = "饮品听实力适合你";
            audioUrl = "http://files.example/uploads/sample.jpg";
        }
        // Every id except 1 gets the video fields. As a result, id 0 has both audio and video, id
        // 1 has neither, and id 2 has video only.
        if (id != 1){
            videoQuestion = "3.看视频";
            videoUrl = "http://media.example/videos/sample.mp4";
        }
        // Every new item starts unselected.
        isChoose = false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getTextQuestion() {
        return textQuestion;
    }

    public void setTextQuestion(String textQuestion) {
        this.textQuestion = textQuestion;
    }

    public String getTextImg() {
        return textImg;
    }

    public void setTextImg(String textImg) {
        this.textImg = textImg;
    }

    public String getAudioQuestion() {
        return audioQuestion;
    }

    public void setAudioQuestion(String audioQuestion) {
        this.audioQuestion = audioQuestion;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoQuestion() {
        return videoQuestion;
    }

    public void setVideoQuestion(String videoQuestion) {
        this.videoQuestion = videoQuestion;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
