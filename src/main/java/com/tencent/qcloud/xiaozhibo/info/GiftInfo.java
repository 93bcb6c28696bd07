/*
 * Carries one gift entry as plain string fields plus one boolean selection flag, each with a
 * getter and setter that does no validation or conversion. Counts, times and the top-show marker
 * stay strings, so callers must parse them and handle null or non-numeric text themselves.
 * isChoosed is the only primitive field and starts false on every new instance. toString lists
 * every field except is_top_show.
 */
package com.tencent.qcloud.xiaozhibo.info;

public class GiftInfo {

    /**
     * Stored as a string, and no method here interprets its value.
     */
    private  String is_top_show ;
    private String id;
    /**
     * Held as text, so comparisons against a type code must use equals rather than ==, and must
     * allow for null when the field was never set.
     */
    private String presentType;
    private String presentName;
    private String presentImages;
    /**
     * Kept as text like the other counts, so any arithmetic needs a parse first, for example
     * turning "3" into 3 before adding to it.
     */
    private String presentNums;
    private String presentTuimi;
    private String presentExpires;
    private String fan_bobi;
    private String presentImagesGif;
    /**
     * Its accessors are isChoosed and setChoosed, so under bean naming the property reads as
     * choosed, not isChoosed.
     */
    private boolean isChoosed;
    /**
     * Kept as a string like presentNums, so a value such as "0" must be parsed before comparing it
     * as a number.
     */
    private String haveNums;   //现有礼物数量

    /**
     * Stored as text, and this class fixes no unit or format for it.
     */
    private String presentImagesGifTime;
    private String presentImagesSvga;
    private String presentIndexImagesGif;
    private String presentIndexImagesSvga;

    private String presentIndexTime;

    public String getIs_top_show() {
        return is_top_show;
    }

    public void setIs_top_show(String is_top_show) {
        this.is_top_show = is_top_show;
    }

    @Override
    public String toString() {
        // Builds a single-line dump of all fields except is_top_show. String fields are wrapped in
        // single quotes, so an unset one prints as 'null', while isChoosed prints bare as true or
        // false.
        return "GiftInfo{" +
                "id='" + id + '\'' +
                ", presentType='" + presentType + '\'' +
                ", presentName='" + presentName + '\'' +
                ", presentImages='" + presentImages + '\'' +
                ", presentNums='" + presentNums + '\'' +
                ", presentTuimi='" + presentTuimi + '\'' +
                ", presentExpires='" + presentExpires + '\'' +
                ", fan_bobi='" + fan_bobi + '\'' +
                ", presentImagesGif='" + presentImagesGif + '\'' +
                ", isChoosed=" + isChoosed +
                ", haveNums='" + haveNums + '\'' +
                ", presentImagesGifTime='" + presentImagesGifTime + '\'' +
                ", presentImagesSvga='" + presentImagesSvga + '\'' +
                ", presentIndexImagesGif='" + presentIndexImagesGif + '\'' +
                ", presentIndexImagesSvga='" + presentIndexImagesSvga + '\'' +
                ", presentIndexTime='" + presentIndexTime + '\'' +
                '}';
    }

    public String getPresentImagesGifTime() {
        return presentImagesGifTime;
    }

    public void setPresentImagesGifTime(String presentImagesGifTime) {
        this.presentImagesGifTime = presentImagesGifTime;
    }

    public String getPresentImagesSvga() {
        return presentImagesSvga;
    }

    public void setPresentImagesSvga(String presentImagesSvga) {
        this.presentImagesSvga = presentImagesSvga;
    }

    public String getPresentIndexImagesGif() {
        return presentIndexImagesGif;
    }

    public void setPresentIndexImagesGif(String presentIndexImagesGif) {
        this.presentIndexImagesGif = presentIndexImagesGif;
    }

    public String getPresentIndexImagesSvga() {
        return presentIndexImagesSvga;
    }

    public void setPresentIndexImagesSvga(String presentIndexImagesSvga) {
        this.presentIndexImagesSvga = presentIndexImagesSvga;
    }

    public String getPresentIndexTime() {
        return presentIndexTime;
    }

    public void setPresentIndexTime(String presentIndexTime) {
        this.presentIndexTime = presentIndexTime;
    }

    public String getHaveNums() {
            return haveNums;
        }

        public void setHaveNums(String haveNums) {
            this.haveNums = haveNums;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPresentType() {
            return presentType;
        }

        public void setPresentType(String presentType) {
            this.presentType = presentType;
        }

        public String getPresentName() {
            return presentName;
        }

        public void setPresentName(String presentName) {
            this.presentName = presentName;
        }

        public String getPresentImages() {
            return presentImages;
        }

        public void setPresentImages(String presentImages) {
            this.presentImages = presentImages;
        }

        public String getPresentNums() {
            return presentNums;
        }

        public void setPresentNums(String presentNums) {
            this.presentNums = presentNums;
        }

        public String getPresentTuimi() {
            return presentTuimi;
        }

        public void setPresentTuimi(String presentTuimi) {
            this.presentTuimi = presentTuimi;
        }

        public String getPresentExpires() {
            return presentExpires;
        }

        public void setPresentExpires(String presentExpires) {
            this.presentExpires = presentExpires;
        }

        public String getFan_bobi() {
            return fan_bobi;
        }

        public void setFan_bobi(String fan_bobi) {
            this.fan_bobi = fan_bobi;
        }

        public String getPresentImagesGif() {
            return presentImagesGif;
        }

        public void setPresentImagesGif(String presentImagesGif) {
            this.presentImagesGif = presentImagesGif;
        }

        /**
         * Boolean-style getter that reads the flag set by setChoosed, with no other side effects.
         */
        public boolean isChoosed() {
            return isChoosed;
        }

        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }
}
