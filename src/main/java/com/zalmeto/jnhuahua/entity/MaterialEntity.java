package com.zalmeto.jnhuahua.entity;

import com.zalmeto.jnhuahua.bean.MaterialBean;

import java.util.ArrayList;

/** The server's list of material models, classifications or items. */
public class MaterialEntity {
    private ArrayList<MaterialBean> data;

    public ArrayList<MaterialBean> getData() {
        return data;
    }
}
