/*
 * Retrofit declarations for two form-encoded POST endpoints; each sends the caller's map as form
 * fields and parses the reply into GerenInfo2 or AuthInfo.
 */
package com.talvirio.pdk.provider;

import com.talvirio.pdk.model.AuthInfo;
import com.talvirio.pdk.model.GerenInfo2;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("/myinfo")
    Call<GerenInfo2> getMyInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/taoBaoAuth")
    Call<AuthInfo> getRelationId(@FieldMap Map<String, String> params);

}
