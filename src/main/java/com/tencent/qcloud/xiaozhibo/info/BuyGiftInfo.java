/*
 * Holds three string fields from a gift-purchase result, with plain getters and setters, and
 * prints all three as text in toString.
 */
package com.tencent.qcloud.xiaozhibo.info;

public class BuyGiftInfo {

        private String success;
        private String present_liver_bobi;
        private String present_viewer_bobi;

    @Override
    public String toString() {
        // The second field is printed under the label present_liver_bob, so text searches of this
        // output must use that spelling.
        return "BuyGiftInfo{" +
                "success='" + success + '\'' +
                ", present_liver_bob='" + present_liver_bobi + '\'' +
                ", present_viewer_bobi='" + present_viewer_bobi + '\'' +
                '}';
    }

    public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public String getPresent_liver_bobi() {
            return present_liver_bobi;
        }

        /**
         * The parameter name differs from the field, but the value is stored in
         * present_liver_bobi.
         */
        public void setPresent_liver_bobi(String present_liver_bob) {
            this.present_liver_bobi = present_liver_bob;
        }

        public String getPresent_viewer_bobi() {
            return present_viewer_bobi;
        }

        public void setPresent_viewer_bobi(String present_viewer_bobi) {
            this.present_viewer_bobi = present_viewer_bobi;
        }
}
