/*
 * Stand-in (stubs/) for the TV box: the device that runs the app, played here by Robolectric. It
 * does the device's part only: starts the stub server with a data file, tells the media framework
 * which media it can play (the intro sound and every course video, 1280x720), has storage, creates
 * video surfaces, starts the app's activities and services as the app asks, does the download
 * manager's part (fetches each enqueued address into its destination, then broadcasts
 * ACTION_DOWNLOAD_COMPLETE), keeps the intents meant for other apps (the installer) in handed(),
 * runs the clock (real time for the app's timers and HTTP threads, the looper's time alongside) and
 * sends remote-control keys to the window in front, printing and rendering the screen
 * (target/tvbox/NN-step.png). Its media framework answers a call made in the wrong state with an
 * error, as a device's does. HOME is the box's own key: the launcher covers the app until "launch".
 *   mvn -B test -Dtest=TvBox -Dkeys=DPAD_RIGHT,DPAD_CENTER,BACK [-Ddata=stubs/data/sample.json]
 * keys: KeyEvent names without KEYCODE_, "tap:<view id name>", "wait:<ms>", "launch".
 * A test that drives the app through a TvBox takes this class's @Config (the TV's configuration).
 */
package com.veltelix.song.tv.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelix.song.tv.AppStart;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.constant.DataConst;

import net.arnx.jsonic.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi", shadows = TvBox.TvResources.class)
public class TvBox {
    static final long TICK = 50, KEY_MS = 1500, START_MS = 5000;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Activity> stopped = new HashSet<>();
    private final Set<SurfaceView> surfaces = new HashSet<>();
    private final List<Intent> handed = new ArrayList<>();
    private long downloads;
    private int shot;
    private int toasts;
    private long minute;
    private boolean away;

