/*
 * Holds the appearance settings for a one-tap login page and its privacy-agreement page. Callers
 * chain setters on the nested Builder, each of which overwrites one or more fields and returns the
 * same Builder, and then call build(), which wraps that Builder without copying it. Readers call
 * getBuilder() and use the Builder's getters, so the Builder is both the write side and the read
 * side. Three small public-field holder classes group related values and are copied field by field
 * into the Builder by the setters that take them. Some overloads also reset neighbouring fields,
 * so call order decides the final values.
 */
package com.g.gysdk.cta;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The whole class is marked deprecated. It carries no state of its own beyond one Builder
 * reference, and every theme value is stored on and read back from that Builder.
 */
@Deprecated
public class ELoginThemeConfig {
    /**
     * This is the only field. It points at the Builder that created this object, so the values a
     * reader sees are whatever that Builder holds at the moment of reading, not at the moment of
     * build().
     */
    private Builder builder;

    /**
     * Private, so instances come only from Builder.build(), which passes itself in. The reference
     * is stored as is. A setter called on the Builder after build() is therefore visible through
     * every config built from it.
     */
    private ELoginThemeConfig(Builder builder) {
        this.builder = builder;
    }

    /**
     * Returns the very Builder passed to the constructor. Because build() passes this, the result
     * is not null for objects made through build(). Values are read through the Builder's getters,
     * since this class has no getters of its own for individual settings.
     */
    public Builder getBuilder() {
        return builder;
    }


    /**
     * Mutable holder with a default for every setting. Each setter assigns fields and returns this
     * for chaining. Getters sit on the same class and return field values directly with no
     * conversion or validation, so negative sizes, null strings or null typefaces pass through
     * unchanged.
     */
    public static class Builder {

        /**
         * Boxed Integer, so null means "never set". Only setPrivacyStatusBar assigns it, and after
         * that call it can no longer be null because StatusBarConfig holds a primitive int.
         */
        private Integer privacyNavigationBarColor = null;
        /**
         * Same rule as the privacy navigation bar colour: null until setPrivacyStatusBar copies
         * the status bar colour from a StatusBarConfig.
         */
        private Integer privacyStatusBarColor = null;
        //privacyPage底部导航栏状态栏颜色
        private boolean privacyLightColor = false;
        //隐私协议页面状态栏和导航栏是否浅色

        private int privacyNavColor = 0xFF3973FF;
        //隐私协议页面导航栏背景色
        private int privacyNavHeight = 0x31;
        //隐私协议页面导航栏高度
        private boolean privacyNavTransparent = true;
        //隐私协议页面导航栏背景 是否透明
        private boolean privacyNavGone = false;
        //隐私协议页面导航栏是否隐藏
        private String privacyNavReturnImgPath = "gy_one_login_ic_chevron_left_black";
        //隐私协议页面导航栏返回的资源文件
        private int privacyNavReturnHeight = 0x18;
        //隐私协议页面返回视图高
        private int privacyNavReturnWidth = 0x18;
        //隐私协议页面返回视图宽
        private boolean privacyNavReturnImgHidden = false;
        //隐私协议页面返回视图是否隐藏
        private int privacyNavReturnImgOffsetX = 0x0C;
        //隐私协议页面返回视图X偏移
        private int privacyNavReturnImgOffsetY = 0x00;
        //隐私协议页面返回视图Y偏移
        private boolean privacyReturnImgCenterInVertical = true;
        //隐私协议页面返回图标与导航栏垂直居中(默认true)


        private int navColor = 0xFF3973FF;
        //登陆导航栏背景颜色
        private String navText = "一键登录";
        //登陆导航栏文字内容
        private int navTextColor = 0xFFFFFFFF;
        //登陆导航栏文字颜色
        private int navWebViewTextColor = 0xFF000000;
        //登陆导航栏自定义协议页返回文字颜色
        private String navReturnImgPath = "gy_one_login_ic_chevron_left_black";
        //登陆导航栏返回资源文件
        private boolean authNavTransparent = true;
        //登陆导航栏背景 是否透明

        private Drawable authBGDrawable = null;
        //登陆背景drawable
        private String authBGImgPath = "gy_one_login_bg";
        //登陆背景图
        private String authBGColor = null;
        //登陆背景色彩
        private String authGifBGUriPath = null;
        /**
         * Both the GIF path and this video path start as null and have no other default. Each has
         * exactly one setter, setAuthGifBGPath and setAuthVideoBGPath respectively, and neither
         * setter touches the image path, colour or drawable background fields.
         */
        private String authVideoBGPath = null;

        /**
         * Logo defaults in decimal are 71 wide, 71 high (0x47), offset 125 (0x7D) from the top and
         * 0 from the bottom and left. The image is stored as a name string, not a Drawable.
         */
        private String logoImgPath = "gy_logo";
        //logo图标
        private int logoWidth = 0x47;
        //logo图宽
        private int logoHeight = 0x47;
        //logo图长
        private boolean logoHidden = false;
        //logo是否隐藏
        private int logoOffsetY = 0x7D;
        //logo Y轴偏移
        private int logoOffsetYB = 0;
        //logo Y轴偏移相对于底部偏移
        private int numberColor = 0xFF3D424C;
        //手机号文字颜色
        private int numberSize = 0x18;
        //手机号文字大小
        private int numFieldOffsetY = 0x00C8;
        //手机号码栏 Y 轴偏移
        private int numFieldOffsetYB = 0x00;
        //手机号码栏相对屏幕底部 Y 轴偏移
        private int sloganColor = 0xFFA8A8A8;
        //slogan文字颜色
        private int sloganOffsetY = 0x017E;
        //slogan Y轴偏移
        private int sloganOffsetYB = 0x00;
        //slogan Y轴偏移相对于底部偏移
        private String loginButtonText = "一键登录";
        //登陆按钮文字
        private int loginButtonColor = 0xFFFFFFFF;
        //登陆按钮文字色彩
        private String loginImgPath = "gy_one_login_btn_normal";
        //登陆按钮背景图
        private Drawable loginButtonBgDrawable;
        //登陆按钮背景drawable
        private int logBtnOffsetY = 0x0144;
        //登陆按钮 Y轴偏移
        private int logBtnOffsetYB = 0x00;
        //登陆按钮 Y轴偏移相对于底部偏移
        private int switchColor = 0xFF3973FF;
        //切换按钮颜色
        private boolean switchAccHidden = false;
        //是否隐藏切换账号按钮
        private int switchAccOffsetY = 0x00F9;
        //切换按钮 Y轴偏移
        private int switchOffsetYB = 0x00;
        //切换按钮 Y轴偏移相对于底部偏移
        private String[] clauseTextStrings = null;
        //隐私栏条款文字
        private String clauseName = "";
        //自定义协议名称
        private String clauseUrl = "";
        //自定义协议地址
        private String clauseNameTwo = "";
        //自定义协议名称2
        private String clauseUrlTwo = "";
        //自定义协议地址2
        private String clauseNameThree = "";
        //自定义协议名称3
        private String clauseUrlThree = "";
        //自定义协议地址3
        private int baseClauseColor = 0xFFA8A8A8;
        //基本条款颜色
        private int clauseColor = 0xFF3973FF;
        //自定义协议颜色

        private String checkedImgPath = "gy_one_login_checked";
        /**
         * The pair of checkbox image names is written either one at a time by setCheckedImgPath
         * and setUnCheckedImgPath, or together by either setPrivacyCheckBox overload, which takes
         * the unchecked name first.
         */
        private String unCheckedImgPath = "gy_one_login_unchecked";
        //勾选框选中/未选中图片

        private Drawable checkedDrawable = null;
        /**
         * Both checkbox drawables default to null and are assigned only together, by
         * setPrivacyCheckBoxDrawable. They are kept alongside the image-name strings above, and
         * this class does not choose between the two forms.
         */
        private Drawable unCheckedDrawable = null;
        /**
         * Initial checkbox state defaults to true (checked). It is written by setPrivacyState and
         * by both setPrivacyCheckBox overloads, so a later setPrivacyCheckBox call overrides an
         * earlier setPrivacyState.
         */
        private boolean privacyState = true;
        //默认勾选状态true:勾选,false:未勾选
        private int privacyOffsetY = 0x00;
        //隐私栏 Y轴偏移
        private int privacyOffsetYB = 0x12;
        //隐私栏 Y轴偏移相对于底部偏移

        private boolean dialogTheme = false;
        //登陆页是否为半屏Dialog模式
        private int dialogWidth = 300;
        //登陆页为半屏Dialog模式下的宽度
        private int dialogHeight = 500;
        //登陆页为半屏Dialog模式下的高度
        private int dialogX = 0;
        //登陆页为半屏Dialog模式下的x偏移
        private int dialogY = 0;
        //登陆页为半屏Dialog模式下的y偏移
        private boolean dialogBottom = false;

