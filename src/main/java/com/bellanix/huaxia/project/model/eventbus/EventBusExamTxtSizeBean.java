/*
 * Holds txtSizeModel; its -1 initializer is always replaced by the sole constructor's argument, so
 * -1 appears only if a caller passes it.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusExamTxtSizeBean {

    public int txtSizeModel = -1;

    public EventBusExamTxtSizeBean(int txtSizeModel) {
        this.txtSizeModel = txtSizeModel;
    }
}
