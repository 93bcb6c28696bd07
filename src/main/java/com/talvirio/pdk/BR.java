/*
 * Maps each binding variable name to a fixed integer id, starting with _all at 0.
 */
package com.talvirio.pdk;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int constrant = 2;

  public static final int itemEventHandler = 3;

  public static final int model = 4;

  public static final int viewHolder = 5;
}
