/*
 * Carries note content and an examId; the one-argument constructor leaves examId at the int
 * default 0.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusNoteBean {

    public int examId;
    public String content;

    public EventBusNoteBean(String content) {
        this.content = content;
    }

    public EventBusNoteBean(int examId, String content) {
        this.examId = examId;
        this.content = content;
    }
}
