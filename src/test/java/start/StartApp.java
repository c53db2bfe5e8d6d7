package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.JobSchedulerImpl;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.app.UiModeManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import javax.imageio.ImageIO;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.BackendServer;
import standin.PushService;

/**
 * The app's host (a finger and a screen), not a test: it brings up the back-end stand-in on the
 * port the bundled config names, lets Robolectric create the manifest's Application, starts the
 * launcher activity and follows the activities it starts. After the start and after each step it
 * writes the screen as target/screens/NN-Activity.png (each shown view at its place: its
 * background colour, an outline, its text; Robolectric draws no pixels itself) and its visible
 * texts as NN-Activity.txt.
 * The screen is the topmost showing window of the top activity (a dialog, sheet or popup, else the
 * activity's own), phone-sized (qualifiers w411dp-h891dp, -Dscreen=QUALIFIERS); its lines end with
 * a toast shown since the last screen, the notifications in the status bar and the launcher's
 * dynamic shortcuts. The manifest's content providers are created at the start.
 * A WebView's lines name the URL it was asked to load (and the form posted); a renderer stand-in
 * fetches each page and carries out its script's bridge calls name.method('text', ...) (text or
 * true/false), then calls onPageFinished.
 * Steps (-Dsteps, separated by ';'): tap:TEXT, tap:#viewId, tap:@X,Y (a finger at that pixel),
 * type:#viewId=TEXT, type:@X,Y=TEXT, type:TEXT (into the focused field), key:NAME (KEYCODE_NAME),
 * back, allow (the system's permission dialog), home (to the background), open (back to the
 * front), push:k=v,... (a push message), wait:SECONDS (the app's clock runs: delayed work, jobs
 * and alarms fall due).
 * -Dactivity=CLASS (with -Dextras=k=v,...) starts at that activity instead of the launcher.
 * It checks nothing.
 *
 *   mvn -o test -Dtest=StartApp -Dsteps='wait:3;tap:Book'
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {StartApp.Renderer.class, StartApp.Scheduler.class})
public class StartApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File out = new File("target/screens");
    private int shot;
    private int toasts;
    /** An intent that names no activity of the app (a chooser, a browser): the system's, named in the next screen. */
    private String handed;

    /** A phone-sized screen from before the Application is created: -Dscreen=QUALIFIERS, else w411dp-h891dp. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> type) throws InitializationError {
            super(type, defaultInjector().bind(GlobalConfigProvider.class,
                    () -> new Config.Builder().setQualifiers(System.getProperty("screen", "w411dp-h891dp")).build()).build());
        }
    }

    @Test
    public void run() throws Exception {
        BackendServer backend = BackendServer.start(Integer.getInteger("backend.port", 8765));
        try {
            out.mkdirs();
            for (File old : out.listFiles()) old.delete();
            Application app = RuntimeEnvironment.getApplication();
            if (System.getProperty("screen", "").contains("television")) {
                shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
            }
            // the manifest's content providers, created with the process as Android does before the launcher
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers != null ? providers : new ProviderInfo[0]) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
            // -Dactivity=CLASS -Dextras=k=v,k=v: start at one of the app's activities instead of the launcher
            String activity = System.getProperty("activity");
            Intent launch = activity != null ? new Intent().setClassName(app, activity)
                    : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new IllegalStateException("the manifest names no launcher activity");
            for (String extra : System.getProperty("extras", "").split(",")) {
                if (extra.contains("=")) launch.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
            open(launch);
            settle(2, false);
            screen("start");
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                System.out.println("step: " + step);
                try {
                    act(step);
                } catch (RuntimeException e) {
                    System.out.println("step failed: " + e);
                }
                settle(1, false);
                screen(step);
            }
        } finally {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return stack.peek().get();
    }

    /**
     * Runs the main looper for a while (background replies arrive meanwhile) and follows new
     * activities. The app's clock stands still except in a wait, where it keeps pace with the host's,
     * so delayed work falls due as on a device.
     */
    private void settle(double seconds, boolean clockRuns) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        long clock = System.currentTimeMillis();
        do {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(clockRuns ? now - clock : 0));
            clock = now;
            Renderer.renderAll();
            if (clockRuns) {
                runDue();
                frame();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !stack.isEmpty()) next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
                } else {
                    stack.peek().pause().stop();
                }
                open(next);
            } else if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                Intent shown = next.hasExtra(Intent.EXTRA_INTENT) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
                handed = "intent: " + next.getAction() + " | " + shown.getAction() + " | " + (shown.hasExtra(Intent.EXTRA_TEXT) ? shown.getStringExtra(Intent.EXTRA_TEXT).trim().replace("\n", " / ") : shown.getDataString());
            }
            // an activity that finished under the top one (the launcher after it opened the main screen) is gone
            stack.removeIf(below -> below != stack.peek() && below.get().isFinishing() && below.destroy() != null);
            while (stack.size() > 1 && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** A device draws each frame: what moves on in draw (a pager's smooth scroll, a scroller) goes on. */
    private void frame() {
        try {
            View window = root();
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            }
        } catch (RuntimeException ignored) {
            // a view that Robolectric cannot draw leaves the frame as it is
        }
    }

    /** The topmost showing window of the top activity: its last shown dialog, sheet or popup, else its own. */
    private View root() {
        View own = top().getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            Context context = windows.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
            if (windows.get(i) != own && context == top() && windows.get(i).isShown()) return windows.get(i);
        }
        return own;
    }

    /** A finger's tap (down, then up) at pixel x,y of the topmost window. */
    private void tap(String at) {
        String[] xy = at.split(",");
        View root = root();
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void act(String step) throws Exception {
        if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else top().onBackPressed();
        } else if (step.equals("allow")) {
            // the system's permission dialog: the user allows what the screen asked for last
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (asked == null) throw new IllegalStateException("nothing asks for a permission");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        } else if (step.equals("home")) {
            // the app goes to the background; the process lifecycle follows after its delay (700 ms)
            stack.peek().pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        } else if (step.equals("open")) {
            stack.peek().restart().resume();
        } else if (step.startsWith("push:")) {
            Map<String, String> data = new LinkedHashMap<>();
            for (String pair : step.substring(5).split(",")) data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            PushService.deliver(RuntimeEnvironment.getApplication(), data);
        } else if (step.startsWith("wait:")) {
            settle(Double.parseDouble(step.substring(5)), true);
        } else if (step.startsWith("tap:@")) {
            tap(step.substring(5));
        } else if (step.startsWith("key:")) {
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + step.substring(4));
            if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("no key " + step.substring(4));
            View root = root();
            boolean handled = root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            handled |= root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            // an arrow no view takes moves the focus, as the device's input stage does
            View focused = root.findFocus();
            if (!handled && focused != null && code >= KeyEvent.KEYCODE_DPAD_UP && code <= KeyEvent.KEYCODE_DPAD_RIGHT) {
                View next = focused.focusSearch(new int[] {View.FOCUS_UP, View.FOCUS_DOWN, View.FOCUS_LEFT, View.FOCUS_RIGHT}[code - KeyEvent.KEYCODE_DPAD_UP]);
                if (next != null) next.requestFocus();
            }
        } else if (step.startsWith("tap:")) {
            View view = find(root(), step.substring(4));
            if (view == null) throw new IllegalStateException("nothing shows " + step.substring(4));
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            // a finger on a disabled control does nothing
            if (view.isEnabled()) view.performClick();
        } else if (step.startsWith("type:")) {
            String arg = step.substring(5);
            if (arg.startsWith("@") && arg.contains("=")) tap(arg.substring(1, arg.indexOf('=')));
            View field = root().findFocus();
            if (arg.startsWith("#") && arg.contains("=")) field = find(root(), arg.substring(0, arg.indexOf('=')));
            if (arg.matches("[@#].*=.*")) arg = arg.substring(arg.indexOf('=') + 1);
            if (!(field instanceof EditText)) throw new IllegalStateException("no field to type into");
            field.requestFocus();
            ((EditText) field).setText(arg);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** A shown view with this id name (#name) or text. */
    private View find(View view, String what) {
        if (!view.isShown()) return null;
        if (what.startsWith("#")) {
            if (view.getId() != View.NO_ID && view.getResources() != null) {
                try {
                    if (view.getResources().getResourceEntryName(view.getId()).equals(what.substring(1))) return view;
                } catch (RuntimeException ignored) {
                    // ids made at run time have no name
                }
            }
        } else if (view instanceof TextView && what.contentEquals(((TextView) view).getText())) {
            return view;
        } else if (view.getContentDescription() != null && what.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void texts(View view, List<String> into) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) text = "[" + ((EditText) view).getHint() + "]";
            if (text.length() > 0) into.add(text.toString());
            // a switch or check box shows its state as a device draws it
            if (view instanceof android.widget.CompoundButton) into.add(((android.widget.CompoundButton) view).isChecked() ? "[on]" : "[off]");
        }
        // a rating bar shows its stars
        if (view instanceof android.widget.RatingBar) into.add("[" + (int) ((android.widget.RatingBar) view).getRating() + " of " + ((android.widget.RatingBar) view).getNumStars() + " stars]");
        if (view instanceof WebView && ((Renderer) Shadow.extract(view)).getLastLoadedUrl() != null) {
            Renderer web = Shadow.extract(view);
            into.add("web: " + web.getLastLoadedUrl() + (web.form != null ? " form: " + web.form : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), into);
        }
    }

    private void draw(View view, Graphics2D g) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getBackground() instanceof ColorDrawable) {
            g.setColor(new java.awt.Color(((ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        g.setColor(java.awt.Color.LIGHT_GRAY);
        g.drawRect(at[0], at[1], view.getWidth() - 1, view.getHeight() - 1);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            g.setColor(new java.awt.Color(text.getCurrentTextColor(), true));
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(10, (int) text.getTextSize())));
            g.drawString(text.getText().toString(), at[0] + text.getPaddingLeft(), at[1] + text.getPaddingTop() + (int) text.getTextSize());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // as a device draws them, a group's children show only inside its box (a list's rows scrolled out of it are not seen)
            java.awt.Shape clip = g.getClip();
            if (group.getClipChildren()) g.clipRect(at[0], at[1], view.getWidth(), view.getHeight());
            for (int i = 0; i < group.getChildCount(); i++) draw(group.getChildAt(i), g);
            g.setClip(clip);
        }
    }

    private void screen(String after) throws Exception {
        View root = root();
        String name = String.format("%02d-%s", shot++, top().getClass().getSimpleName());
        List<String> lines = new ArrayList<>();
        lines.add("# after: " + after);
        texts(root, lines);
        if (ShadowToast.shownToastCount() > toasts) lines.add("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        if (handed != null) lines.add(handed);
        handed = null;
        for (Notification shown : shadowOf(top().getSystemService(NotificationManager.class)).getAllNotifications()) {
            lines.add("notification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        for (ShortcutInfo shortcut : top().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            lines.add("shortcut: " + shortcut.getShortLabel() + " | " + shortcut.getIntent().getStringExtra("intent_key_destination"));
        }
        Files.write(new File(out, name + ".txt").toPath(), lines, StandardCharsets.UTF_8);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, root.getWidth(), root.getHeight());
            draw(root, g);
            ImageIO.write(image, "png", new File(out, name + ".png"));
        }
        System.out.println("screen " + name + ": " + String.join(" | ", lines.subList(1, lines.size())));
    }
    /** The system runs the alarms and the jobs (their latency or period since scheduled, with their work) that fall due. */
    private void runDue() throws Exception {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wall = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            // a wall-clock alarm is set from the app's clock (Date, System.currentTimeMillis), which is the host's
            if (alarm.triggerAtTime <= (wall ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) alarms.fireAlarm(alarm);
        }
        Scheduler jobs = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class));
        for (JobInfo job : jobs.getAllPendingJobs()) {
            if (SystemClock.elapsedRealtime() < jobs.since.get(job.getId()) + (job.isPeriodic() ? job.getIntervalMillis() : job.getMinLatencyMillis())) continue;
            jobs.since.put(job.getId(), SystemClock.elapsedRealtime());
            if (!job.isPeriodic()) jobs.cancel(job.getId());
            Deque<JobWorkItem> work = jobs.work.computeIfAbsent(job.getId(), id -> new ArrayDeque<>());
            IJobCallback callback = (IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(), new Class<?>[] {IJobCallback.class},
                    (proxy, method, args) -> method.getName().equals("dequeueWork") ? work.poll() : method.getReturnType() == boolean.class ? true : null);
            Binder token = new Binder();
            token.attachInterface(callback, IJobCallback.class.getName());
            JobParameters params = new JobParameters(token, null, job.getId(), job.getExtras(), job.getTransientExtras(), job.getClipData(),
                    job.getClipGrantFlags(), false, false, false, null, null, null);
            Service service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create().get();
            IJobService.Stub.asInterface(service.onBind(new Intent())).startJob(params);
        }
    }

    /** The system's job scheduler, which also keeps each job's work and the time it was scheduled. */
    @Implements(value = JobSchedulerImpl.class, isInAndroidSdk = false)
    public static class Scheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        final Map<Integer, Long> since = new HashMap<>();
        final Map<Integer, Deque<JobWorkItem>> work = new HashMap<>();

        @Override
        @Implementation
        public int schedule(JobInfo job) {
            since.putIfAbsent(job.getId(), SystemClock.elapsedRealtime());
            return super.schedule(job);
        }

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.computeIfAbsent(job.getId(), id -> new ArrayDeque<>()).add(item);
            return super.enqueue(job, item);
        }
    }

    /**
     * The WebView's renderer stand-in: after each load it fetches the page as asked (the client may
     * answer it first), carries out the calls name.method('text', ...) of its script on the objects
     * added with addJavascriptInterface, then calls onPageFinished once.
     */
    @Implements(WebView.class)
    public static class Renderer extends ShadowWebView {
        private static final List<Renderer> loading = new ArrayList<>();
        private final Deque<String[]> loads = new ArrayDeque<>();
        String form;

        @Override
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            if (!url.startsWith("javascript:")) {
                super.loadUrl(url, headers);
                form = null;
            }
            loads.add(new String[] {url, null});
            loading.add(this);
        }

        @Implementation
        protected void postUrl(String url, byte[] data) {
            loadUrl(url, new HashMap<>());
            form = new String(data, StandardCharsets.UTF_8);
            loads.getLast()[1] = form;
        }

        static void renderAll() throws Exception {
            while (!loading.isEmpty()) loading.remove(0).render();
        }

        private void render() throws Exception {
            WebView view = (WebView) realView;
            for (String[] load = loads.poll(); load != null; load = loads.poll()) {
                String url = load[0];
                String method = load[1] != null ? "POST" : "GET";
                String page = url.startsWith("javascript:") ? url.substring(11) : "";
                WebResourceRequest request = new WebResourceRequest() {
                    @Override public Uri getUrl() { return Uri.parse(url); }
                    @Override public boolean isForMainFrame() { return true; }
                    @Override public boolean isRedirect() { return false; }
                    @Override public boolean hasGesture() { return false; }
                    @Override public String getMethod() { return method; }
                    @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
                };
                WebResourceResponse answer = page.isEmpty() && getWebViewClient() != null ? getWebViewClient().shouldInterceptRequest(view, request) : null;
                try {
                    InputStream in = answer != null ? answer.getData() : null;
                    if (in == null && page.isEmpty()) {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        String cookie = CookieManager.getInstance().getCookie(url);
                        if (cookie != null) connection.setRequestProperty("Cookie", cookie);
                        if (load[1] != null) {
                            connection.setDoOutput(true);
                            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            connection.getOutputStream().write(load[1].getBytes(StandardCharsets.UTF_8));
                        }
                        in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                    }
                    if (in != null) page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    System.out.println("renderer: " + url + " " + e);
                }
                StringBuilder script = new StringBuilder(url.startsWith("javascript:") ? page : "");
                for (Matcher tag = Pattern.compile("(?s)<script[^>]*>(.*?)</script>").matcher(page); tag.find(); ) script.append(tag.group(1)).append('\n');
                Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\(\\s*((?:(?:'[^']*'|true|false)\\s*,?\\s*)*)\\)").matcher(script);
                while (call.find()) {
                    Object bridge = getJavascriptInterface(call.group(1));
                    List<Object> args = new ArrayList<>();
                    for (Matcher arg = Pattern.compile("'([^']*)'|(true|false)").matcher(call.group(3)); arg.find(); ) {
                        args.add(arg.group(1) != null ? arg.group(1) : (Object) Boolean.valueOf(arg.group(2)));
                    }
                    for (Method target : bridge != null ? bridge.getClass().getMethods() : new Method[0]) {
                        Class<?>[] types = target.getParameterTypes();
                        boolean fits = target.getName().equals(call.group(2)) && target.isAnnotationPresent(JavascriptInterface.class) && types.length == args.size();
                        for (int i = 0; fits && i < types.length; i++) fits = types[i] == (args.get(i) instanceof String ? String.class : boolean.class);
                        if (fits) target.invoke(bridge, args.toArray());
                    }
                }
                if (!url.startsWith("javascript:") && getWebViewClient() != null) getWebViewClient().onPageFinished(view, url);
            }
        }
    }
}
