package com.talvirio.pdk.model;

/**
 * Model slot of the goods-combination section of the home page; the section reads its rows from
 * ModuleIndexDataModel.GoodsComposeBean, so no key is held here.
 */
public class HomeIndexCommodityCombinationModle {
}