        /**
         * The loading indicator name is kept as a string. Its size defaults are written in decimal
         * here (20 by 20), unlike the hex literals used elsewhere in this class.
         */
        private String loadingView = "gy_load_dot_white";
        //登陆Button 网络请求loading
        private int loadingViewWidth = 20;
        //loading框宽
        private int loadingViewHeight = 20;
        //loading框长

        private Integer statusBarColor = null;
        //状态栏颜色

        private boolean lightColor = false;
        //状态栏和导航栏是否浅色

        private int returnImgWidth = 0x18;
        //登陆页返回视图宽
        private int returnImgHeight = 0x18;
        //登陆页返回视图长
        private boolean navReturnImgHidden = false;
        //登陆页返回视图是否隐藏
        private int navTextSize = 0x11;
        //登陆导航栏文字大小
        private int navWebViewTextSize = 0x11;
        //自定义协议页导航栏文字大小
        private boolean authNavGone = false;
        //登陆导航栏是否隐藏
        private int authNavHeight = 0x31;
        //登陆页导航栏高度
        private int returnImgOffsetX = 0x0C;
        //登陆页返回视图X偏移
        private int returnImgOffsetY = 0x00;
        //登陆页返回视图Y偏移
        private boolean returnImgCenterInVertical = true;
        //登陆页返回图标与导航栏垂直居中(默认true)

        private int logoOffsetX = 0x00;
        //logo X轴偏移
        private int numFieldOffsetX = 0x00;
        //手机号码栏相对屏幕左边 X 轴偏移

        private String switchText = "切换账号";
        //切换按钮文字
        private int switchSize = 0x0E;
        //切换按钮文字大小
        private int switchOffsetX = 0x00;
        //切换按钮 X轴偏移


        private int logBtnWidth = 0x010C;
        //登陆按钮宽
        private int logBtnHeight = 0x24;
        //登陆按钮长
        private int logBtnTextSize = 0x0F;
        //登陆按钮文字号
        private int logBtnOffsetX = 0x00;
        //登陆按钮 X轴偏移


        private int loadingViewOffsetRight = 0x0C;
        //loading 右侧偏移
        private boolean loadingViewCenterInVertical = true;
        //loading 垂直居中
        private int loadingViewOffsetY = 0x00;
        //loading Y轴偏移


        private int sloganSize = 0x0A;
        //slogan 文字大小
        private int sloganOffsetX = 0x00;
        //slogan X轴偏移


        private int privacyLayoutWidth = 0x100;
        //隐私栏组件宽度
        private int privacyOffsetX = 0x00;
        //隐私栏 X轴偏移

        private int privacyCheckBoxWidth = 0x09;
        //隐私栏 checkbox宽
        private int privacyCheckBoxHeight = 0x09;
        //隐私栏 checkbox高
        private int privacyCheckBoxOffsetY = 0x00;
        //隐私栏 checkbox Y轴偏移


        private int privacyClauseTextSize = 0x0A;
        //隐私栏 条款文字大小


        private String privacyTextViewTv1 = "登录即同意";
        //隐私栏 第一个文字
        private String privacyTextViewTv2 = "和";
        //隐私栏 第二个文字
        private String privacyTextViewTv3 = "、";
        //隐私栏 第三个文字
        private String privacyTextViewTv4 = "并使用本机号码登录";
        //隐私栏 第四个文字


        private boolean webViewDialogTheme = false;
        //自定义协议页是否为半屏Dialog模式（默认false全屏模式）


        private Integer navigationBarColor = null;
        //navigationBar颜色


        private boolean navTextNormal = false;
        //登陆页导航栏正常文字模式


        private String navWebViewText = "服务条款";
        //登陆页点击条款后跳转的的页面的标题


        private boolean useNormalWebActivity = true;
        //是否使用普通的WebActivity打开条款页


        private String privacyUnCheckedToastText = "请同意服务条款";
        //隐私条款未勾选时的Toast文案


        private boolean showPrivacyUncheckedToast = true;
        //授权页勾选框未勾选时是否显示toast


        private boolean hasQuotationMarkOnCarrierProtocol = false;
        //运营商协议是否加书名号


        private Typeface navTextTypeface = Typeface.DEFAULT;
        /**
         * Every typeface field starts as Typeface.DEFAULT rather than null. This one, for the
         * agreement page title, is written by setAuthNavTextViewTypeface together with the login
         * title typeface, or alone by setNavWebViewTextTypeface.
         */
        private Typeface navWebViewTextTypeface = Typeface.DEFAULT;
        /**
         * Written only by setNumberViewTypeface. No combined setter such as setNumberView touches
         * it.
         */
        private Typeface numberViewTypeface = Typeface.DEFAULT;
        /**
         * Written only by setSwitchViewTypeface. setSwitchView sets text, colour, size and offsets
         * but leaves this unchanged.
         */
        private Typeface switchViewTypeface = Typeface.DEFAULT;
        /**
         * Written only by setLogBtnTextViewTypeface. setLogBtnTextView changes the text, colour
         * and size but not the typeface.
         */
        private Typeface logBtnTextViewTypeface = Typeface.DEFAULT;
        /**
         * Written only by setSloganViewTypeface. setSloganView does not take a typeface.
         */
        private Typeface sloganViewTypeface = Typeface.DEFAULT;
        /**
         * Typeface of the plain (non-link) agreement text. It is written by
         * setPrivacyClauseViewTypeface as its first argument, or alone by
         * setPrivacyClauseBaseTextViewTypeface.
         */
        private Typeface privacyClauseBaseTextViewTypeface = Typeface.DEFAULT;
        /**
         * Typeface of the clause-name text. It is the second argument of
         * setPrivacyClauseViewTypeface, or set alone by setPrivacyClauseTextViewTypeface.
         */
        private Typeface privacyClauseTextViewTypeface = Typeface.DEFAULT;

        /**
         * May be called more than once, with setters in between.
         */
        public ELoginThemeConfig build() {
            // A new wrapper is made on each call, but all wrappers share this one Builder. Two
            // configs built from the same Builder always report identical values, even if setters
            // ran between the two build() calls.
            return new ELoginThemeConfig(this);
        }

        /**
         * The background colour is held as a String, not an int like the other colours here. It
         * defaults to null, and no parsing is done in this class.
         */
        public String getAuthBGColor() {
            return authBGColor;
        }

        /**
         * Defaults to null. Only setAuthBGDrawable assigns it, independently of the image name and
         * colour string.
         */
        public Drawable getAuthBGDrawable() {
            return authBGDrawable;
        }

        public String getAuthBGImgPath() {
            return authBGImgPath;
        }

        /**
         * Returns the value stored by setAuthGifBGPath. The setter and getter names differ, but
         * both refer to this same field. Null when never set.
         */
        public String getAuthGifBGUriPath() {
            return authGifBGUriPath;
        }

        /**
         * The default 0x31 is 49. setAuthNavHeight, the four-argument setAuthNavLayout and the
         * NavLayoutConfig overload all write this field.
         */
        public int getAuthNavHeight() {
            return authNavHeight;
        }

        /**
         * Null unless setAuthVideoBGPath has been called.
         */
        public String getAuthVideoBGPath() {
            return authVideoBGPath;
        }

        public int getBaseClauseColor() {
            return baseClauseColor;
        }

        public Drawable getCheckedDrawable() {
            return checkedDrawable;
        }

        public int getClauseColor() {
            return clauseColor;
        }

        /**
         * Returns the stored array itself, not a copy, so changes to its elements by a caller are
         * seen by every later reader. It is null until setPrivacyClauseTextStrings runs.
         */
        public String[] getClauseTextStrings() {
            return clauseTextStrings;
        }

        /**
         * The underscore getters map to camel-case fields: getClause_name reads clauseName. All
         * six clause name and URL fields default to the empty string, not null.
         */
        public String getClause_name() {
            return clauseName;
        }

        public String getClause_name_three() {
            return clauseNameThree;
        }

        public String getClause_name_two() {
            return clauseNameTwo;
        }

        /**
         * The URL is stored exactly as given; nothing here checks its format. Empty by default.
         */
        public String getClause_url() {
            return clauseUrl;
        }

        public String getClause_url_three() {
            return clauseUrlThree;
        }

        public String getClause_url_two() {
            return clauseUrlTwo;
        }

