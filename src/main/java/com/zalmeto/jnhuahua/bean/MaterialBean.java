package com.zalmeto.jnhuahua.bean;

import java.util.ArrayList;

/**
 * One entry of the material catalogue at any of its three levels: a model with its
 * classifications, a classification, or an item with its image and VIP flag ("1" is VIP).
 */
public class MaterialBean {
    private String modelName;
    private long modelId;
    private ArrayList<MaterialBean> modelClassification;
    private long classificationId;
    private String classificationName;
    private boolean isClick;
    private boolean can_use;
    private String isVip;
    private String url;

    public String getModelName() {
        return modelName;
    }

    public long getModelId() {
        return modelId;
    }

    public ArrayList<MaterialBean> getModelClassification() {
        return modelClassification;
    }

    public long getClassificationId() {
        return classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isCan_use() {
        return can_use;
    }

    public void setCan_use(boolean can_use) {
        this.can_use = can_use;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getUrl() {
        return url;
    }
}
