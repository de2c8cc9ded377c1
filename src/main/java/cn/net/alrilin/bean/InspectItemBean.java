/*
 * Two nested types. DataBean is a list entry with id, title, the itemNormal, itemNote and
 * itemValue strings, and three isRecord flags; it has setters for every field, so code can change
 * values on a fetched entry. InspectEquipBean packs a recordEquipId, a contentItemId and the same
 * three item strings; it has only a constructor and no getters, so its fields can be read only by
 * reflection, such as by a serializer.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class InspectItemBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String itemNormal;
        private String itemNote;
        private String itemValue;
        /**
         * Getter and setter names repeat Is, as in isIsRecordStatus and setIsRecordStatus, because
         * these field names already start with is; the primitive flags default to false.
         */
        private boolean isRecordStatus;
        private boolean isRecordNote;
        private boolean isRecordValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getItemNormal() {
            return itemNormal;
        }

        public void setItemNormal(String itemNormal) {
            this.itemNormal = itemNormal;
        }

        public String getItemNote() {
            return itemNote;
        }

        public void setItemNote(String itemNote) {
            this.itemNote = itemNote;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public boolean isIsRecordStatus() {
            return isRecordStatus;
        }

        public void setIsRecordStatus(boolean isRecordStatus) {
            this.isRecordStatus = isRecordStatus;
        }

        public boolean isIsRecordNote() {
            return isRecordNote;
        }

        public void setIsRecordNote(boolean isRecordNote) {
            this.isRecordNote = isRecordNote;
        }

        public boolean isIsRecordValue() {
            return isRecordValue;
        }

        public void setIsRecordValue(boolean isRecordValue) {
            this.isRecordValue = isRecordValue;
        }
    }

    /**
     * Built only through its constructor and never changed afterwards.
     */
    public static class InspectEquipBean {

        private int recordEquipId;
        private int contentItemId;
        private String itemNormal;
        private String itemNote;
        private String itemValue;

        /**
         * Stores each argument as given, in field order, with no checks; null strings stay null.
         */
        public InspectEquipBean(int recordEquipId, int contentItemId, String itemNormal, String itemNote, String itemValue) {
            this.recordEquipId = recordEquipId;
            this.contentItemId = contentItemId;
            this.itemNormal = itemNormal;
            this.itemNote = itemNote;
            this.itemValue = itemValue;
        }
    }
}
