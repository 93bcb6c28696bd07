package com.talvirio.pdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.live.LiveTestRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part of running the app under Robolectric, and no more, on a phone's screen
 * (360 x 780 dp; Robolectric's own default is an old 320 x 470 dp one). Starts the backend
 * stand-in on the port of the backend.url setting, launches the manifest's launcher activity with
 * the manifest's Application, lets the main looper and the app's own threads run, starts the
 * activities the app starts (telling each as it opens), and, once the app has settled after each
 * input, prints the screens that changed (activity or dialog, with the texts on the screen) and
 * writes a PNG of each under target/screens/. The only input it gives is what fingers would, from
 * -Dlaunch.actions, in order, separated by ';': tap:ID and tap:"TEXT" (touch the shown view with this
 * id or text), scroll:ID (a list or scroll view down by one screen), type:ID=TEXT, sms:ID (types the
 * code the stand-in last sent to a phone), allow and deny (answer the system's permission prompt),
 * push:PUSH_ID (a push arrives and is tapped), back, wait:SECONDS.
 * Not a test: its name matches none of Surefire's includes; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class AppLauncher {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Object> shown = new ArrayList<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private ShadowActivity.PermissionsRequest prompted;
    /** The screen the last input went to, shown again after it; null when shown. */
    private View touched;
    private BackendServer backend;
    private int screenNo;
    private int toasts;

    @Test
    public void launch() throws Exception {
        backend = BackendServer.startForSetting(System.getProperty("backend.url"));
        try {
            AppTestSupport.provideSystemContext();
            // A phone has its storage mounted (Robolectric's default has none), so downloads are written.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The other phones: the anchors of the sessions the stand-in lists as live have opened their rooms.
            for (Object o : backend.store().list("live_rooms")) {
                JSONObject room = (JSONObject) o;
                if ("1".equals(room.getString("live_state"))) {
                    LiveTestRoom.anchorOpens(room.getString("anchor_code"), "live_" + room.getString("changci_id"));
                }
            }
            start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
            settle(8);
            String actions = System.getProperty("launch.actions", "");
            for (String action : actions.split(";")) {
                if (!action.trim().isEmpty()) {
                    act(action.trim());
                    settle(6);
                }
            }
        } finally {
            backend.stop();
        }
    }

    private void act(String action) throws Exception {
        System.out.println("== input: " + action);
        Activity top = top();
        touched = top == null ? null : top.getWindow().getDecorView();
        if (action.equals("back")) {
            Dialog d = topDialog();
            if (d != null) {
                d.onBackPressed();
            } else if (top != null) {
                top.onBackPressed();
            }
            return;
        }
        if (action.startsWith("wait:")) {
            settle(Integer.parseInt(action.substring(5)));
            return;
        }
        if (action.equals("allow") || action.equals("deny")) {
            answer(action.equals("allow"));
            return;
        }
        int colon = action.indexOf(':');
        String kind = action.substring(0, colon);
        String rest = action.substring(colon + 1);
        if (kind.equals("push")) {
            RuntimeEnvironment.getApplication().startActivity(AppTestSupport.pushTapped(rest));
            return;
        }
        String target = kind.equals("tap") || !rest.contains("=") ? rest : rest.substring(0, rest.indexOf('='));
        View v = find(target);
        if (v == null) {
            System.out.println("   nothing is there to touch: " + target);
            return;
        }
        touched = v.getRootView();
        switch (kind) {
            case "tap":
                AppTestSupport.tap(v);
                break;
            case "scroll":
                if (!AppTestSupport.scrollDown(v)) {
                    System.out.println("   " + target + " scrolls no further");
                }
                break;
            case "type":
                ((EditText) v).setText(rest.substring(rest.indexOf('=') + 1));
                break;
            case "sms":
                String phone = backend.store().lastSmsPhone();
                String code = phone == null ? null : backend.store().smsCode(phone);
                System.out.println("   the phone " + phone + " shows the code " + code);
                ((EditText) v).setText(code == null ? "" : code);
                break;
            default:
                System.out.println("   unknown input " + kind);
        }
    }

    /** Answers the system's permission prompt for what the app asked last. */
    private void answer(boolean grant) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ShadowActivity.PermissionsRequest asked = shadowOf(stack.get(i).get()).getLastRequestedPermission();
            if (asked != null && !answered.contains(asked)) {
                answered.add(AppTestSupport.answerPermissions(stack.get(i), grant));
                return;
            }
        }
        System.out.println("   the system asks for nothing");
    }

    /**
     * The view a finger would touch: on the windows a person sees (the top one first), the first shown
     * view with a size on the screen that has this id, or, for "TEXT", that shows this text; else null.
     */
    private View find(String target) {
        int id = 0;
        String text = null;
        if (target.length() > 1 && target.startsWith("\"") && target.endsWith("\"")) {
            text = target.substring(1, target.length() - 1);
        } else {
            id = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(target, "id", RuntimeEnvironment.getApplication().getPackageName());
            if (id == 0) {
                return null;
            }
        }
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = find(windows.get(i), id, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, int id, String text) {
        if (!v.isShown()) {
            return null;
        }
        boolean match = text == null ? v.getId() == id
                : v instanceof TextView && text.equals(((TextView) v).getText().toString().trim());
        Rect onScreen = new Rect();
        if (match && v.getGlobalVisibleRect(onScreen) && !onScreen.isEmpty()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper for the given seconds of app time while the app's threads run. */
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            follow();
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                String text = ShadowToast.getTextOfLatestToast();
                if (text == null && ShadowToast.getLatestToast().getView() != null) {
                    List<String> texts = new ArrayList<>();
                    texts(ShadowToast.getLatestToast().getView(), texts);
                    text = String.valueOf(texts);
                }
                System.out.println("== toast: " + text);
            }
        }
        report();
    }

    /** Starts what the app started, and drops what it finished. */
    private void follow() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                continue; // the system's prompt, told by report()
            }
            if (next.getComponent() == null) {
                System.out.println("== the app asked another app for " + next);
                continue;
            }
            System.out.println("== opens " + next.getComponent().getClassName());
            try {
                Activity top = top();
                if (top != null && !top.isFinishing()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                start(next);
            } catch (ClassNotFoundException e) {
                System.out.println("== no such screen: " + next.getComponent().getClassName());
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                stack.remove(i);
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
                if (i == stack.size() && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The windows a person sees: the top activity's and those opened over it (dialogs, pop-ups), bottom first. */
    private List<View> windows() {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        Activity top = top();
        int lowest = top == null ? all.size() : Math.max(0, all.indexOf(top.getWindow().getDecorView()));
        return all.subList(lowest, all.size());
    }

    /** The dialogs showing over the top activity, bottom first. */
    private List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (View w : windows()) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow().getDecorView() == w) {
                    out.add(d);
                }
            }
        }
        return out;
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = dialogs();
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    /**
     * Prints (the texts on the screen) and shoots the top activity and each dialog over it when they
     * changed, and the screen the last input went to; tells when the system's permission prompt is up.
     */
    private void report() throws Exception {
        List<Object> now = new ArrayList<>();
        Activity top = top();
        if (top != null) {
            now.add(top);
        }
        now.addAll(dialogs());
        for (Object o : now) {
            View root = o instanceof Activity ? ((Activity) o).getWindow().getDecorView()
                    : ((Dialog) o).getWindow().getDecorView();
            if (shown.contains(o) && root != touched) {
                continue;
            }
            String name = o.getClass().getName();
            System.out.println("== screen " + (o instanceof Dialog ? "(dialog) " : "") + name);
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            for (String t : texts) {
                System.out.println("   " + t);
            }
            shoot(root, new File("target/screens/" + String.format("%02d", ++screenNo) + "-" + o.getClass().getSimpleName() + ".png"));
        }
        shown.clear();
        shown.addAll(now);
        touched = null;
        ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (asked != null && asked != prompted && !answered.contains(asked)) {
            prompted = asked;
            System.out.println("== the system asks: allow " + Arrays.toString(asked.requestedPermissions) + "? (allow / deny)");
        }
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // on a window: only what is on the screen; a toast's own view is on none
        if (v instanceof TextView && (!v.isAttachedToWindow() || v.getGlobalVisibleRect(new Rect()))) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            String id = "";
            if (v.getId() != View.NO_ID) {
                try {
                    id = "#" + v.getResources().getResourceEntryName(v.getId()) + " ";
                } catch (RuntimeException ignored) {
                    // a view id from no resource
                }
            }
            if (t != null && t.length() > 0) {
                out.add(id + "\"" + t.toString().replace('\n', ' ') + "\"");
            } else if (hint != null && hint.length() > 0) {
                out.add(id + "(hint) \"" + hint + "\"");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    private static void shoot(View root, File png) throws Exception {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   wrote " + png.getPath());
    }
}
