/*
 * Wraps either a list of equipment entries or a list of group entries in one item, so a multi-type
 * list can show both. The constructor's fieldType, EQUIPTYPE or GROUPTYPE, is returned as the item
 * type.
 */
package cn.net.alrilin.bean;

import cn.net.alrilin.entity.EquipmentNew;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：将设备与机组数据合并到一个对象中
 */
public class EGGruopMergeBean implements MultiItemEntity {
    /**
     * getItemType returns the constructor value unchecked, so any other int is passed through as
     * is.
     */
    public   static final int EQUIPTYPE =0;
    public   static final int GROUPTYPE =1;


    private List<EquipmentNew.DataBean.ListBean> equipDatas;

    public int getFieldType() {
        return fieldType;
    }

    private int fieldType;
    public EGGruopMergeBean(int fieldType) {
        this.fieldType = fieldType;
    }

    private ArrayList<EgGroupDataBean.DataBean> gruopDatas;

    public ArrayList<EgGroupDataBean.DataBean> getGruopDatas() {
        return gruopDatas;
    }

    public void setGruopDatas(ArrayList<EgGroupDataBean.DataBean> gruopDatas) {
        this.gruopDatas = gruopDatas;
    }

    public List<EquipmentNew.DataBean.ListBean> getEquipDatas() {
        return equipDatas;
    }

    public void setEquipDatas(List<EquipmentNew.DataBean.ListBean> equipDatas) {
        this.equipDatas = equipDatas;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }
}
