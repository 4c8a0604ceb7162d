/*
 * Holds one course as parsed from server data and shapes it into a tree for an expandable node
 * adapter built on BaseNode. A course's children depend on courseType: type 1 gives its sections,
 * type 2 its related courses, and any other type gives none. Each SectionItem is an expandable
 * node whose children are its tasks, and each TaskItem is a leaf. Tasks carry a resource file and
 * a live session field. The nested classes hold media, study-progress and teacher details in
 * public fields with no logic.
 */
package com.cloud.zhikao.bean.response;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseCatagolyBean extends BaseNode {
    public int companyId;
    public HashMap<String, Object> company;
    public int courseId;
    public int courseType;
    public String coverImg;
    public String courseIntro;
    public String courseName;
    public int refundDay;
    public int sectionNum;
    public int courseNum;
    public String courseContent;
    public double coursePrice;
    public double crossPrice;
    public boolean freeFlag;
    public boolean shelvesFlag;
    public HashMap<String, Object> courseStart;
    public HashMap<String,Object> courseExpiry;
    public ArrayList<HashMap<String,Object>> teacherList;
    public int enrollment;

    public ArrayList<SectionItem> sectionList;
    /**
     * Related courses are themselves CourseCatagolyBean nodes, so each applies the same courseType
     * rule to its own children.
     */
    public ArrayList<CourseCatagolyBean> relationCourseList;
    /**
     * Latest study record for the course; the same type also appears on tasks' resource files and
     * live sessions.
     */
    public StudyRecord studyRecordLast;
    public int studyProgress;
    public ArrayList<HashMap<String,Object>> categoryList;
    public boolean userCollectFlag;
    public boolean userHaveFlag;

    @Override
    public List<BaseNode> getChildNode() {
        // A new list is built on each call, so changing it leaves sectionList and
        // relationCourseList alone. Example: courseType 2 with three related courses returns those
        // three, and courseType 1 with sectionList null returns an empty list.
        List<BaseNode> arrayList = new ArrayList<>();
        if(courseType == 1&&sectionList!=null){
            arrayList.addAll(sectionList);
        }
        if(courseType == 2&&relationCourseList!=null){
            arrayList.addAll(relationCourseList);
        }
        return arrayList;
    }

    public static class StudyRecord{
        public int id ;
        public int courseId ;
        public int courseCatalogTaskId ;
        public int taskType;
        public String taskName;
        public int studyProgress;
        public int playedPosition;
        public String updateTime;
    }

    public static class SectionItem extends BaseExpandNode{
        public int courseCatalogSectionId;
        public String sectionName;
        public ArrayList<TaskItem> taskList;

        @Override
        public List<BaseNode> getChildNode() {
            List<BaseNode> arrayList = new ArrayList<>();
            // A null or empty taskList gives an empty list, never null.
            if(taskList!=null&&taskList.size()>0) {
                arrayList.addAll(taskList);
            }
            return arrayList;
        }
    }

    public static class TaskItem extends BaseNode{
        public int courseCatalogTaskId;
        public int courseId;
        public String courseName;
        public String taskName;
        public int taskType;
        public String taskDesc;
        public int taskCostType;
        public boolean userHaveFlag;
        public boolean userAuditionFlag;
        public int resourceId;
        public TaskResourceFile catalogTaskResourceFile;
        public TaskLiveFile catalogTaskLive;
        /**
         * Typed as Object, so the parser fills it with whatever structure the data holds, and
         * callers must inspect or cast it.
         */
        public Object catalogTaskPaper;
        public Object categoryIdList;
        @Override
        public List<BaseNode> getChildNode() {
            // Returning null marks the task as a leaf with no child nodes.
            return null;
        }

    }
    public static class TaskLiveFile{
        public Object chatJsSdkConfig;
        public Object freeFlag;
        public String playUrl;
        public String videoId;
        public String playbackVideoId;
        public int channelId;
        public String channelTitle;
        public String channelScene;
        public long liveDuration;
        public String liveTime;
        public String liveStartTime;
        public String liveEndTime;
        public boolean liveEndFlag;
        public int liveStatus;
        public int playbackStatus;
        public Object jsSdkConfig;
        public int watchCount;
        /**
         * Boxed Integer, unlike the int fields around it, so it can hold null instead of
         * defaulting to 0.
         */
        public Integer playbackType;
        public StudyRecord studyRecordLast;
        public TeacherBean teacher;
    }
    public static class TaskResourceFile{
        public String playUrl;
        public String fileKey;
        public String fileName;
        public int fileSize;
        public int fileType;
        public int duration;
        public int watchCount;//观看数
        public int  resourceId;//文件ID
        public String coverImg;//封面图
        public StudyRecord studyRecordLast;
    }
    public static class TeacherBean{
        public String tagName;
        public String teacherName;
        public String teacherAvatar;
        public String teacherBrief;
        public String speakContent;
        public int teacherId;
        public String teacherImg;
    }
}
