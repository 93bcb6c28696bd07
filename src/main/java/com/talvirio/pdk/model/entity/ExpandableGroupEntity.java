/*
 * Pairs one group model with its expanded state and its list of child items for an expandable
 * list. The constructor sets all three, and setExpand lets the caller toggle the state in place.
 */
package com.talvirio.pdk.model.entity;

import com.talvirio.pdk.model.ExpandableGroupChildItemModel;
import com.talvirio.pdk.model.ExpandableGroupModel;

import java.util.ArrayList;

public class ExpandableGroupEntity {

    /**
     * Package-private, unlike the other two fields, so classes in this package can read it
     * directly as well as through getModel.
     */
    ExpandableGroupModel model;
    private boolean isExpand;
    /**
     * The list is stored as it is passed in, so if the caller later changes its own list, this
     * group's children change too.
     */
    private ArrayList<ExpandableGroupChildItemModel.ListBean> children;

    public ExpandableGroupEntity(ExpandableGroupModel model, boolean isExpand, ArrayList<ExpandableGroupChildItemModel.ListBean> children) {
        this.model = model;
        this.isExpand = isExpand;
        this.children = children;
    }

    public ExpandableGroupModel getModel() {
        return model;
    }

    public void setModel(ExpandableGroupModel model) {
        this.model = model;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public ArrayList<ExpandableGroupChildItemModel.ListBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ExpandableGroupChildItemModel.ListBean> children) {
        this.children = children;
    }
}
