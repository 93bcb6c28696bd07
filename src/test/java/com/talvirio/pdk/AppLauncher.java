package com.talvirio.pdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part of running the app under Robolectric, and no more, on a phone's screen
 * (360 x 780 dp with its status bar; Robolectric's own default is an old 320 x 470 dp one with none). Starts the backend
 * stand-in on the port of the backend.url setting, launches the manifest's launcher activity with
 * the manifest's Application, lets the main looper and the app's own threads run, draws the shown
 * windows as a phone's frames where something changed (so view animations run), starts the
 * activities the app starts (telling each as it opens), and, once the app has settled after each
 * input, prints the screens that changed (activity or dialog, with the texts on the screen) and
 * writes a PNG of each under target/screens/. Screens change in a phone's order (the next one
 * starts and resumes before the old one stops; a finished one's result reaches the screen below
 * before it resumes). The phone holds a few photos (PhonePhotos); the system's settings screen of
 * the app and its gallery (ACTION_PICK) are other apps' screens, with the app in the background.
 * The only input it gives is what a person would, from -Dlaunch.actions, in order, separated by
 * ';': tap:ID and tap:"TEXT" (touch the shown view with this id or text), scroll:ID (a list or
 * scroll view down by one screen), type:ID=TEXT and type:"HINT"=TEXT, ime (the keyboard's action
 * key), sms:ID (types the code the stand-in last sent to a phone), allow and deny (answer the
 * system's permission prompt; allow on the settings screen turns the app's permissions on),
 * push:PUSH_ID (a push arrives and is tapped), copy:TEXT (leave the app, copy TEXT in another app,
 * come back), js:OBJECT.METHOD(ARG,...) (the shown page's script calls the app's bridge object),
 * back (the back key), wait:SECONDS.
 * Not a test: its name matches none of Surefire's includes; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class AppLauncher {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Where each screen stands: resumed, paused or stopped. */
    private final Map<ActivityController<? extends Activity>, String> states = new HashMap<>();
    /** What each screen was started with, for the result it hands the screen below when it finishes. */
    private final Map<ActivityController<? extends Activity>, ShadowActivity.IntentForResult> requests = new HashMap<>();
    /** The other app's screen the person is on (settings or gallery), the app in the background; null in the app. */
    private ShadowActivity.IntentForResult away;
    private PhonePhotos photos;
    private final List<Object> shown = new ArrayList<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private ShadowActivity.PermissionsRequest prompted;
    /** The screen the last input went to, shown again after it; null when shown. */
    private View touched;
    private BackendServer backend;
    private int screenNo;
    private int toasts;
    /** What the frames are drawn on (a phone's screen buffer). */
    private Bitmap frameBuffer;

    @Test
    public void launch() throws Exception {
        backend = BackendServer.startForSetting(System.getProperty("backend.url"));
        try {
            AppTestSupport.provideSystemContext();
            // A phone has its storage mounted (Robolectric's default has none), so downloads are written.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            photos = PhonePhotos.provide();
            AppTestSupport.statusBar(true); // a phone's status bar over the top of its screen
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
        touched = top == null || away != null ? null : top.getWindow().getDecorView();
        if (action.startsWith("wait:")) {
            settle(Integer.parseInt(action.substring(5)));
            return;
        }
        if (away != null) {
            actAway(action);
            return;
        }
        if (action.equals("back")) {
            if (!AppTestSupport.press(windows(), KeyEvent.KEYCODE_BACK)) {
                System.out.println("   no screen takes the key");
            }
            return;
        }
        if (action.equals("ime")) {
            if (!AppTestSupport.pressAction(windows())) {
                System.out.println("   no field has the keyboard");
            }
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
        if (kind.equals("copy")) {
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
            stop(c);
            AppTestSupport.copy(rest);
            System.out.println("   the app is in the background; another app copies \"" + rest + "\"");
            show(c, null, 0, null);
            return;
        }
        if (kind.equals("js")) {
            callFromPage(rest);
            return;
        }
        String target = kind.equals("tap") || !rest.contains("=") ? rest : rest.substring(0, rest.indexOf('='));
        View v = AppTestSupport.find(windows(), target);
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
                AppTestSupport.type((EditText) v, rest.substring(rest.indexOf('=') + 1));
                break;
            case "sms":
                String phone = backend.store().lastSmsPhone();
                String code = phone == null ? null : backend.store().smsCode(phone);
                System.out.println("   the phone " + phone + " shows the code " + code);
                AppTestSupport.type((EditText) v, code == null ? "" : code);
                break;
            default:
                System.out.println("   unknown input " + kind);
        }
    }

    /**
     * The page's script calls OBJECT.METHOD(ARG,ARG,...) of the shown WebView's bridge with these
     * strings; {base} in them is the page's server, the stand-in's base URL (as in its seed).
     */
    private void callFromPage(String call) throws Exception {
        int dot = call.indexOf('.');
        int open = call.indexOf('(');
        if (dot < 0 || open < dot || !call.endsWith(")")) {
            System.out.println("   not a call: js:OBJECT.METHOD(ARG,ARG,...)");
            return;
        }
        String args = call.substring(open + 1, call.length() - 1).replace("{base}", backend.store().baseUrl());
        try {
            Throwable thrown = AppTestSupport.callFromPage(windows(), call.substring(0, dot), call.substring(dot + 1, open),
                    args.isEmpty() ? new String[0] : args.split(",", -1));
            if (thrown != null) {
                System.out.println("   the page's script gets the app's exception: " + thrown);
            }
        } catch (NoSuchMethodException e) {
            System.out.println("   " + e.getMessage());
        }
    }

    /** An input on the other app's screen: back returns to the app, a tapped photo is the gallery's pick. */
    private void actAway(String action) throws Exception {
        boolean gallery = Intent.ACTION_PICK.equals(away.intent.getAction());
        if (action.equals("back")) {
            show(stack.get(stack.size() - 1), away, Activity.RESULT_CANCELED, null);
        } else if (action.equals("allow") && !gallery) {
            System.out.println("   turned on: " + AppTestSupport.allowInSettings());
        } else if (action.startsWith("tap:\"") && gallery && photos.uriOf(action.substring(5, action.length() - 1)) != null) {
            Uri picked = photos.uriOf(action.substring(5, action.length() - 1));
            show(stack.get(stack.size() - 1), away, Activity.RESULT_OK, new Intent().setData(picked));
        } else {
            System.out.println("   the app is in the background (back returns to it); nothing here for: " + action);
        }
    }

    /** The app comes back to c: c restarts, gets the result of what it asked for and resumes. */
    private void show(ActivityController<? extends Activity> c, ShadowActivity.IntentForResult asked, int resultCode, Intent data) {
        away = null;
        if ("stopped".equals(states.get(c))) {
            c.restart();
        }
        if (asked != null && asked.requestCode >= 0) {
            shadowOf(c.get()).receiveResult(asked.intent, resultCode, data);
        }
        if (!"resumed".equals(states.get(c))) {
            c.resume();
        }
        states.put(c, "resumed");
        touched = c.get().getWindow().getDecorView();
    }

    private void pause(ActivityController<? extends Activity> c) {
        if ("resumed".equals(states.get(c))) {
            c.pause();
            states.put(c, "paused");
        }
    }

    private void stop(ActivityController<? extends Activity> c) {
        pause(c);
        if ("paused".equals(states.get(c))) {
            c.stop();
            states.put(c, "stopped");
        }
    }

    /** The app opens another app's screen: the system's settings of the app, or its gallery to pick a photo. */
    private boolean leave(ShadowActivity.IntentForResult next) {
        String action = next.intent.getAction();
        boolean settings = Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(action);
        if (stack.isEmpty() || !settings && !Intent.ACTION_PICK.equals(action)) {
            return false;
        }
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        pause(c);
        away = next;
        if (settings) {
            System.out.println("== screen (system) 应用信息 " + next.intent.getData());
            System.out.println("   权限 (allow turns them on, back returns to the app)");
        } else {
            System.out.println("== screen (system) 图库: 选择图片 (tap a photo; back returns to the app)");
            try (Cursor photo = c.get().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
                while (photo != null && photo.moveToNext()) {
                    System.out.println("   (described) \"" + photo.getString(0) + "\"");
                }
            }
        }
        stop(c);
        return true;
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

    /** Runs the main looper for the given seconds of app time while the app's threads run. */
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            follow();
            frame();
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

    /**
     * A phone's frame, one each 100 ms of app time: each window over the top screen that something
     * invalidated is drawn, with the frame's time as the drawing time, as a phone's ViewRootImpl
     * does. Robolectric's has no valid surface, so its draw returns before it sets the drawing time
     * (it stays 0) and draws: legacy view animations (layout animations, startAnimation) stood at
     * their first frame, a ViewPager's smooth scroll stood still until a shot, a ticked box showed empty.
     */
    private void frame() {
        if (away != null) {
            return; // the app is in the background: its windows are not drawn
        }
        for (View root : windows()) {
            Rect dirty = root.getParent() == null ? null : ReflectionHelpers.getField(root.getParent(), "mDirty");
            if (dirty == null || dirty.isEmpty() || root.getVisibility() != View.VISIBLE || root.getWidth() <= 0 || root.getHeight() <= 0) {
                continue;
            }
            dirty.setEmpty();
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            if (frameBuffer == null || frameBuffer.getWidth() != root.getWidth() || frameBuffer.getHeight() != root.getHeight()) {
                frameBuffer = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frameBuffer));
        }
    }

    /**
     * Starts what the app started (the screen below pauses, the new one starts and resumes, then
     * the one below stops), and drops what it finished (it pauses, the screen below comes back with
     * its result, then it stops and is destroyed).
     */
    private void follow() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult asked = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (asked == null || asked.intent != next) {
                asked = new ShadowActivity.IntentForResult(next, -1);
            }
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                continue; // the system's prompt, told by report()
            }
            if (next.getComponent() == null) {
                if (!leave(asked)) {
                    System.out.println("== the app asked another app for " + next);
                }
                continue;
            }
            System.out.println("== opens " + next.getComponent().getClassName());
            try {
                ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                if (below != null) {
                    pause(below);
                }
                requests.put(start(next), asked);
                if (below != null) {
                    stop(below);
                }
            } catch (ClassNotFoundException e) {
                System.out.println("== no such screen: " + next.getComponent().getClassName());
            }
        }
        if (top() != null && !top().isFinishing()) {
            finishFromChildren(top(), top().getWindow().getDecorView());
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                stack.remove(i);
                pause(c);
                if (i == stack.size() && !stack.isEmpty() && !stack.get(i - 1).get().isFinishing()) {
                    show(stack.get(stack.size() - 1), requests.get(c),
                            shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
                stop(c);
                if (!c.get().isDestroyed()) {
                    c.destroy();
                }
                states.remove(c);
                requests.remove(c);
            }
        }
    }

    /**
     * A screen hosted in this one (LocalActivityManager) that finished: the host finishes from it,
     * as on a phone (Robolectric's finish only marks the hosted one).
     */
    private static void finishFromChildren(Activity host, View v) {
        Context c = v.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity && c != host && ((Activity) c).isFinishing()) {
            host.finishFromChild((Activity) c);
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount() && !host.isFinishing(); i++) {
                finishFromChildren(host, ((ViewGroup) v).getChildAt(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
        states.put(c, "resumed");
        return c;
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The windows a person sees: the top activity's and those opened over it (dialogs, pop-ups), bottom first. */
    private List<View> windows() {
        return AppTestSupport.windows(top());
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


    /**
     * Prints (the texts on the screen) and shoots the top activity and each dialog over it when they
     * changed, and the screen the last input went to; tells when the system's permission prompt is up.
     */
    private void report() throws Exception {
        if (away != null) {
            return; // the app is in the background, under another app's screen
        }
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
        if (!(v instanceof TextView) && v.getContentDescription() != null && v.getGlobalVisibleRect(new Rect())) {
            out.add("(described) \"" + v.getContentDescription() + "\"");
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
