/*
 * Holds a list of actData entries, each a pair of act_url and act_img, plus an is_show string,
 * with getters and setters.
 */
package com.talvirio.commonlib.bean;

import java.util.ArrayList;

public class SearchqwbtBean {

     /**
     * act_url : xxxxxx
     * act_img : xxxx
     */
     public ArrayList<actData> act_data;
     public ArrayList<actData> getAct_data() {
          return act_data;
     }
     public void setAct_data(ArrayList<actData> act_data) {
          this.act_data = act_data;
     }
     /**
      * A String, not a boolean, so callers compare its text.
      */
     private String is_show;
     public String getIs_show() {
          return is_show;
     }
     public void setIs_show(String is_show) {
          this.is_show = is_show;
     }
     /**
      * An inner, non-static class, so each instance needs an enclosing SearchqwbtBean to create
      * it.
      */
     public class actData{
          public String act_url;
          public String act_img;
          public String getAct_url() {
               return act_url;
          }
          public void setAct_url(String act_url) {
               this.act_url = act_url;
          }
          public String getAct_img() {
               return act_img;
          }
          public void setAct_img(String act_img) {
               this.act_img = act_img;
          }

     }


}
