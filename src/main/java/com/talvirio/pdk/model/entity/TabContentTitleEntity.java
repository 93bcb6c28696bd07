/*
 * Pairs a title with its content rows; the list starts empty rather than null.
 */
package com.talvirio.pdk.model.entity;

import java.util.ArrayList;
import java.util.List;

public class TabContentTitleEntity {
    public String title;
    public List<SuperNavigationTabContentEntity> list = new ArrayList<>();
}
