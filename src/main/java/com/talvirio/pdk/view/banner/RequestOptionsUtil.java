/*
 * Builds Glide RequestOptions for banner images. Every overload ends in one of the two full
 * builders, and both replace a placeholder or error ID of 0 with R.mipmap.no_pic. The
 * five-argument form also fixes the decode size from ints[0] and ints[1]. It adds a RoundedCorners
 * transform only when radius is non-zero.
 */
package com.talvirio.pdk.view.banner;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;

public class RequestOptionsUtil {


    public static RequestOptions getOptions(Context context) {
        // Both IDs are 0, so placeholder and error become no_pic and no size override is set.
        return  getOptions(context, 0,0);
    }

    public static RequestOptions getOptions(Context context, int[] ints) {
        return  getOptions(context, ints,0);
    }

    public static RequestOptions getOptions(Context context, int[] ints, int radius) {
        return  getOptions(context, 0,0,ints,radius);
    }



    public static RequestOptions getOptions(Context context, int placeholderID, int errorID) {
        return new RequestOptions()
                .placeholder(placeholderID == 0 ? R.mipmap.no_pic : placeholderID)
                .error(errorID == 0 ? R.mipmap.no_pic : errorID);
    }

    /**
     * ints needs at least two entries, width then height, or indexing throws. For example, {200,
     * 100} with radius 8 gives an override of 200 by 100 plus RoundedCorners(8).
     */
    public static RequestOptions getOptions(Context context, int placeholderID, int errorID, int[] ints, int radius) {
        if (radius == 0) {
            return new RequestOptions()
                    .placeholder(placeholderID == 0 ? R.mipmap.no_pic : placeholderID)
                    .error(errorID == 0 ? R.mipmap.no_pic : errorID).override(ints[0], ints[1]);
        } else {
            return new RequestOptions()
                    .placeholder(placeholderID == 0 ? R.mipmap.no_pic : placeholderID)
                    .error(errorID == 0 ? R.mipmap.no_pic : errorID).override(ints[0], ints[1])
                    .transform(new RoundedCorners(radius));
        }

    }

}