        /**
         * Dialog-mode size defaults are 300 by 500 and are plain decimal values. Width and height
         * each have a single setter and are also set by the seven-argument setDialogTheme.
         */
        public int getDialogHeight() {
            return dialogHeight;
        }

        public int getDialogWidth() {
            return dialogWidth;
        }

        /**
         * The offsets default to 0. They are written by setDialogX, setDialogY or the
         * seven-argument setDialogTheme.
         */
        public int getDialogX() {
            return dialogX;
        }

        public int getDialogY() {
            return dialogY;
        }

        /**
         * Returns the loading indicator name. Both setLogBtnLoadingView overloads and
         * setLoadingView write it.
         */
        public String getLoadingView() {
            return loadingView;
        }

        public int getLoadingViewHeight() {
            return loadingViewHeight;
        }

        /**
         * The default 0x0C is 12. It is written by setLoadingViewOffsetRight and by both
         * setLogBtnLoadingView overloads.
         */
        public int getLoadingViewOffsetRight() {
            return loadingViewOffsetRight;
        }

        /**
         * The default is 0. The four-argument setLogBtnLoadingView forces it back to 0, so a value
         * set by setLoadingViewOffsetY earlier is lost if that overload runs afterwards.
         */
        public int getLoadingViewOffsetY() {
            return loadingViewOffsetY;
        }

        public int getLoadingViewWidth() {
            return loadingViewWidth;
        }

        /**
         * The default 0x24 is 36. It is written by setLogBtnHeight or setLogBtnLayout.
         */
        public int getLogBtnHeight() {
            return logBtnHeight;
        }

        public int getLogBtnOffsetX() {
            return logBtnOffsetX;
        }

        /**
         * The default 0x0144 is 324. The bottom-relative companion returned by getLogBtnOffsetY_B
         * defaults to 0.
         */
        public int getLogBtnOffsetY() {
            return logBtnOffsetY;
        }

        /**
         * The name ends in _B but the field is logBtnOffsetYB. The same pattern holds for the
         * logo, number field, slogan, switch and privacy bottom offsets.
         */
        public int getLogBtnOffsetY_B() {
            return logBtnOffsetYB;
        }

        public int getLogBtnTextSize() {
            return logBtnTextSize;
        }

        public Typeface getLogBtnTextViewTypeface() {
            return logBtnTextViewTypeface;
        }

        /**
         * The default 0x010C is 268. It is written by setLogBtnWidth or setLogBtnLayout.
         */
        public int getLogBtnWidth() {
            return logBtnWidth;
        }

        /**
         * The field has no initializer, so it is null until setLoginButtonBgDrawable runs. It sits
         * alongside the background image name from getLoginImgPath.
         */
        public Drawable getLoginButtonBgDrawable() {
            return loginButtonBgDrawable;
        }

        /**
         * The default 0xFFFFFFFF is opaque white, matching the field comment about text colour. It
         * is written by setLoginButtonColor or setLogBtnTextView.
         */
        public int getLoginButtonColor() {
            return loginButtonColor;
        }

        public String getLoginButtonText() {
            return loginButtonText;
        }

        public String getLoginImgPath() {
            return loginImgPath;
        }

        /**
         * Both logo dimensions default to 0x47 (71).
         */
        public int getLogoHeight() {
            return logoHeight;
        }

        public String getLogoImgPath() {
            return logoImgPath;
        }

        public int getLogoOffsetX() {
            return logoOffsetX;
        }

        /**
         * The default 0x7D is 125. It is written by setLogoOffsetY or setLogoImgView.
         */
        public int getLogoOffsetY() {
            return logoOffsetY;
        }

        public int getLogoOffsetY_B() {
            return logoOffsetYB;
        }

        public int getLogoWidth() {
            return logoWidth;
        }

        /**
         * Read by the login page. It is written by setNavColor and both setAuthNavLayout
         * overloads, whichever ran last.
         */
        public int getNavColor() {
            return navColor;
        }

        public String getNavReturnImgPath() {
            return navReturnImgPath;
        }

        public String getNavText() {
            return navText;
        }

        public int getNavTextColor() {
            return navTextColor;
        }

        /**
         * The default 0x11 is 17, the same as the agreement page title size from
         * getNavWebViewTextSize.
         */
        public int getNavTextSize() {
            return navTextSize;
        }

        public Typeface getNavTextTypeface() {
            return navTextTypeface;
        }

        /**
         * Title text for the agreement page, defaulting to the string set above. It is written by
         * setNavWebViewText or setAuthNavTextView.
         */
        public String getNavWebViewText() {
            return navWebViewText;
        }

        public int getNavWebViewTextColor() {
            return navWebViewTextColor;
        }

        public int getNavWebViewTextSize() {
            return navWebViewTextSize;
        }

        public Typeface getNavWebViewTextTypeface() {
            return navWebViewTextTypeface;
        }

        /**
         * May return null when no navigation bar colour was set, because the field is a boxed
         * Integer. Callers that unbox it without a check would throw NullPointerException.
         */
        public Integer getNavigationBarColor() {
            return navigationBarColor;
        }

        public int getNumFieldOffsetX() {
            return numFieldOffsetX;
        }

        /**
         * The default 0x00C8 is 200, with 0 for both the bottom-relative and X offsets.
         */
        public int getNumFieldOffsetY() {
            return numFieldOffsetY;
        }

        public int getNumFieldOffsetY_B() {
            return numFieldOffsetYB;
        }

        public int getNumberColor() {
            return numberColor;
        }

        /**
         * The default 0x18 is 24. It is written by setNumberSize or setNumberView.
         */
        public int getNumberSize() {
            return numberSize;
        }

        public Typeface getNumberViewTypeface() {
            return numberViewTypeface;
        }

        /**
         * Both checkbox dimensions default to 0x09 (9). Both setPrivacyCheckBox overloads write
         * them, as do the single setters.
         */
        public int getPrivacyCheckBoxHeight() {
            return privacyCheckBoxHeight;
        }

        public int getPrivacyCheckBoxOffsetY() {
            return privacyCheckBoxOffsetY;
        }

        public int getPrivacyCheckBoxWidth() {
            return privacyCheckBoxWidth;
        }

        public Typeface getPrivacyClauseBaseTextViewTypeface() {
            return privacyClauseBaseTextViewTypeface;
        }

        public Typeface getPrivacyClauseTextViewTypeface() {
            return privacyClauseTextViewTypeface;
        }

        /**
         * The lower-case t in the name is matched by the setter setPrivacyClausetextSize. The
         * default 0x0A is 10.
         */
        public int getPrivacyClausetextSize() {
            return privacyClauseTextSize;
        }

        /**
         * The default 0x100 is 256. It is written by setPrivacyLayoutWidth and both
         * setPrivacyLayout overloads.
         */
        public int getPrivacyLayoutWidth() {
            return privacyLayoutWidth;
        }

        /**
         * There is no single setter for this. It is written only by setPrivacyNavLayout, from
         * NavLayoutConfig.navColor, and defaults to the same colour as the login navigation bar.
         */
        public int getPrivacyNavColor() {
            return privacyNavColor;
        }

        /**
         * The default 0x31 (49) matches the login navigation bar height. It changes only through
         * setPrivacyNavLayout.
         */
        public int getPrivacyNavHeight() {
            return privacyNavHeight;
        }

        /**
         * Together with the privacy return width, this defaults to 0x18 (24). Both change only
         * through setPrivacyNavReturnImg.
         */
        public int getPrivacyNavReturnHeight() {
            return privacyNavReturnHeight;
        }

        /**
         * The default 0x0C is 12 and the Y offset default is 0. Both change only through
         * setPrivacyNavReturnImg.
         */
        public int getPrivacyNavReturnImgOffsetX() {
            return privacyNavReturnImgOffsetX;
        }

        public int getPrivacyNavReturnImgOffsetY() {
            return privacyNavReturnImgOffsetY;
        }

        public String getPrivacyNavReturnImgPath() {
            return privacyNavReturnImgPath;
        }

        public int getPrivacyNavReturnWidth() {
            return privacyNavReturnWidth;
        }

        /**
         * Null until setPrivacyStatusBar runs. After that it holds the config's primitive value
         * and cannot become null again.
         */
        public Integer getPrivacyNavigationBarColor() {
            return privacyNavigationBarColor;
        }

        public int getPrivacyOffsetX() {
            return privacyOffsetX;
        }

        public int getPrivacyOffsetY() {
            return privacyOffsetY;
        }

        /**
         * Unlike the other bottom-relative offsets, which default to 0, this one defaults to 0x12
         * (18), while the top-relative privacy offset defaults to 0.
         */
        public int getPrivacyOffsetY_B() {
            return privacyOffsetYB;
        }

