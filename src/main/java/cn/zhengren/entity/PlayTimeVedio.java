package cn.zhengren.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 视频播放记录（续播位置）
 */
@Entity
public class PlayTimeVedio {
    @Id(autoincrement = true)
    private Long id;
    private String classPic;
    private int classId;
    private String className;
    private int chapterId;
    private String chapterName;
    private int sectionId;
    private String sectionName;
    private String videoUrl;
    private String extra1;
    private String extra2;
    private String extra3;
    private String playTime;
    private String totalTime;
    private String joinTime;

    public PlayTimeVedio(String classPic, int classId, String className, int chapterId, String chapterName,
                         int sectionId, String sectionName, String videoUrl, String extra1, String extra2,
                         String extra3, String playTime, String totalTime, String joinTime) {
        this(null, classPic, classId, className, chapterId, chapterName, sectionId, sectionName, videoUrl,
                extra1, extra2, extra3, playTime, totalTime, joinTime);
    }

    @Generated
    public PlayTimeVedio(Long id, String classPic, int classId, String className, int chapterId, String chapterName,
                         int sectionId, String sectionName, String videoUrl, String extra1, String extra2,
                         String extra3, String playTime, String totalTime, String joinTime) {
        this.id = id;
        this.classPic = classPic;
        this.classId = classId;
        this.className = className;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.videoUrl = videoUrl;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.playTime = playTime;
        this.totalTime = totalTime;
        this.joinTime = joinTime;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getClassPic() { return classPic; }
    public int getClassId() { return classId; }
    public String getClassName() { return className; }
    public int getChapterId() { return chapterId; }
    public String getChapterName() { return chapterName; }
    public int getSectionId() { return sectionId; }
    public String getSectionName() { return sectionName; }
    public String getVideoUrl() { return videoUrl; }
    public String getExtra1() { return extra1; }
    public String getExtra2() { return extra2; }
    public String getExtra3() { return extra3; }
    public String getPlayTime() { return playTime; }
    public void setPlayTime(String playTime) { this.playTime = playTime; }
    public String getTotalTime() { return totalTime; }
    public String getJoinTime() { return joinTime; }
    public void setJoinTime(String joinTime) { this.joinTime = joinTime; }
}
