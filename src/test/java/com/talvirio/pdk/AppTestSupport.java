package com.talvirio.pdk;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.ApplicationPackageManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.wode.PushTransferActivity;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.zhouyou.http.EasyHttp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the backend stand-in on the port of the backend.url setting, a signed-in
 * seeded user as the app's own login leaves it, and letting the main looper and the app's threads run.
 * Also the host's parts a phone has and Robolectric lacks (the system context, a finger's touch, a
 * scroll, typing, the keys, the answer to a permission prompt, the clipboard, the settings screen's
 * permission switches, a page's script calling the WebView's bridge); the start (AppLauncher) uses the same.
 */
public final class AppTestSupport {
    /** The thread, with a looper of its own, on which a WebView runs what a page's script calls. */
    private static HandlerThread javaBridge;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in (fresh seed state) on the setting's port; stop it after the test. */
    public static BackendServer startBackend() throws Exception {
        return BackendServer.startForSetting(System.getProperty("backend.url"));
    }

    /** Leaves the prefs and SplashActivity.code as the app's login does for this seeded user. */
    public static void loginAs(String code, String level, String mobile) {
        SplashActivity.code = code;
        SplashActivity.level = level;
        SharedPfUtils.saveData(RuntimeEnvironment.getApplication(), "code", code);
        SharedPfUtils.saveData(RuntimeEnvironment.getApplication(), "level", level);
        SharedPfUtils.saveData(RuntimeEnvironment.getApplication(), "mobile", mobile);
    }