        public Integer getPrivacyStatusBarColor() {
            return privacyStatusBarColor;
        }

        /**
         * The four connecting texts of the agreement line default to the Chinese strings above.
         * Each has its own setter, and setPrivacyTextView replaces all four at once.
         */
        public String getPrivacyTextViewTv1() {
            return privacyTextViewTv1;
        }

        public String getPrivacyTextViewTv2() {
            return privacyTextViewTv2;
        }

        public String getPrivacyTextViewTv3() {
            return privacyTextViewTv3;
        }

        public String getPrivacyTextViewTv4() {
            return privacyTextViewTv4;
        }

        public String getPrivacyUnCheckedToastText() {
            return privacyUnCheckedToastText;
        }

        /**
         * Login return icon height. It defaults to 0x18 (24) and is written by setReturnImgHeight,
         * either setAuthNavReturnImgView overload or setAuthNavReturnImg.
         */
        public int getReturnImgHeight() {
            return returnImgHeight;
        }

        /**
         * The default 0x0C is 12. Any of the return-image setters writes it.
         */
        public int getReturnImgOffsetX() {
            return returnImgOffsetX;
        }

        /**
         * The default is 0. The five-argument setAuthNavReturnImgView resets it to 0 even if
         * setReturnImgOffsetY set it earlier.
         */
        public int getReturnImgOffsetY() {
            return returnImgOffsetY;
        }

        public int getReturnImgWidth() {
            return returnImgWidth;
        }

        public int getSloganColor() {
            return sloganColor;
        }

        public int getSloganOffsetX() {
            return sloganOffsetX;
        }

        /**
         * The default 0x017E is 382, with size 0x0A (10) and both other offsets 0.
         */
        public int getSloganOffsetY() {
            return sloganOffsetY;
        }

        public int getSloganOffsetY_B() {
            return sloganOffsetYB;
        }

        public int getSloganSize() {
            return sloganSize;
        }

        public Typeface getSloganViewTypeface() {
            return sloganViewTypeface;
        }

        /**
         * Null until a status bar colour is set through setStatusBarColor or either setStatusBar
         * overload.
         */
        public Integer getStatusBarColor() {
            return statusBarColor;
        }

        /**
         * The default 0x00F9 is 249. It is written by setSwitchAccOffsetY or setSwitchView.
         */
        public int getSwitchAccOffsetY() {
            return switchAccOffsetY;
        }

        public int getSwitchColor() {
            return switchColor;
        }

        public int getSwitchOffsetX() {
            return switchOffsetX;
        }

        public int getSwitchOffsetY_B() {
            return switchOffsetYB;
        }

        /**
         * The default 0x0E is 14.
         */
        public int getSwitchSize() {
            return switchSize;
        }

        public String getSwitchText() {
            return switchText;
        }

        public Typeface getSwitchViewTypeface() {
            return switchViewTypeface;
        }

        public Drawable getUnCheckedDrawable() {
            return unCheckedDrawable;
        }

        /**
         * Both this flag and the transparency flag are overwritten by both setAuthNavLayout
         * overloads.
         */
        public boolean isAuthNavGone() {
            return authNavGone;
        }

        /**
         * The Builder default is true, but NavLayoutConfig defaults its matching field to false.
         * Passing an unchanged NavLayoutConfig therefore turns transparency off.
         */
        public boolean isAuthNavTransparent() {
            return authNavTransparent;
        }

        /**
         * Written only by setDialogBottom or the seven-argument setDialogTheme. The one-argument
         * setDialogTheme leaves it unchanged.
         */
        public boolean isDialogBottom() {
            return dialogBottom;
        }

        /**
         * The single-argument setDialogTheme changes only this flag, so the dialog size and
         * offsets keep their earlier or default values.
         */
        public boolean isDialogTheme() {
            return dialogTheme;
        }

        public boolean isHasQuotationMarkOnCarrierProtocol() {
            return hasQuotationMarkOnCarrierProtocol;
        }

        public boolean isLightColor() {
            return lightColor;
        }

        /**
         * True by default. The five-argument setLogBtnLoadingView sets it false and the
         * four-argument one sets it true. setLoadingViewOffsetY leaves it as it is.
         */
        public boolean isLoadingViewCenterInVertical() {
            return loadingViewCenterInVertical;
        }

        public boolean isLogoHidden() {
            return logoHidden;
        }

        public boolean isNavReturnImgHidden() {
            return navReturnImgHidden;
        }

        public boolean isNavTextNormal() {
            return navTextNormal;
        }

        /**
         * Together with the privacy transparency flag, this is written only from a NavLayoutConfig
         * through setPrivacyNavLayout.
         */
        public boolean isPrivacyNavGone() {
            return privacyNavGone;
        }

        public boolean isPrivacyNavReturnImgHidden() {
            return privacyNavReturnImgHidden;
        }

        public boolean isPrivacyNavTransparent() {
            return privacyNavTransparent;
        }

        /**
         * True by default and changed only by setPrivacyNavReturnImg. The privacy return offsets
         * have no single setters.
         */
        public boolean isPrivacyReturnImgCenterInVertical() {
            return privacyReturnImgCenterInVertical;
        }

        public boolean isPrivacyState() {
            return privacyState;
        }

        /**
         * The name contains "is" twice but reads privacyLightColor, which only setPrivacyStatusBar
         * writes.
         */
        public boolean isPrivacyisLightColor() {
            return privacyLightColor;
        }

        /**
         * The five-argument setAuthNavReturnImgView sets this true and the six-argument one sets
         * it false. setAuthNavReturnImg copies it from its config. setReturnImgOffsetY leaves it
         * alone.
         */
        public boolean isReturnImgCenterInVertical() {
            return returnImgCenterInVertical;
        }

        public boolean isShowPrivacyUncheckedToast() {
            return showPrivacyUncheckedToast;
        }

        public boolean isSwitchAccHidden() {
            return switchAccHidden;
        }

        /**
         * True by default. It is written by setUseNormalWebActivity or the five-argument
         * setPrivacyLayout. The four-argument overload leaves it unchanged.
         */
        public boolean isUseNormalWebActivity() {
            return useNormalWebActivity;
        }

        public boolean isWebViewDialogTheme() {
            return webViewDialogTheme;
        }

