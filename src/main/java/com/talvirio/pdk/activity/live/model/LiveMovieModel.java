/*
 * Declares an empty class with no fields or methods.
 */
package com.talvirio.pdk.activity.live.model;

public class LiveMovieModel {
}
