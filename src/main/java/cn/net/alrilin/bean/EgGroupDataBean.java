/*
 * Response holder for a tree of groups: data lists the top-level DataBean nodes, and each node
 * holds id, pid, title and a children list of the same type, so nesting can go to any depth.
 */
package cn.net.alrilin.bean;

import java.util.ArrayList;
import java.util.List;

public class EgGroupDataBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private Integer id;
        private int pid;
        private String title;
        /**
         * Declared as a concrete ArrayList rather than List; it is null until something sets it,
         * and setChildren swaps the whole list reference.
         */
        private ArrayList<DataBean> children;

        public Integer getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<DataBean> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<DataBean> children) {
            this.children = children;
        }
    }
}
