package com.dalrano.module.base.manager.location;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区树的一个节点（city.json），lastNode是上一级节点，list是下一级，叶子节点的list为null
 */
public class CityInfo implements Serializable {

    public String id;

    public String name;

    public String adcode;

    public List<CityInfo> list;

    public CityInfo lastNode;

    /**
     * 选择器按toString显示名称
     */
    @Override
    public String toString() {
        return name;
    }
}