    /** Launches a screen as the app starts it (the intent's extras) and lets it load. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) throws Exception {
        provideSystemContext();
        forgetEarlierTaps();
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        settle(3);
        return c;
    }

    /**
     * Forgets the taps of earlier tests, as a fresh app start would: ButterKnife's debouncing waits,
     * in a static, for a re-enable posted on the looper of an earlier test, and OtherUtils' double-tap
     * guards keep the time of the last tap in statics while each test's clock starts again.
     */
    public static void forgetEarlierTaps() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        for (String name : new String[]{"lastClickTime", "lastClickTime1", "lastClickTime2"}) {
            Field f = OtherUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, 0L);
        }
    }

    /**
     * Gives the host's ActivityThread the system context a phone's has: Robolectric's SDK 35 thread has
     * none, and performLaunchActivity asks its package manager for the SDK sandbox's package, so a
     * screen hosted in another through LocalActivityManager (a live room in its pager) could not start.
     * The host's package manager (Robolectric's) knows no sandbox; the system's names AOSP's.
     */
    public static void provideSystemContext() throws Exception {
        Context system = ActivityThread.currentActivityThread().getSystemContext();
        IPackageManager host = ActivityThread.getPackageManager();
        IPackageManager withSandbox = (IPackageManager) Proxy.newProxyInstance(IPackageManager.class.getClassLoader(),
                new Class<?>[]{IPackageManager.class}, (proxy, m, args) -> {
                    if (m.getName().equals("getSdkSandboxPackageName")) {
                        return "com.android.sdksandbox";
                    }
                    try {
                        return m.invoke(host, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        Constructor<ApplicationPackageManager> pm = ApplicationPackageManager.class.getDeclaredConstructor(system.getClass(), IPackageManager.class);
        pm.setAccessible(true);
        Field field = system.getClass().getDeclaredField("mPackageManager");
        field.setAccessible(true);
        field.set(system, pm.newInstance(system, withSandbox));
    }

    /**
     * Touches v as a finger does: a press and a release at the middle of its part on the screen, given
     * to its window, so the click goes to v or, where v takes none, to the nearest view around it that
     * does (a tab, a list row). Touches nothing and returns false when v is not shown or has no size on
     * the screen.
     */
    public static boolean tap(View v) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || r.isEmpty()) {
            return false;
        }
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** Scrolls a list or scroll view down by its own height, so the rows below lay out; false at its end. */
    public static boolean scrollDown(View v) {
        if (!v.canScrollVertically(1)) {
            return false;
        }
        if (v instanceof AbsListView) {
            ((AbsListView) v).scrollListBy(v.getHeight());
        } else {
            v.scrollBy(0, v.getHeight());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** The windows a person sees over this activity: its own and those opened over it (dialogs, pop-ups), bottom first. */
    public static List<View> windows(Activity top) {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        int lowest = top == null ? all.size() : Math.max(0, all.indexOf(top.getWindow().getDecorView()));
        return all.subList(lowest, all.size());
    }

    /**
     * The view a finger would touch: on the windows given (the top one first), the first shown view
     * with a size on the screen that has this id name or, for "TEXT", shows this text (an empty field
     * also by its hint, a picture by its description); else null.
     */
    public static View find(List<View> windows, String target) {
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
        // a field's hint shows only while the field is empty
        boolean match = text == null ? v.getId() == id : text.equals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && (text.equals(((TextView) v).getText().toString().trim())
                || ((TextView) v).getText().length() == 0 && text.equals(String.valueOf(((TextView) v).getHint())));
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

    /**
     * A page's script calls window.OBJECT.METHOD(ARGS) of the shown WebView that registered OBJECT
     * (the top window's first), as the WebView's bridge does: a public @JavascriptInterface method
     * of that name taking that many strings, run on the bridge's own thread with a looper while the
     * caller waits. Returns what the method threw (the WebView hands it to the script), else null;
     * throws NoSuchMethodException where no shown WebView has OBJECT or OBJECT no such method.
     */
    public static Throwable callFromPage(List<View> windows, String object, String method, String... args) throws Exception {
        Object bridge = null;
        for (int i = windows.size() - 1; i >= 0 && bridge == null; i--) {
            WebView web = windows.get(i).isShown() ? findView(windows.get(i), WebView.class) : null;
            bridge = web == null || !web.isShown() ? null : shadowOf(web).getJavascriptInterface(object);
        }
        if (bridge == null) {
            throw new NoSuchMethodException("no WebView on the screen has window." + object);
        }
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                m.setAccessible(true); // the WebView reaches a private class's public methods natively
                final Object target = bridge;
                FutureTask<Object> call = new FutureTask<>(() -> m.invoke(target, (Object[]) args));
                if (javaBridge == null || !javaBridge.isAlive()) {
                    javaBridge = new HandlerThread("JavaBridge");
                    javaBridge.start();
                }
                new Handler(javaBridge.getLooper()).post(call);
                try {
                    call.get(10, TimeUnit.SECONDS);
                    return null;
                } catch (ExecutionException e) {
                    return e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause();
                }
            }
        }
        throw new NoSuchMethodException("window." + object + " has no method " + method + " taking " + args.length + " arguments");
    }

    /**
     * A phone's status bar (Robolectric's own, 24 dp) over the top of the screen, or none: Robolectric
     * lays out none unless told to, so a screen that draws under a translucent bar looked as if it did not.
     */
    public static void statusBar(boolean on) throws Exception {
        Class<?> ui = Class.forName("org.robolectric.shadows.SystemUi");
        Field kind = ui.getField(on ? "STANDARD_STATUS_BAR" : "NO_STATUS_BAR");
        Method get = ui.getMethod("systemUiForDefaultDisplay");
        Method set = ui.getMethod("setStatusBarBehavior", kind.getType());
        kind.setAccessible(true);
        get.setAccessible(true);
        set.setAccessible(true);
        set.invoke(get.invoke(null), kind.get(null));
    }

    /** Whether the top of the view's box in its window lies below the status bar over that window. */
    public static boolean belowTheStatusBar(View v) {
        int bar = v.getRootWindowInsets().getInsets(WindowInsets.Type.statusBars()).top;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return bar > 0 && at[1] >= bar;
    }

    /** Types into a field as a person does: the field takes the focus (the keyboard's) and gets the text. */
    public static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    /** The window the keys go to: the top one that takes the focus; null when none. */
    private static View keyWindow(List<View> windows) {
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            boolean focusable = !(w.getLayoutParams() instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
            if (focusable && w.isShown()) {
                return w;
            }
        }
        return null;
    }

    /** Presses and releases a key (e.g. back) on the window the keys go to; false when none takes keys. */
    public static boolean press(List<View> windows, int keyCode) {
        View w = keyWindow(windows);
        if (w == null) {
            return false;
        }
        long t = SystemClock.uptimeMillis();
        w.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, keyCode, 0));
        w.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, keyCode, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /**
     * Presses the soft keyboard's action key (send, search, done, ...) for the field with the focus,
     * as the keyboard does: the field's own action, or the enter key where the field has none.
     * The field is the focused one of the top window that holds one; false when none does.
     */
    public static boolean pressAction(List<View> windows) {
        View field = null;
        for (int i = windows.size() - 1; i >= 0 && field == null; i--) {
            View focus = windows.get(i).isShown() ? windows.get(i).findFocus() : null;
            field = focus != null && focus.onCheckIsTextEditor() ? focus : null;
        }
        if (field == null) {
            return false;
        }
        EditorInfo info = new EditorInfo();
        InputConnection keyboard = field.onCreateInputConnection(info);
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (keyboard == null || (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0
                || action == EditorInfo.IME_ACTION_NONE || action == EditorInfo.IME_ACTION_UNSPECIFIED) {
            return press(Collections.singletonList(field.getRootView()), KeyEvent.KEYCODE_ENTER);
        }
        keyboard.performEditorAction(action);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** A person copies this text in another app: it is on the phone's clipboard. */
    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * On the system's settings screen of the app (ACTION_APPLICATION_DETAILS_SETTINGS) the person
     * turns on the app's permissions (the manifest's, with the reading of storage its writing
     * implies); returns those turned on.
     */
    public static List<String> allowInSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<String> asked = new ArrayList<>(Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions));
        if (asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            asked.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        List<String> off = new ArrayList<>();
        for (String p : asked) {
            if (app.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                off.add(p);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(off.toArray(new String[0]));
        return off;
    }

    /**
     * Answers the system's prompt for the permissions the activity asked for last, granted or refused,
     * as the system does: the activity pauses under the prompt, gets onRequestPermissionsResult and
     * resumes. Returns the request answered, or null when it asked for none.
     */
    public static ShadowActivity.PermissionsRequest answerPermissions(ActivityController<? extends Activity> c, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
        if (asked == null) {
            return null;
        }
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        c.pause();
        c.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        c.resume();
        return asked;
    }

    /**
     * Runs the main looper for this many seconds of app time while the app's own threads run; then,
     * on a slow machine, lets the requests in flight and the work of the app's pool (posters, saved
     * pictures) end, for up to 20 s, without moving app time on.
     */
    public static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPollFactory.getNormalPool();
        Dispatcher requests = EasyHttp.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 800 && pool.getActiveCount() + requests.runningCallsCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What the push SDK's notification hands the system when a push for this id is tapped. */
    public static Intent pushTapped(String pushId) {
        return new Intent(RuntimeEnvironment.getApplication(), PushTransferActivity.class)
                .putExtra("data", "{\"push_id\":\"" + pushId + "\"}").putExtra("getui_flag", "1").putExtra("gt_m", "1")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The next screen the app started that is of this class, skipping others, or null. */
    public static Intent started(Class<?> cls) {
        Intent i;
        while ((i = nextStarted()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** The dialog shown last that is still showing, or null. */
    public static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The dialog this activity showed last that is still showing, or null. */
    public static Dialog shownDialog(Activity owner) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context c = dialogs.get(i).getContext();
            while (c instanceof ContextWrapper && c != owner) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && c == owner) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The first view of type cls under root (root included), or null. */
    public static <T extends View> T findView(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
