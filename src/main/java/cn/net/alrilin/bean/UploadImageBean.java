/*
 * Values are set only by the constructor and read through getters; nothing in the class changes
 * showDelete, filePath or data afterwards.
 */
package cn.net.alrilin.bean;

public class UploadImageBean {

    private boolean showDelete;
    private String filePath;
    private String data;

    public UploadImageBean(boolean showDelete, String filePath, String data) {
        this.showDelete = showDelete;
        this.filePath = filePath;
        this.data = data;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getData() {
        return data;
    }
}
