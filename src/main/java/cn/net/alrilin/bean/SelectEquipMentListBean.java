/*
 * Serializable record of one item: id, sn, title, physicalId, device, a template id and title, and
 * two sync flags. Only id and title have getters. Every field has a setter, so callers build an
 * instance step by step after the default constructor.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;

public class SelectEquipMentListBean implements Serializable {

    private int id;
    private String sn;
    private String title;
    /**
     * Boxed Integer, so it can hold null, while device is a plain int that defaults to 0.
     */
    private Integer physicalId;
    private int device;
    private String templateId;
    private String templateTitle;
    private boolean sync;
    private boolean templateSync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhysicalId(Integer physicalId) {
        this.physicalId = physicalId;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void setTemplateSync(boolean templateSync) {
        this.templateSync = templateSync;
    }
}
