package com.talvirio.pdk.model;

/**
 * Model slot of the goods share dialog; the dialog holds one but reads no key of it.
 */
public class ShareInfo {
}