        /**
         * Affects only the login-page flag. The privacy-page flag is separate and set through
         * setPrivacyStatusBar.
         */
        public Builder setLightColor(boolean lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        /**
         * The int is autoboxed into the Integer field, so after this call the getter never returns
         * null. No setter here puts null back.
         */
        public Builder setStatusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder setNavigationBarColor(int navigationBarColor) {
            this.navigationBarColor = navigationBarColor;
            return this;
        }

        /**
         * Sets all three login-page bar values at once, which is equivalent to calling
         * setStatusBarColor, setNavigationBarColor and setLightColor in turn.
         */
        public Builder setStatusBar(int statusBarColor, int navigationBarColor, boolean isLightColor) {
            this.statusBarColor = statusBarColor;
            this.navigationBarColor = navigationBarColor;
            this.lightColor = isLightColor;
            return this;
        }

        /**
         * Shares its field with both setAuthNavLayout overloads, so whichever runs last wins.
         */
        public Builder setAuthNavHeight(int authNavHeight) {
            this.authNavHeight = authNavHeight;
            return this;
        }

        public Builder setAuthNavTransparent(boolean authNavTransparent) {
            this.authNavTransparent = authNavTransparent;
            return this;
        }

        public Builder setAuthNavGone(boolean authNavGone) {
            this.authNavGone = authNavGone;
            return this;
        }

        /**
         * Replaces all four login navigation bar fields. Unlike the single setters, none of them
         * keeps its earlier value.
         */
        public Builder setAuthNavLayout(int navColor, int authNavHeight, boolean authNavTransparent, boolean authNavGone) {
            this.navColor = navColor;
            this.authNavHeight = authNavHeight;
            this.authNavTransparent = authNavTransparent;
            this.authNavGone = authNavGone;
            return this;
        }

        /**
         * Copies four primitive fields out of the config at call time, so changing the config
         * afterwards has no effect on this Builder. A null config throws NullPointerException
         * before any field is written.
         */
        public Builder setAuthNavLayout(NavLayoutConfig config) {
            this.navColor = config.navColor;
            this.authNavHeight = config.authNavHeight;
            this.authNavTransparent = config.authNavTransparent;
            this.authNavGone = config.authNavGone;
            return this;
        }


        /**
         * Writes seven title fields for both the login page and the agreement page. Typefaces are
         * left unchanged and have their own setter.
         */
        public Builder setAuthNavTextView(String navText, int navTextColor, int navTextSize,
                                          boolean navTextNormal, String navWebViewText,
                                          int navWebViewTextColor, int navWebViewTextSize) {
            this.navText = navText;
            this.navTextColor = navTextColor;
            this.navTextSize = navTextSize;
            this.navTextNormal = navTextNormal;
            this.navWebViewText = navWebViewText;
            this.navWebViewTextColor = navWebViewTextColor;
            this.navWebViewTextSize = navWebViewTextSize;
            return this;
        }

        /**
         * Besides the five given values, it forces the Y offset to 0 and vertical centring on. A Y
         * offset from an earlier setReturnImgOffsetY call is discarded.
         */
        public Builder setAuthNavReturnImgView(String navReturnImgPath, int returnImgWidth, int returnImgHeight, boolean navReturnImgHidden, int returnImgOffsetX) {
            this.navReturnImgPath = navReturnImgPath;
            this.returnImgWidth = returnImgWidth;
            this.returnImgHeight = returnImgHeight;
            this.navReturnImgHidden = navReturnImgHidden;
            this.returnImgOffsetX = returnImgOffsetX;
            // Reset deliberately: this overload carries no Y offset, so a stale one must not
            // survive alongside the centring set on the next line.
            this.returnImgOffsetY = 0;
            this.returnImgCenterInVertical = true;
            return this;
        }

        /**
         * The explicit Y offset turns vertical centring off. For example, calling it with 24, 24,
         * false, 12, 6 stores offset Y 6 and sets centring to false.
         */
        public Builder setAuthNavReturnImgView(String navReturnImgPath, int returnImgWidth, int returnImgHeight, boolean navReturnImgHidden, int returnImgOffsetX, int returnImgOffsetY) {
            this.navReturnImgPath = navReturnImgPath;
            this.returnImgWidth = returnImgWidth;
            this.returnImgHeight = returnImgHeight;
            this.navReturnImgHidden = navReturnImgHidden;
            this.returnImgOffsetX = returnImgOffsetX;
            // Cleared here because an explicit Y offset is supplied. The five-argument overload
            // sets the same flag back to true.
            this.returnImgCenterInVertical = false;
            this.returnImgOffsetY = returnImgOffsetY;
            return this;
        }

        /**
         * Copies all seven return-image values from the config. Note the field name mapping:
         * navReturnWidth goes to returnImgWidth. A fresh NavReturnImgConfig holds the Builder's
         * own defaults, so passing one unchanged restores them.
         */
        public Builder setAuthNavReturnImg(NavReturnImgConfig config) {
            this.navReturnImgPath = config.navReturnImgPath;
            this.returnImgWidth = config.navReturnWidth;
            this.returnImgHeight = config.navReturnHeight;
            this.navReturnImgHidden = config.navReturnImgHidden;
            this.returnImgOffsetX = config.navReturnImgOffsetX;
            this.returnImgOffsetY = config.returnImgOffsetY;
            this.returnImgCenterInVertical = config.returnImgCenterInVertical;
            return this;
        }

        /**
         * Sets both title typefaces in one call. Either argument may be any Typeface, including
         * null; nothing here substitutes a default for null.
         */
        public Builder setAuthNavTextViewTypeface(Typeface navTextTypeface, Typeface navWebViewTextTypeface) {
            this.navTextTypeface = navTextTypeface;
            this.navWebViewTextTypeface = navWebViewTextTypeface;
            return this;
        }

        /**
         * Each single logo setter changes one field only. setLogoImgView replaces all seven logo
         * fields together.
         */
        public Builder setLogoImgPath(String logoImgPath) {
            this.logoImgPath = logoImgPath;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            this.logoWidth = logoWidth;
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            this.logoHeight = logoHeight;
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            this.logoHidden = logoHidden;
            return this;
        }

        public Builder setLogoOffsetY(int logoOffsetY) {
            this.logoOffsetY = logoOffsetY;
            return this;
        }

        public Builder setLogoOffsetY_B(int logoOffsetY_B) {
            this.logoOffsetYB = logoOffsetY_B;
            return this;
        }

        /**
         * The argument order is top offset, bottom offset, then X offset, which differs from the
         * field order above. Swapping two int arguments compiles without error.
         */
        public Builder setLogoImgView(String logoImgPath, int logoWidth, int logoHeight, boolean logoHidden, int logoOffsetY, int logoOffsetY_B, int logoOffsetX) {
            this.logoImgPath = logoImgPath;
            this.logoWidth = logoWidth;
            this.logoHeight = logoHeight;
            this.logoHidden = logoHidden;
            this.logoOffsetY = logoOffsetY;
            this.logoOffsetYB = logoOffsetY_B;
            this.logoOffsetX = logoOffsetX;
            return this;
        }

        public Builder setLogoOffsetX(int logoOffsetX) {
            this.logoOffsetX = logoOffsetX;
            return this;
        }

        /**
         * Replaces colour, size and all three offsets of the number field. Its typeface is set
         * separately through setNumberViewTypeface.
         */
        public Builder setNumberView(int numberColor, int numberSize, int numFieldOffsetY, int numFieldOffsetY_B, int numFieldOffsetX) {
            this.numberColor = numberColor;
            this.numberSize = numberSize;
            this.numFieldOffsetY = numFieldOffsetY;
            this.numFieldOffsetYB = numFieldOffsetY_B;
            this.numFieldOffsetX = numFieldOffsetX;
            return this;
        }

        public Builder setNumFieldOffsetX(int numFieldOffsetX) {
            this.numFieldOffsetX = numFieldOffsetX;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        public Builder setNumberSize(int numberSize) {
            this.numberSize = numberSize;
            return this;
        }

        public Builder setNumFieldOffsetY(int numFieldOffsetY) {
            this.numFieldOffsetY = numFieldOffsetY;
            return this;
        }


        /**
         * Writes the bottom-relative field numFieldOffsetYB. Both this and the top-relative offset
         * are kept; neither setter clears the other.
         */
        public Builder setNumFieldOffsetY_B(int numFieldOffsetY_B) {
            this.numFieldOffsetYB = numFieldOffsetY_B;
            return this;
        }

        public Builder setSloganColor(int sloganColor) {
            this.sloganColor = sloganColor;
            return this;
        }

        public Builder setSloganOffsetY(int sloganOffsetY) {
            this.sloganOffsetY = sloganOffsetY;
            return this;
        }

        public Builder setSloganOffsetY_B(int sloganOffsetY_B) {
            this.sloganOffsetYB = sloganOffsetY_B;
            return this;
        }

        public Builder setSloganSize(int sloganSize) {
            this.sloganSize = sloganSize;
            return this;
        }

        /**
         * Replaces colour, size and three offsets. The argument order matches setNumberView: top,
         * bottom, then X.
         */
        public Builder setSloganView(int sloganColor, int sloganSize, int sloganOffsetY, int sloganOffsetY_B, int sloganOffsetX) {
            this.sloganColor = sloganColor;
            this.sloganSize = sloganSize;
            this.sloganOffsetY = sloganOffsetY;
            this.sloganOffsetYB = sloganOffsetY_B;
            this.sloganOffsetX = sloganOffsetX;
            return this;
        }

        public Builder setSloganOffsetX(int sloganOffsetX) {
            this.sloganOffsetX = sloganOffsetX;
            return this;
        }


        /**
         * Sets the button background name, size and offsets. The button text, text colour and text
         * size come from setLogBtnTextView instead.
         */
        public Builder setLogBtnLayout(String loginImgPath, int logBtnWidth, int logBtnHeight, int logBtnOffsetY, int logBtnOffsetY_B, int logBtnOffsetX) {
            this.loginImgPath = loginImgPath;
            this.logBtnWidth = logBtnWidth;
            this.logBtnHeight = logBtnHeight;
            this.logBtnOffsetY = logBtnOffsetY;
            this.logBtnOffsetYB = logBtnOffsetY_B;
            this.logBtnOffsetX = logBtnOffsetX;
            return this;
        }

        public Builder setLogBtnOffsetY_B(int logBtnOffsetY_B) {
            this.logBtnOffsetYB = logBtnOffsetY_B;
            return this;
        }

        public Builder setLogBtnOffsetX(int logBtnOffsetX) {
            this.logBtnOffsetX = logBtnOffsetX;
            return this;
        }

        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            this.logBtnOffsetY = logBtnOffsetY;
            return this;
        }

        /**
         * Text, colour and size only. Button geometry and background are untouched.
         */
        public Builder setLogBtnTextView(String loginButtonText, int loginButtonColor, int logBtnTextSize) {
            this.loginButtonText = loginButtonText;
            this.loginButtonColor = loginButtonColor;
            this.logBtnTextSize = logBtnTextSize;
            return this;
        }

        public Builder setLogBtnTextSize(int logBtnTextSize) {
            this.logBtnTextSize = logBtnTextSize;
            return this;
        }


        public Builder setLogBtnTextViewTypeface(Typeface logBtnTextViewTypeface) {
            this.logBtnTextViewTypeface = logBtnTextViewTypeface;
            return this;
        }


        /**
         * Supplying a Y offset turns vertical centring of the loading indicator off. Every other
         * loading field is replaced as well.
         */
        public Builder setLogBtnLoadingView(String loadingView, int loadingViewWidth, int loadingViewHeight, int loadingViewOffsetRight, int loadingViewOffsetY) {
            this.loadingView = loadingView;
            this.loadingViewWidth = loadingViewWidth;
            this.loadingViewHeight = loadingViewHeight;
            this.loadingViewOffsetRight = loadingViewOffsetRight;
            // Cleared so the explicit Y offset on the next line is the one in effect.
            this.loadingViewCenterInVertical = false;
            this.loadingViewOffsetY = loadingViewOffsetY;
            return this;
        }

        /**
         * Without a Y offset, it turns vertical centring back on and zeroes the offset. A value
         * from setLoadingViewOffsetY made earlier is lost.
         */
        public Builder setLogBtnLoadingView(String loadingView, int loadingViewWidth, int loadingViewHeight, int loadingViewOffsetRight) {
            this.loadingView = loadingView;
            this.loadingViewWidth = loadingViewWidth;
            this.loadingViewHeight = loadingViewHeight;
            this.loadingViewOffsetRight = loadingViewOffsetRight;
            // Restores the defaults of both centring and offset, matching the field initializers.
            this.loadingViewCenterInVertical = true;
            this.loadingViewOffsetY = 0;
            return this;
        }

        public Builder setLogBtnWidth(int logBtnWidth) {
            this.logBtnWidth = logBtnWidth;
            return this;
        }

        public Builder setLogBtnHeight(int logBtnHeight) {
            this.logBtnHeight = logBtnHeight;
            return this;
        }


        public Builder setLoginButtonText(String loginButtonText) {
            this.loginButtonText = loginButtonText;
            return this;
        }

        public Builder setLoginButtonColor(int loginButtonColor) {
            this.loginButtonColor = loginButtonColor;
            return this;
        }

        public Builder setLoginImgPath(String loginImgPath) {
            this.loginImgPath = loginImgPath;
            return this;
        }


        /**
         * Stored alongside the background image name. A null argument puts the field back to its
         * initial null.
         */
        public Builder setLoginButtonBgDrawable(Drawable loginButtonBgDrawable) {
            this.loginButtonBgDrawable = loginButtonBgDrawable;
            return this;
        }

        public Builder setSwitchColor(int switchColor) {
            this.switchColor = switchColor;
            return this;
        }

        public Builder setSwitchAccHidden(boolean switchAccHidden) {
            this.switchAccHidden = switchAccHidden;
            return this;
        }

        /**
         * The parameter is named y but writes switchAccOffsetY, the top-relative switch offset.
         */
        public Builder setSwitchAccOffsetY(int y) {
            this.switchAccOffsetY = y;
            return this;
        }

        /**
         * Writes the bottom-relative switch offset. The field name switchOffsetYB omits the Acc
         * used by the top-relative one.
         */
        public Builder setSwitchOffsetY_B(int switchOffsetY_B) {
            this.switchOffsetYB = switchOffsetY_B;
            return this;
        }

        public Builder setBaseClauseColor(int baseClauseColor) {
            this.baseClauseColor = baseClauseColor;
            return this;
        }

        public Builder setClauseColor(int clauseColor) {
            this.clauseColor = clauseColor;
            return this;
        }

        /**
         * Changes only the unchecked image name. The checked name and the drawable pair are
         * independent of it.
         */
        public Builder setUnCheckedImgPath(String unCheckedImgPath) {
            this.unCheckedImgPath = unCheckedImgPath;
            return this;
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            this.checkedImgPath = checkedImgPath;
            return this;
        }

        /**
         * The unchecked drawable comes first and the checked one second. Passing them the other
         * way round compiles but swaps the images.
         */
        public Builder setPrivacyCheckBoxDrawable(Drawable unCheckedDrawable, Drawable checkedDrawable) {
            this.unCheckedDrawable = unCheckedDrawable;
            this.checkedDrawable = checkedDrawable;
            return this;
        }


        /**
         * Getters for the two image names are placed here among the setters. They return the field
         * values directly, with defaults set in the initializers.
         */
        public String getCheckedImgPath() {
            return checkedImgPath;
        }

        public String getUnCheckedImgPath() {
            return unCheckedImgPath;
        }

        /**
         * Writes only the width. Both setPrivacyCheckBox overloads overwrite it too.
         */
        public Builder setPrivacyCheckBoxWidth(int privacyCheckBoxWidth) {
            this.privacyCheckBoxWidth = privacyCheckBoxWidth;
            return this;
        }

        public Builder setPrivacyCheckBoxHeight(int privacyCheckBoxHeight) {
            this.privacyCheckBoxHeight = privacyCheckBoxHeight;
            return this;
        }

        /**
         * Sets five checkbox values and leaves the checkbox Y offset at its current value. The
         * six-argument overload sets that offset as well.
         */
        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean privacyState,
                                          int privacyCheckBoxWidth, int privacyCheckBoxHeight) {
            this.unCheckedImgPath = unCheckedImgPath;
            this.checkedImgPath = checkedImgPath;
            this.privacyState = privacyState;
            this.privacyCheckBoxWidth = privacyCheckBoxWidth;
            this.privacyCheckBoxHeight = privacyCheckBoxHeight;
            return this;
        }

