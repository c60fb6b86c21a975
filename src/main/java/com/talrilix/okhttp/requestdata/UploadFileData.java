/*
 * Pairs a local File with an integer scenario code and a free-form parameter string for an upload
 * request.
 */
package com.talrilix.okhttp.requestdata;

import java.io.File;

/**
 * 上传图片 AttachmentFileDto
 */

public class UploadFileData {

    private File  file;
    /** 图片上传useIndex**/
    private int scenarios;
    // 参数
    private String param;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getScenarios() {
        return scenarios;
    }

    public void setScenarios(int scenarios) {
        this.scenarios = scenarios;
    }

    /**
     * Sets scenarios to 1, so an upload that never calls setScenarios uses scenario 1, not 0.
     */
    public UploadFileData() {
        this.scenarios = 1;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
