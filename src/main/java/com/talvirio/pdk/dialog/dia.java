/*
 * Deprecated empty class with no members.
 */
package com.talvirio.pdk.dialog;

@Deprecated
public class dia {

}