    /** The box's configuration overlay: as on TV devices, windows start out of touch mode. */
    @Implements(Resources.class)
    public static class TvResources extends ShadowResources {
        @RealObject
        Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            return id != com.android.internal.R.bool.config_defaultInTouchMode
                    && (boolean) Shadow.directlyOn(real, Resources.class, "getBoolean", ReflectionHelpers.ClassParameter.from(int.class, id));
        }
    }

    @Test
    public void run() throws Exception {
        start(new File(System.getProperty("data", "stubs/data/sample.json")));
        show("start");
        for (String key : System.getProperty("keys", "").split(",")) {
            if (!key.trim().isEmpty()) {
                press(key.trim());
                show(key.trim());
            }
        }
    }

    /** Powers the box on: server, media, storage, no touch mode; launches AppStart and lets it run. */
    public StubServer start(File data) throws IOException {
        return start(data, START_MS);
    }

    /** Powers the box on as start(data) does, letting the app run ms. */
    public StubServer start(File data, long ms) throws IOException {
        StubServer server = StubServer.start(data);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        media(JSON.decode(new String(Files.readAllBytes(data.toPath()), "UTF-8"), Map.class));
        stack.add(Robolectric.buildActivity(AppStart.class).setup());
        manage();
        runClock(ms);
        return server;
    }

    private void media(Map<String, Object> data) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.veltelix.song.tv/" + R.raw.intro),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
        String lecloud = System.getProperty("lecloud.media", "http://127.0.0.1:18080/media/");
        for (Object o : (List<?>) data.get("courses")) {
            Map<?, ?> c = (Map<?, ?>) o;
            if (((Number) c.get("thridType")).intValue() == 2) {
                video(lecloud + c.get("thridPackageId") + ".mp4");
            }
        }
        for (Object o : (List<?>) data.get("qiyi")) {
            Map<?, ?> v = (Map<?, ?>) o;
            for (Object rate : (List<?>) v.get("rates")) {
                video(DataConst.SERVER_URL + "media/" + v.get("fileId") + "_" + rate + ".mp4");
            }
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 1280);
            ReflectionHelpers.setField(shadow, "videoHeight", 720);
            // once create() has set the player up: Robolectric's create() itself skips the IDLE state
            new Handler(Looper.getMainLooper()).post(() -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        });
    }

    private static void video(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** One remote-control key (KeyEvent name without KEYCODE_), "tap:<id name>", "wait:<ms>" or "launch"; then runs the clock. */
    public void press(String key) {
        if (key.startsWith("wait:")) {
            runClock(Long.parseLong(key.substring(5)));
            return;
        }
        if (key.equals("HOME")) {
            // never reaches the app: system dialogs close with reason "homekey" and the launcher covers the app
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            away = true;
            if (stopped.add(front())) {
                stack.get(stack.size() - 1).pause().stop();
            }
        } else if (key.equals("launch")) {
            // the launcher opens the app again: the activity that was in front comes back
            away = false;
            if (stopped.remove(front())) {
                stack.get(stack.size() - 1).restart().resume();
            }
        } else if (key.startsWith("tap:")) {
            View v = window().findViewById(ReflectionHelpers.<Integer>getStaticField(R.id.class, key.substring(4)));
            if (v == null) {
                throw new IllegalArgumentException("no " + key.substring(4) + " in the front window");
            }
            v.performClick();
        } else {
            int code = ReflectionHelpers.<Integer>getStaticField(KeyEvent.class, "KEYCODE_" + key);
            long t = SystemClock.uptimeMillis();
            View w = window();
            if (!w.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0))) {
                int dir = code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT
                        ? View.FOCUS_RIGHT : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                        : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
                View focused = w.findFocus();
                if (dir != 0 && focused == null) {
                    w.restoreDefaultFocus();
                } else if (dir != 0) {
                    View next = focused.focusSearch(dir);
                    if (next != null && next != focused) {
                        next.requestFocus(dir);
                    }
                }
            }
            window().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
        }
        runClock(KEY_MS);
    }

    /** Lets ms pass: real time for the app's threads, the same on the main looper, then the device's part (starts, finishes, the minute tick). */
    public void runClock(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t += TICK) {
            long d = Math.min(TICK, ms - t);
            try {
                Thread.sleep(d);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // in 10 ms steps; a bounded number of tasks a step, so a message that keeps re-posting itself can't stall the box
            for (long left = d; ; ) {
                for (int n = 0; n < 5000 && !looper.isIdle(); n++) {
                    looper.runOneTask();
                }
                if (left <= 0) {
                    break;
                }
                ShadowSystemClock.advanceBy(Duration.ofMillis(Math.min(10, left)));
                left -= 10;
            }
            manage();
            long minute = System.currentTimeMillis() / 60000;
            if (minute != this.minute) {
                if (this.minute != 0) {
                    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
                }
                this.minute = minute;
            }
        }
    }

    /** Starts what the app started, destroys what it finished, resumes what comes back to the front. */
    private void manage() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = load(i, Activity.class);
            if (cls == null) {
                handed.add(i);
                continue;
            }
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null && !stopped.contains(below.get())) {
                below.pause();
            }
            stack.add(Robolectric.buildActivity(cls, i).setup());
            if (below != null && stopped.add(below.get())) {
                below.stop();
            }
        }
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> cls = load(i, Service.class);
            if (cls != null) {
                Robolectric.buildService(cls, i).create().startCommand(0, 1);
            }
        }
        download();
        boolean gone = false;
        for (int n = stack.size() - 1; n >= 0; n--) {
            ActivityController<? extends Activity> c = stack.get(n);
            if (c.get().isFinishing()) {
                if (!stopped.remove(c.get())) {
                    c.pause().stop();
                }
                c.destroy();
                stack.remove(n);
                gone = true;
            }
        }
        Activity a = front();
        if (gone && a != null && !away && stopped.remove(a)) {
            stack.get(stack.size() - 1).restart().resume();
        }
        if (a != null) {
            surfaces(a.getWindow().getDecorView());
        }
    }

    /** The download manager's part: fetches each new request into its destination, then tells the app it is complete. */
    private void download() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager dm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        while (downloads < dm.getRequestCount()) {
            long id = downloads++;
            Uri from = shadowOf(dm.getRequest(id)).getUri();
            File to = new File(shadowOf(dm.getRequest(id)).getDestination().getPath());
            try (InputStream in = new URL(from.toString()).openStream()) {
                to.getParentFile().mkdirs();
                Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("TvBox: downloaded " + from + " to " + to + " (" + to.length() + " bytes)");
            } catch (IOException e) {
                System.out.println("TvBox: download of " + from + " failed: " + e);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /** The intents the app handed to other apps (such as the installer), oldest first. */
    public List<Intent> handed() {
        return handed;
    }

    private static <T> Class<? extends T> load(Intent i, Class<T> type) {
        try {
            return Class.forName(i.getComponent().getClassName()).asSubclass(type);
        } catch (Exception e) {
            System.out.println("TvBox: not in the app, not run here: " + i.toUri(0));
            return null;
        }
    }

    /** The device gives every new video view its surface. */
    private void surfaces(View v) {
        if (v instanceof SurfaceView && surfaces.add((SurfaceView) v)) {
            ShadowSurfaceView.FakeSurfaceHolder h = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback cb : new ArrayList<>(h.getCallbacks())) {
                cb.surfaceCreated(h);
            }
            h.emitSurfaceChanged(PixelFormat.RGBA_8888, v.getWidth() > 0 ? v.getWidth() : 1280, v.getHeight() > 0 ? v.getHeight() : 720);
        }
        if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
                surfaces(((ViewGroup) v).getChildAt(n));
            }
        }
    }

    /** The activity in front, null once the app has closed. */
    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The front activity's visible windows, bottom first: its own, then dialogs and popups in the order shown. */
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        Activity a = front();
        if (a == null) {
            return out;
        }
        out.add(a.getWindow().getDecorView());
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View v : new ArrayList<>(roots)) {
            Context c = v.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == a && v != out.get(0) && v.getVisibility() == View.VISIBLE) {
                out.add(v);
            }
        }
        return out;
    }

    /** The window that gets the keys: the topmost focusable one. */
    public View window() {
        List<View> w = windows();
        if (w.isEmpty()) {
            throw new IllegalStateException("the app is closed");
        }
        for (int n = w.size() - 1; n > 0; n--) {
            if ((((WindowManager.LayoutParams) w.get(n).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return w.get(n);
            }
        }
        return w.get(0);
    }

    /** What is on screen: activity, its dialogs/popups with their visible texts, the focused view, a new toast. */
    public String screen() {
        Activity a = front();
        if (a == null) {
            return "(the app is closed)";
        }
        StringBuilder sb = new StringBuilder(a.getClass().getSimpleName()).append(':');
        for (View w : windows()) {
            int type = ((WindowManager.LayoutParams) w.getLayoutParams()).type;
            if (w != a.getWindow().getDecorView()) {
                sb.append(" || ").append(type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? "popup:" : "dialog:");
            }
            texts(w, sb);
        }
        View f = window().findFocus();
        sb.append(" [focus: ").append(f == null ? "none" : f.getId() == View.NO_ID ? f.getClass().getSimpleName()
                : f.getResources().getResourceEntryName(f.getId()));
        StringBuilder ft = f == null ? new StringBuilder() : texts(f, new StringBuilder());
        if (ft.length() > 0) {
            sb.append(" (").append(ft.substring(3)).append(')');
        }
        sb.append(']');
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast t = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            sb.append(" (toast: ").append(text != null || t.getView() == null ? text : texts(t.getView(), new StringBuilder())).append(')');
        }
        return sb.toString();
    }

    private static StringBuilder texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return sb;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            sb.append(" | ").append(((TextView) v).getText().toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
                texts(((ViewGroup) v).getChildAt(n), sb);
            }
        }
        return sb;
    }

    /** Draws the front activity with its dialogs and popups to target/tvbox/<name>.png. */
    public File render(String name) throws IOException {
        List<View> ws = windows();
        if (ws.isEmpty()) {
            return null;
        }
        int w = ws.get(0).getWidth() > 0 ? ws.get(0).getWidth() : 1280, h = ws.get(0).getHeight() > 0 ? ws.get(0).getHeight() : 720;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLACK);
        for (View v : ws) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            c.save();
            if (v != ws.get(0)) {
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                Rect r = new Rect();
                Gravity.apply(lp.gravity, v.getWidth(), v.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, r);
                c.translate(r.left, r.top);
            }
            v.draw(c);
            c.restore();
        }
        File f = new File("target/tvbox", name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Prints the screen and renders it as the next numbered picture. */
    public void show(String step) throws IOException {
        String name = String.format("%02d-%s", shot++, step.replaceAll("[^A-Za-z0-9_]", "_"));
        System.out.println("TvBox " + name + ": " + screen());
        render(name);
    }
}
