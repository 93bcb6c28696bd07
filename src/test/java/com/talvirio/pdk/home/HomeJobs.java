package com.talvirio.pdk.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvirio.pdk.AppTestSupport;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.texts;

/** What the home jobs' tests share: the seeded user on the main screen, finding views by their text. */
final class HomeJobs {
    private HomeJobs() {
    }

    /** PK1001 signed in and the main screen started as the login leaves it; earlier starts drained. */
    static MainActivity startMain() throws Exception {
        return startMainController().get();
    }

    static ActivityController<MainActivity> startMainController() throws Exception {
        loginAs("PK1001", "1", "13800000001");
        ActivityController<MainActivity> c = launch(MainActivity.class, null);
        settle(1);
        drainStarted();
        return c;
    }

    /** Forgets the screens started so far. */
    static void drainStarted() {
        while (nextStarted() != null) {
            // drained
        }
    }

    /** The texts of the home feed's laid-out sections. */
    static List<String> feedTexts(MainActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        return texts(rv);
    }

    /** Whether one of the texts is this text once the padding the adapters put before titles is cut. */
    static boolean has(List<String> texts, String text) {
        for (String t : texts) {
            if (t.trim().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first visible TextView under root whose text (padding cut) is this text, or null. */
    static TextView viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Touches v as a finger does (AppTestSupport.tap); fails when v is not on the screen. */
    static void tap(View v) {
        if (!AppTestSupport.tap(v)) {
            throw new AssertionError("nothing is there to touch: " + v);
        }
    }

    /** Swipes a channel's banner (bannerView) to this page and touches it. */
    static void tapBanner(Activity a, int page) {
        ViewPager pager = AppTestSupport.findView(a.findViewById(R.id.bannerView), ViewPager.class);
        pager.setCurrentItem(page, false);
        tap(pager);
    }

    /** All texts of the items of a RecyclerView that are laid out. */
    static List<String> itemTexts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.addAll(texts(rv.getChildAt(i)));
        }
        return out;
    }
}
