package rx.com.httpsender;

public final class R {
    private R() {}


    public static final class layout {
        public static final int dialog_zhft = 2130968947;
    }


    public static final class id {
        public static final int tv_desc = 2131821276;
        public static final int tv_quit = 2131822327;
    }


    public static final class drawable {
        public static final int shape_zhft = 2130838485;
    }


    public static final class string {
        public static final int app_name = 2131427881;
    }


    public static final class style {
        public static final int custom_dialog2 = 2131559054;
    }
}