        /**
         * Same as the five-argument form plus the Y offset. The unchecked image name is again the
         * first argument.
         */
        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean privacyState, int privacyCheckBoxWidth, int privacyCheckBoxHeight, int privacyCheckBoxOffsetY) {
            this.unCheckedImgPath = unCheckedImgPath;
            this.checkedImgPath = checkedImgPath;
            this.privacyState = privacyState;
            this.privacyCheckBoxWidth = privacyCheckBoxWidth;
            this.privacyCheckBoxHeight = privacyCheckBoxHeight;
            this.privacyCheckBoxOffsetY = privacyCheckBoxOffsetY;
            return this;
        }

        public Builder setPrivacyCheckBoxOffsetY(int privacyCheckBoxOffsetY) {
            this.privacyCheckBoxOffsetY = privacyCheckBoxOffsetY;
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        public Builder setPrivacyOffsetY(int privacyOffsetY) {
            this.privacyOffsetY = privacyOffsetY;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int privacyOffsetY_B) {
            this.privacyOffsetYB = privacyOffsetY_B;
            return this;
        }

        /**
         * Changes the mode flag only. Size, offsets, bottom alignment and the agreement-page
         * dialog flag keep their current values.
         */
        public Builder setDialogTheme(boolean dialogTheme) {
            this.dialogTheme = dialogTheme;
            return this;
        }


        /**
         * Replaces all seven dialog-related fields, including the agreement-page dialog flag,
         * which the one-argument overload does not touch.
         */
        public Builder setDialogTheme(boolean isDialogTheme, int dialogWidth, int dialogHeight, int x, int y, boolean isDialogBottom,boolean isWebViewDialogTheme) {
            this.dialogTheme = isDialogTheme;
            this.dialogWidth = dialogWidth;
            this.dialogHeight = dialogHeight;
            this.dialogX = x;
            this.dialogY = y;
            this.dialogBottom = isDialogBottom;
            // This is the only dialog setter that also writes the agreement-page flag.
            // setWebViewDialogTheme is the single-field alternative.
            this.webViewDialogTheme=isWebViewDialogTheme;
            return this;
        }

        public Builder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        public Builder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public Builder setDialogX(int x) {
            this.dialogX = x;
            return this;
        }

        public Builder setDialogY(int y) {
            this.dialogY = y;
            return this;
        }


        /**
         * Written alone here, or as the sixth argument of the seven-argument setDialogTheme.
         */
        public Builder setDialogBottom(boolean dialogBottom) {
            this.dialogBottom = dialogBottom;
            return this;
        }

        public Builder setSwitchViewTypeface(Typeface switchViewTypeface) {
            this.switchViewTypeface = switchViewTypeface;
            return this;
        }

        /**
         * The parameter is named switchAccHidden to match the field. It replaces text, colour,
         * size, hidden flag and three offsets.
         */
        public Builder setSwitchView(String switchText, int switchColor, int switchSize, boolean switchAccHidden,
                                     int switchAccOffsetY, int switchOffsetY_B, int switchOffsetX) {
            this.switchText = switchText;
            this.switchColor = switchColor;
            this.switchSize = switchSize;
            this.switchAccHidden = switchAccHidden;
            this.switchAccOffsetY = switchAccOffsetY;
            this.switchOffsetYB = switchOffsetY_B;
            this.switchOffsetX = switchOffsetX;
            return this;
        }

        public Builder setSwitchText(String switchText) {
            this.switchText = switchText;
            return this;
        }

        public Builder setSwitchSize(int switchSize) {
            this.switchSize = switchSize;
            return this;
        }

        public Builder setSwitchOffsetX(int switchOffsetX) {
            this.switchOffsetX = switchOffsetX;
            return this;
        }

        /**
         * Stores the varargs array itself. Calling it with no arguments stores an empty array, not
         * null, so the getter then returns a zero-length array.
         */
        public Builder setPrivacyClauseTextStrings(String... privacyClauseTextStrings) {
            this.clauseTextStrings = privacyClauseTextStrings;
            return this;
        }


        /**
         * The single clause setters change one field each. The matching name and URL must both be
         * set for a clause to have both values here.
         */
        public Builder setClause_name_two(String clause_name_two) {
            this.clauseNameTwo = clause_name_two;
            return this;
        }

        public Builder setClause_url_two(String clause_url_two) {
            this.clauseUrlTwo = clause_url_two;
            return this;
        }

        public Builder setClause_name_three(String clause_name_three) {
            this.clauseNameThree = clause_name_three;
            return this;
        }

        public Builder setClause_url_three(String clause_url_three) {
            this.clauseUrlThree = clause_url_three;
            return this;
        }

        /**
         * Overwrites all six clause fields at once. To keep an existing pair, its current values
         * must be passed again, for example empty strings to leave the defaults.
         */
        public Builder setPrivacyClauseText(String clause_name,
                                            String clause_url,
                                            String clause_name_two,
                                            String clause_url_two,
                                            String clause_name_three,
                                            String clause_url_three) {
            this.clauseName = clause_name;
            this.clauseUrl = clause_url;
            this.clauseNameTwo = clause_name_two;
            this.clauseUrlTwo = clause_url_two;
            this.clauseNameThree = clause_name_three;
            this.clauseUrlThree = clause_url_three;
            return this;
        }

        /**
         * Single setter for the first clause URL. setPrivacyClauseText also overwrites it.
         */
        public Builder setClause_url(String clause_url) {
            this.clauseUrl = clause_url;
            return this;
        }

        public Builder setClause_name(String clause_name) {
            this.clauseName = clause_name;
            return this;
        }


        /**
         * Sets two colours and the text size. The third parameter's lower-case t matches the
         * getter name.
         */
        public Builder setPrivacyClauseView(int baseClauseColor, int clauseColor, int privacyClausetextSize) {
            this.baseClauseColor = baseClauseColor;
            this.clauseColor = clauseColor;
            this.privacyClauseTextSize = privacyClausetextSize;
            return this;
        }

        /**
         * The base text typeface is the first argument and the clause typeface is the second,
         * mirroring the colour order in setPrivacyClauseView.
         */
        public Builder setPrivacyClauseViewTypeface(Typeface privacyClauseBaseTextViewTypeface, Typeface privacyClauseTextViewTypeface) {
            this.privacyClauseBaseTextViewTypeface = privacyClauseBaseTextViewTypeface;
            this.privacyClauseTextViewTypeface = privacyClauseTextViewTypeface;
            return this;
        }

        public Builder setPrivacyClauseBaseTextViewTypeface(Typeface privacyClauseBaseTextViewTypeface) {
            this.privacyClauseBaseTextViewTypeface = privacyClauseBaseTextViewTypeface;
            return this;
        }

        public Builder setPrivacyClauseTextViewTypeface(Typeface privacyClauseTextViewTypeface) {
            this.privacyClauseTextViewTypeface = privacyClauseTextViewTypeface;
            return this;
        }

        /**
         * Writes the same field as the third argument of setPrivacyClauseView.
         */
        public Builder setPrivacyClausetextSize(int privacyClausetextSize) {
            this.privacyClauseTextSize = privacyClausetextSize;
            return this;
        }

        public Builder setPrivacyTextViewTv1(String privacyTextViewTv1) {
            this.privacyTextViewTv1 = privacyTextViewTv1;
            return this;
        }

        public Builder setPrivacyTextViewTv2(String privacyTextViewTv2) {
            this.privacyTextViewTv2 = privacyTextViewTv2;
            return this;
        }

        public Builder setPrivacyTextViewTv3(String privacyTextViewTv3) {
            this.privacyTextViewTv3 = privacyTextViewTv3;
            return this;
        }

        public Builder setPrivacyTextViewTv4(String privacyTextViewTv4) {
            this.privacyTextViewTv4 = privacyTextViewTv4;
            return this;
        }

        /**
         * Replaces all four connecting texts in the order Tv1 to Tv4.
         */
        public Builder setPrivacyTextView(String privacyTextViewTv1, String privacyTextViewTv2, String privacyTextViewTv3, String privacyTextViewTv4) {
            this.privacyTextViewTv1 = privacyTextViewTv1;
            this.privacyTextViewTv2 = privacyTextViewTv2;
            this.privacyTextViewTv3 = privacyTextViewTv3;
            this.privacyTextViewTv4 = privacyTextViewTv4;
            return this;
        }

        /**
         * Shares its field with the return-image overloads and setAuthNavReturnImg. The last call
         * wins.
         */
        public Builder setReturnImgWidth(int returnImgWidth) {
            this.returnImgWidth = returnImgWidth;
            return this;
        }

        public Builder setReturnImgHeight(int returnImgHeight) {
            this.returnImgHeight = returnImgHeight;
            return this;
        }

        /**
         * Changes only the login return image name. The privacy page uses its own name, set
         * through setPrivacyNavReturnImg.
         */
        public Builder setNavReturnImgPath(String navReturnImgPath) {
            this.navReturnImgPath = navReturnImgPath;
            return this;
        }

        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        public Builder setNavTextColor(int navTextColor) {
            this.navTextColor = navTextColor;
            return this;
        }

        public Builder setNavTextNormal(boolean navTextNormal) {
            this.navTextNormal = navTextNormal;
            return this;
        }

        public Builder setNavWebViewTextColor(int navWebViewTextColor) {
            this.navWebViewTextColor = navWebViewTextColor;
            return this;
        }

        /**
         * Also overwritten by both setAuthNavLayout overloads, so calling it before them has no
         * lasting effect.
         */
        public Builder setNavColor(int navColor) {
            this.navColor = navColor;
            return this;
        }

        /**
         * The image name, the colour string and the drawable are three separate fields. Setting
         * one does not clear the others.
         */
        public Builder setAuthBGImgPath(String authBGImgPath) {
            this.authBGImgPath = authBGImgPath;
            return this;
        }

        /**
         * Takes a String, matching the field's type. No colour parsing happens in this class.
         */
        public Builder setAuthBGColor(String authBGColor) {
            this.authBGColor = authBGColor;
            return this;
        }

        public Builder setAuthBGDrawable(Drawable authBGDrawable) {
            this.authBGDrawable = authBGDrawable;
            return this;
        }

        public Builder setNavReturnImgHidden(boolean navReturnImgHidden) {
            this.navReturnImgHidden = navReturnImgHidden;
            return this;
        }

        /**
         * Writes the login title size only. The agreement-page title size is set by
         * setNavWebViewTextSize.
         */
        public Builder setNavTextSize(int navTextSize) {
            this.navTextSize = navTextSize;
            return this;
        }

        public Builder setNavWebViewTextSize(int navWebViewTextSize) {
            this.navWebViewTextSize = navWebViewTextSize;
            return this;
        }

        /**
         * Also written by setAuthNavTextView as its fifth argument.
         */
        public Builder setNavWebViewText(String navWebViewText) {
            this.navWebViewText = navWebViewText;
            return this;
        }

        /**
         * The single loading setters change one field each and never touch the vertical-centring
         * flag, unlike the two setLogBtnLoadingView overloads.
         */
        public Builder setLoadingView(String loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public Builder setLoadingViewWidth(int loadingViewWidth) {
            this.loadingViewWidth = loadingViewWidth;
            return this;
        }


        public Builder setLoadingViewHeight(int loadingViewHeight) {
            this.loadingViewHeight = loadingViewHeight;
            return this;
        }

        public Builder setLoadingViewOffsetRight(int loadingViewOffsetRight) {
            this.loadingViewOffsetRight = loadingViewOffsetRight;
            return this;
        }

        /**
         * Leaves centring as it is, so with the default of true the stored offset sits next to an
         * enabled centring flag until the five-argument setLogBtnLoadingView clears it.
         */
        public Builder setLoadingViewOffsetY(int loadingViewOffsetY) {
            this.loadingViewOffsetY = loadingViewOffsetY;
            return this;
        }

        public Builder setReturnImgOffsetX(int returnImgOffsetX) {
            this.returnImgOffsetX = returnImgOffsetX;
            return this;
        }

        /**
         * Does not clear returnImgCenterInVertical, which defaults to true. The six-argument
         * setAuthNavReturnImgView is the one that sets both together.
         */
        public Builder setReturnImgOffsetY(int returnImgOffsetY) {
            this.returnImgOffsetY = returnImgOffsetY;
            return this;
        }

        /**
         * Reuses NavLayoutConfig's authNav-named fields for the privacy page. A fresh config sets
         * transparency to false even though the privacy default is true.
         */
        public Builder setPrivacyNavLayout(NavLayoutConfig config) {
            this.privacyNavColor = config.navColor;
            this.privacyNavHeight = config.authNavHeight;
            this.privacyNavTransparent = config.authNavTransparent;
            this.privacyNavGone = config.authNavGone;
            return this;
        }

        /**
         * Copies the seven return-image values into the privacy fields. A fresh NavReturnImgConfig
         * matches the privacy defaults exactly, so it leaves them unchanged.
         */
        public Builder setPrivacyNavReturnImg(NavReturnImgConfig config) {
            this.privacyNavReturnImgPath = config.navReturnImgPath;
            this.privacyNavReturnWidth = config.navReturnWidth;
            this.privacyNavReturnHeight = config.navReturnHeight;
            this.privacyNavReturnImgHidden = config.navReturnImgHidden;
            this.privacyNavReturnImgOffsetX = config.navReturnImgOffsetX;
            this.privacyNavReturnImgOffsetY = config.returnImgOffsetY;
            this.privacyReturnImgCenterInVertical = config.returnImgCenterInVertical;
            return this;
        }

        /**
         * Sets width and three offsets. useNormalWebActivity keeps its current value.
         */
        public Builder setPrivacyLayout(int privacyLayoutWidth, int privacyOffsetY, int privacyOffsetY_B, int privacyOffsetX) {
            this.privacyLayoutWidth = privacyLayoutWidth;
            this.privacyOffsetY = privacyOffsetY;
            this.privacyOffsetYB = privacyOffsetY_B;
            this.privacyOffsetX = privacyOffsetX;
            return this;
        }

        /**
         * Same as the four-argument form, plus the WebActivity flag, as its fifth argument.
         */
        public Builder setPrivacyLayout(int privacyLayoutWidth, int privacyOffsetY, int privacyOffsetY_B, int privacyOffsetX, boolean isUseNormalWebActivity) {
            this.privacyLayoutWidth = privacyLayoutWidth;
            this.privacyOffsetY = privacyOffsetY;
            this.privacyOffsetYB = privacyOffsetY_B;
            this.privacyOffsetX = privacyOffsetX;
            this.useNormalWebActivity = isUseNormalWebActivity;
            return this;
        }

        public Builder setPrivacyLayoutWidth(int privacyLayoutWidth) {
            this.privacyLayoutWidth = privacyLayoutWidth;
            return this;
        }

        public Builder setPrivacyOffsetX(int privacyOffsetX) {
            this.privacyOffsetX = privacyOffsetX;
            return this;
        }

        /**
         * The only writer of the three privacy bar fields. Since StatusBarConfig fields are
         * primitives, both colour getters return non-null values afterwards; an unchanged config
         * gives white.
         */
        public Builder setPrivacyStatusBar(StatusBarConfig config) {
            this.privacyStatusBarColor = config.statusBarColor;
            this.privacyNavigationBarColor = config.navigationBarColor;
            this.privacyLightColor = config.isLightColor;
            return this;
        }

        /**
         * Copies the three config values into the login-page fields, making both colour fields
         * non-null. It does not touch the privacy-page fields.
         */
        public Builder setStatusBar(StatusBarConfig config) {
            this.statusBarColor = config.statusBarColor;
            this.navigationBarColor = config.navigationBarColor;
            this.lightColor = config.isLightColor;
            return this;
        }

        public Builder setUseNormalWebActivity(boolean useNormalWebActivity) {
            this.useNormalWebActivity = useNormalWebActivity;
            return this;
        }

        /**
         * Single-field alternative to the last argument of the seven-argument setDialogTheme.
         */
        public Builder setWebViewDialogTheme(boolean webViewDialogTheme) {
            this.webViewDialogTheme = webViewDialogTheme;
            return this;
        }

        public Builder setAuthVideoBGPath(String authVideoBGPath) {
            this.authVideoBGPath = authVideoBGPath;
            return this;
        }

        /**
         * The parameter and field names differ from the method name. The stored value is read back
         * by getAuthGifBGUriPath.
         */
        public Builder setAuthGifBGPath(String authGifBGUriBGPath) {
            this.authGifBGUriPath = authGifBGUriBGPath;
            return this;
        }


        /**
         * Stores the toast text even when showing the toast is switched off. The two settings are
         * independent.
         */
        public Builder setPrivacyUnCheckedToastText(String privacyUnCheckedToastText) {
            this.privacyUnCheckedToastText = privacyUnCheckedToastText;
            return this;
        }

        public Builder setShowPrivacyUncheckedToast(boolean showPrivacyUncheckedToast) {
            this.showPrivacyUncheckedToast = showPrivacyUncheckedToast;
            return this;
        }

        /**
         * Defaults to false. This is its only setter.
         */
        public Builder setHasQuotationMarkOnCarrierProtocol(boolean hasQuotationMarkOnCarrierProtocol) {
            this.hasQuotationMarkOnCarrierProtocol = hasQuotationMarkOnCarrierProtocol;
            return this;
        }

        /**
         * Changes the login title typeface only. setAuthNavTextViewTypeface writes it together
         * with the agreement-page title typeface.
         */
        public Builder setNavTextTypeface(Typeface navTextTypeface) {
            this.navTextTypeface = navTextTypeface;
            return this;
        }

        public Builder setNavWebViewTextTypeface(Typeface navWebViewTextTypeface) {
            this.navWebViewTextTypeface = navWebViewTextTypeface;
            return this;
        }

        /**
         * The only setter for the number field typeface.
         */
        public Builder setNumberViewTypeface(Typeface numberViewTypeface) {
            this.numberViewTypeface = numberViewTypeface;
            return this;
        }

        public Builder setSloganViewTypeface(Typeface sloganViewTypeface) {
            this.sloganViewTypeface = sloganViewTypeface;
            return this;
        }
    }

    /**
     * 导航栏相关
     */
    public static class NavLayoutConfig {
        /**
         * Public mutable fields read once, when passed to setAuthNavLayout or setPrivacyNavLayout.
         * The default colour and the 0x31 (49) height equal the Builder defaults.
         */
        public int navColor = 0xFF3973FF;
        public int authNavHeight = 0x31;
        /**
         * Defaults to false, while the Builder's login and privacy transparency flags both default
         * to true.
         */
        public boolean authNavTransparent = false;
        public boolean authNavGone = false;
    }

    /**
     * 属性 状态栏颜色 、状态栏和导航栏是否浅色
     */
    public static class StatusBarConfig {
        /**
         * Primitive ints defaulting to Color.WHITE. Passing this config therefore always gives the
         * Builder non-null colours, unlike its own null defaults.
         */
        public int navigationBarColor = Color.WHITE;
        //navigationBar颜色
        public int statusBarColor = Color.WHITE;
        //状态栏颜色
        public boolean isLightColor = false;
        //状态栏和导航栏是否浅色
    }

    /**
     * 属性 登陆页返回图标与导航栏垂直居中(返回图片图片)
     */
    public static class NavReturnImgConfig {
        /**
         * Every field default equals the matching login and privacy defaults in the Builder, for
         * example 0x18 (24) for both sizes and 0x0C (12) for the X offset.
         */
        public String navReturnImgPath = "gy_one_login_ic_chevron_left_black";
        public int navReturnHeight = 0x18;
        public int navReturnWidth = 0x18;
        public boolean navReturnImgHidden = false;
        public int navReturnImgOffsetX = 0x0C;
        public int returnImgOffsetY = 0x00;
        /**
         * True by default. Setting an explicit returnImgOffsetY here without clearing this flag
         * copies both values into the Builder as they are.
         */
        public boolean returnImgCenterInVertical = true;
    }
}
