/*
 * Plain holder pairing a TuiMi value with a type string, with getters and setters and no checks.
 */
package com.talvirio.pdk.activity.Im;

public class TmShare {
    private TuiMi tuimi;
    private String type;

    public TuiMi getTuimi() {
        return tuimi;
    }

    public void setTuimi(TuiMi tuimi) {
        this.tuimi = tuimi;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
