/*
 * Declares MineBannerAdapter as an empty class with no fields or methods.
 */
package com.talvirio.pdk.adapter;

public class MineBannerAdapter {}
