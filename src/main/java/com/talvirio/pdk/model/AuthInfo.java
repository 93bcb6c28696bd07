package com.talvirio.pdk.model;

/**
 * Body of the Retrofit call /taoBaoAuth (ApiInterface.getRelationId). No caller reads a key of it
 * yet.
 */
public class AuthInfo {
}
