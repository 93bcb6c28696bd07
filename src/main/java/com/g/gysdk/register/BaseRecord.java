/*
 * Records the outcome of one request made through a carrier. The constructor fixes the request,
 * the metadata text, a new trace id and the time elapsed since a start time. Tag, delay and error
 * code are set afterwards. Success depends only on the error code, which starts as unknown error.
 */
package com.g.gysdk.register;

import com.g.gysdk.GyErrorCode;
import com.getui.gtc.base.crypt.CryptTools;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseRecord {

    private static AtomicInteger counter = new AtomicInteger(0);

    protected String tag;
    protected AbstractAuthSession.Carrier request;
    protected String metadata;
    protected long delay;
    protected GyErrorCode errorCode = GyErrorCode.UNKOWN_ERROR;
    protected String traceId;
    protected long costTime;

    BaseRecord(AbstractAuthSession.Carrier carrier, String metadata, long startTime) {
        this.request = carrier;
        // Null metadata is stored as the text "null", so putMetadata never hands null to the
        // JSONObject constructor.
        this.metadata = metadata == null ? "null" : metadata;
        this.traceId = generateId();
        // A non-positive start time means none was recorded, so costTime is 0 rather than the
        // whole current clock value.
        if (startTime > 0) {
            costTime = System.currentTimeMillis() - startTime;
        } else {
            costTime = 0;
        }
    }

    // MD5 of the prefix, the current time and a running counter
    private static String generateId() {
        String result = "";
        try {
            // The incremented counter keeps two ids made in the same millisecond from matching.
            result = CryptTools.digestToHexString("MD5", (Constants.SALT
                    + System.currentTimeMillis() + counter.addAndGet(1)).getBytes());
        } catch (Throwable e) {
            Log2.e(e);
        }
        return result;
    }

    public String toJson() {
        return "{\"costTime\":" + costTime + "}";
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setErrorCode(GyErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    protected void putMetadata(JSONObject json) {
        if (!isSuccess()) {
            try {
                // Metadata that parses as a JSON object is nested as an object; otherwise the
                // catch below stores it as a plain string.
                json.put("metadata", new JSONObject(metadata));
            } catch (JSONException e) {
                try {
                    json.put("metadata", metadata == null ? "null" : metadata);
                } catch (JSONException e1) {
                    Log2.e(e1);
                }
            }
        }
    }

    public boolean isSuccess() {
        return this.errorCode == GyErrorCode.SUCCESS;
    }

    public String getTag() {
        return tag;
    }

    public long getDelay() {
        return delay;
    }

    public AbstractAuthSession.Carrier getRequest() {
        return request;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getMetadata() {
        return metadata;
    }
}
