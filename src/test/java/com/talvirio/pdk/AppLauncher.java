package com.talvirio.pdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvirio.pdk.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part of running the app under Robolectric, and no more. Starts the backend
 * stand-in on the port of the backend.url setting, launches the manifest's launcher activity with
 * the manifest's Application, lets the main looper and the app's own threads run, starts the
 * activities the app starts, and prints every screen it reaches (activity or dialog, with its
 * visible texts) and writes a PNG of each under target/screens/. The only input it gives is what
 * fingers would, from -Dlaunch.actions, in order, separated by ';':
 * tap:ID, type:ID=TEXT, sms:ID (types the code the stand-in last sent to a phone), back, wait:SECONDS.
 * Not a test: its name matches none of Surefire's includes; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Object> shown = new ArrayList<>();
    private BackendServer backend;
    private int screenNo;
    private int toasts;

    @Test
    public void launch() throws Exception {
        backend = BackendServer.startForSetting(System.getProperty("backend.url"));
        try {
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
        int colon = action.indexOf(':');
        String kind = action.substring(0, colon);
        String rest = action.substring(colon + 1);
        String idName = rest.contains("=") ? rest.substring(0, rest.indexOf('=')) : rest;
        View v = find(idName);
        if (v == null) {
            System.out.println("   no visible view with id " + idName);
            return;
        }
        switch (kind) {
            case "tap":
                v.performClick();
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

    /** The view with this id on the top dialog, else on the top activity. */
    private View find(String idName) {
        Activity top = top();
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            return null;
        }
        Dialog d = topDialog();
        if (d != null && d.getWindow() != null) {
            View v = d.getWindow().getDecorView().findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return top == null ? null : top.findViewById(id);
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
            if (next.getComponent() == null) {
                System.out.println("== the app asked another app for " + next);
                continue;
            }
            try {
                Activity top = top();
                if (top != null && !top.isFinishing()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                start(next);
            } catch (ClassNotFoundException e) {
                System.out.println("== no such screen: " + next.getComponent().getClassName());
            }
            report();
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

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Prints and shoots the top activity and each dialog over it, when they changed. */
    private void report() throws Exception {
        List<Object> now = new ArrayList<>();
        Activity top = top();
        if (top != null) {
            now.add(top);
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                now.add(d);
            }
        }
        for (Object o : now) {
            if (shown.contains(o)) {
                continue;
            }
            View root = o instanceof Activity ? ((Activity) o).getWindow().getDecorView()
                    : ((Dialog) o).getWindow().getDecorView();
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
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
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
