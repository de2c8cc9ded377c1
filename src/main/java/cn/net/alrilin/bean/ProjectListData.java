/*
 * Holds a response made of a code, a message and a list of DataBean items. The outer fields have
 * only getters and no constructor sets them, so they stay null unless filled by reflection.
 * DataBean implements Serializable, and all its fields are primitives, Integer or String, so
 * instances can be written by Java serialization.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectListData {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        /**
         * Boxed Integer, so a missing page id stays null rather than reading as 0.
         */
        private Integer pageId;
        private String coverType;
        private String thumbnail;
        private String customImgUrl;
        /**
         * Defaults to false until setShowRightMenu is called.
         */
        private boolean showRightMenu;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public Integer getPageId() {
            return pageId;
        }

        public void setPageId(Integer pageId) {
            this.pageId = pageId;
        }

        public String getCoverType() {
            return coverType;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getCustomImgUrl() {
            return customImgUrl;
        }

        public boolean isShowRightMenu() {
            return showRightMenu;
        }

        public void setShowRightMenu(boolean showRightMenu) {
            this.showRightMenu = showRightMenu;
        }
    }
}
