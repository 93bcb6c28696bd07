/* Stand-in for the ByteDance Pangle ads SDK, public API (not served by any registry): an ad request;
 * the builder keeps what is set. */

package com.bytedance.sdk.openadsdk;

public class AdSlot {

    /**
     * These fields are package-private and have no getters, so only this stub's own loader reads
     * them. The SDK's AdSlot exposes them through public getters such as getCodeId.
     */
    String codeId;
    boolean supportDeepLink;
    int imageWidth;
    int imageHeight;
    String userID;
    String mediaExtra;
    int orientation;
    float expressViewWidth;
    float expressViewHeight;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder() {
        }

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
