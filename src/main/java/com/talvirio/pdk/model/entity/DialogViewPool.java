/*
 * A Serializable holder for a public String array that starts empty, so pool.length is 0 until the
 * array is replaced.
 */
package com.talvirio.pdk.model.entity;

import java.io.Serializable;

public class DialogViewPool implements Serializable {

    public String[] pool = new String[]{

    };
}
