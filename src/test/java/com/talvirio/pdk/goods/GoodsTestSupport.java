package com.talvirio.pdk.goods;

import android.app.Activity;
import android.content.Intent;

import com.talvirio.pdk.AppTestSupport;

import java.util.List;

/** What the goods job tests share: the texts a screen shows and the screen started next. */
final class GoodsTestSupport {
    private GoodsTestSupport() {
    }

    /** Every visible text of the screen, in layout order. */
    static List<String> shown(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView());
    }

    /** True when a visible text of the screen holds the words (list rows may lead with icon spaces). */
    static boolean showsText(Activity a, String words) {
        for (String t : shown(a)) {
            if (t.contains(words)) {
                return true;
            }
        }
        return false;
    }

    /** The class name of the screen the app started last (fails when none). */
    static String startedClass() {
        Intent next = AppTestSupport.nextStarted();
        if (next == null || next.getComponent() == null) {
            throw new AssertionError("no screen started");
        }
        return next.getComponent().getClassName();
    }
}
