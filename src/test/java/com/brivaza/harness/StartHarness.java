/*
 * A list of Screen records stands in for the app's single task, with its top as the last element.
 * open pushes a screen, and close or drop take one off while driving each activity's lifecycle
 * through its ActivityController. After every step, settle turns what Robolectric recorded
 * (started activities, started services, finishing activities) into open, runService and close
 * calls until a round changes nothing. Input goes to the window list built by windows(), top
 * window last, and report diffs file snapshots against the run's start (atStart) and the previous
 * report (seen). Each step runs in order: perform, then settle, then report.
 */
package com.brivaza.harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.text.*;
import android.util.DisplayMetrics;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start harness (README, "Start and use"): runs the app in Robolectric as the phone would, and plays only the
 * phone's part: it starts stubs/server, launches the manifest's MAIN/LAUNCHER activity, starts and finishes the app's
 * activities as Android does, and carries out the steps of -Dsteps one at a time (a tap, a finger drag, typing, the back
 * key, the photo picker, the permission and install-permission screens, waiting). After each step it prints the screen and its texts, writes a PNG of it under
 * target/run/ and prints the files the app wrote. Not part of the normal test run: surefire runs it with -Dtest=StartHarness.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi") // a 480 x 800 phone screen
public class StartHarness {
    /**
     * Printed once at the start and again in the error for an unknown step.
     */
    private static final String HELP = "steps (separated by ;): click:ID_NAME[@N]  drag:ID_NAME[@N]=X1,Y1,X2,Y2[,HOLD_MS]"
            + "  text:VISIBLE_TEXT  type:ID_NAME=TEXT  back  pick:/a.jpg,/b.png  wait:MS  allow  deny";
    /**
     * The stub server, loaded by reflection so the harness still builds without it; it stays null
     * when the class is absent.
     */
    private static Object server;

    /** A screen of the one task: an activity of the app, or a screen of another app (photo picker, browser, share). */
    private static final class Screen {
        ActivityController<? extends Activity> ctl;
        Activity act;
        Intent outside, intent;
        int requestCode = -1;
        Activity caller;
        boolean resumed, stopped;
    }

    private final List<Screen> stack = new ArrayList<>();
    /**
     * Controllers are keyed by service class name; serviceStarts supplies startIds that go up from
     * 1 across all services.
     */
    private final Map<String, org.robolectric.android.controller.ServiceController<? extends Service>> services = new HashMap<>();
    private int serviceStarts;
    private Application app;
    private String pkg;
    private File runDir;
    private List<File> pickFiles;           // a pick: step waiting for the next image pick
    /**
     * Number of toasts already printed, so each report prints only the new ones.
     */
    private int toasts;
    /**
     * atStart is the baseline for the final file list, and seen is the snapshot taken at the
     * previous report.
     */
    private Map<String, String> atStart, seen;

    @BeforeClass
    public static void startServer() throws Exception {
        Class<?> c;
        try {
            c = Class.forName("com.brivaza.server.StubServer");
        } catch (ClassNotFoundException e) {
            System.out.println("[harness] no stubs/server in the build: the app keeps its own hosts");
            return;
        }
        // Port 0 lets the server take any free port.
        server = c.getMethod("start", int.class).invoke(null, 0);
        String url = String.valueOf(call(c, server, "url"));
        System.setProperty("puzzle.server", url);   // read where the app builds its HTTP clients
        System.out.println("[harness] stub server at " + url);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) call(server.getClass(), server, "stop");
    }

    /**
     * Calls a public no-argument method, passing a null target when the method is static.
     */
    private static Object call(Class<?> c, Object target, String name) throws Exception {
        Method m = c.getMethod(name);
        return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target);
    }

    /**
     * A value that is unset or still starts with "${" counts as empty, and any other value is
     * trimmed.
     */
    private static String prop(String name) {
        String v = System.getProperty(name);
        return v == null || v.startsWith("${") ? "" : v.trim();
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        pkg = app.getPackageName();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;            // the phone reports OpenGL ES 2.0
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Environment reports external storage as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        runDir = new File(prop("run.dir").isEmpty() ? "target/run" : prop("run.dir"));
        runDir.mkdirs();
        // Only the PNGs of an earlier run are deleted; the copied files under files/ stay.
        for (File f : runDir.listFiles()) if (f.getName().endsWith(".png")) f.delete();
        atStart = seen = snapshot();

        String start = prop("start.activity");
        // A start.activity beginning with "." is relative to the package, so ".ui.Home" becomes
        // pkg + ".ui.Home"; otherwise the manifest's launcher intent is used.
        Intent launch = start.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent(Intent.ACTION_MAIN).setClassName(pkg, start.startsWith(".") ? pkg + start : start);
        if (launch == null) throw new AssertionError("the manifest has no MAIN/LAUNCHER activity: give -Dstart.activity=CLASS");
        // Sets NEW_TASK on the launch intent, as a launcher does.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        System.out.println("[harness] " + HELP);
        int n = 0;
        try {
            open(launch, -1, null);
            settle();
            report(n++, "start");
            // Steps are split on ";" and blank ones are skipped; the start is numbered 0 and each
            // step after it gets the next number, used in its PNG name.
            for (String step : prop("steps").split(";")) {
                if (step.trim().isEmpty()) continue;
                if (stack.isEmpty()) {
                    System.out.println("[harness] the app has no screen left: steps from '" + step.trim() + "' on are not done");
                    break;
                }
                System.out.println("\n[step " + n + "] " + step.trim());
                perform(step.trim());
                settle();
                report(n++, step.trim());
            }
        } finally {
            System.out.println("\n[harness] files the app wrote (copies under " + new File(runDir, "files") + "):");
            Map<String, String> now = snapshot();
            for (String path : now.keySet()) {
                if (now.get(path).equals(atStart.get(path))) continue;
                System.out.println("  " + shortName(path) + " (" + new File(path).length() + " bytes)");
                File copy = new File(runDir, "files/" + shortName(path).replace("<", "").replace(">", ""));
                copy.getParentFile().mkdirs();
                Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private void perform(String step) throws Exception {
        // The verb is everything before the first ":", and a step with no colon, such as "back",
        // gets an empty argument.
        int c = step.indexOf(':');
        String verb = c < 0 ? step : step.substring(0, c), arg = c < 0 ? "" : step.substring(c + 1).trim();
        switch (verb) {
            case "click": tap(findId(arg), "#" + arg); break;
            case "drag": {
                int eq = arg.indexOf('=');
                String[] n = arg.substring(eq + 1).split(",");
                if (eq < 0 || n.length < 4) throw new IllegalArgumentException("drag:ID=X1,Y1,X2,Y2[,HOLD_MS] in percent of the view");
                View v = findId(arg.substring(0, eq));
                int[] at = new int[2];
                v.getLocationInWindow(at);
                float[] p = new float[4];
                // Percentages are converted to window pixels, with even indices (x) scaled by
                // width and odd ones (y) by height, plus the view's window offset. A 480 x 200
                // view at (0, 100) given "10,50,90,50" drags from (48, 200) to (432, 200).
                for (int i = 0; i < 4; i++) p[i] = at[i % 2] + Float.parseFloat(n[i].trim()) * (i % 2 == 0 ? v.getWidth() : v.getHeight()) / 100;
                touch(v, "#" + arg.substring(0, eq), p[0], p[1], p[2], p[3], n.length > 4 ? Long.parseLong(n[4].trim()) : 0);
                break;
            }
            case "text": tap(findText(arg), "\"" + arg + "\""); break;
            case "type": {
                int eq = arg.indexOf('=');
                // Everything after the first "=" is typed, including any further "=" characters.
                type(findId(arg.substring(0, eq)), arg.substring(eq + 1));
                break;
            }
            case "back": back(); break;
            case "pick": {
                pickFiles = new ArrayList<>();
                for (String p : arg.split(",")) {
                    File f = new File(p.trim());
                    if (!f.isFile()) throw new IllegalArgumentException("no such image file: " + f);
                    pickFiles.add(f);
                }
                Screen t = top();
                // If an image picker is already on top it is answered now; otherwise the files
                // wait for the next pick intent, which open answers.
                if (t != null && t.outside != null && isPick(t.outside)) answerPick(t);
                else System.out.println("[phone] the next image pick gets " + pickFiles);
                break;
            }
            case "wait": waitFor(Long.parseLong(arg)); break;
            case "allow": case "deny": permissions(verb.equals("allow")); break;
            default: throw new IllegalArgumentException("unknown step '" + step + "'; " + HELP);
        }
    }

    // ---- the activity manager's part: one task, the app's activities and other apps' screens on it ----

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Idles the main looper and starts/finishes activities until nothing changes. */
    private void settle() throws Exception {
        // At most 100 rounds. Each round idles the looper, opens recorded starts, runs recorded
        // services and closes finishing screens, and the loop returns as soon as a round changes
        // nothing.
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
                // Robolectric records every start in both lists, so the matching entry in the
                // plain list is popped too.
                shadowOf(app).getNextStartedActivity();   // the same start, in the other list
                Screen t = top();
                // The activity that was on top when the start was handled is taken as the caller
                // that will receive any result.
                open(started.intent, started.requestCode, t == null ? null : t.act);
                changed = true;
            }
            Intent svc;
            while ((svc = shadowOf(app).getNextStartedService()) != null) {
                runService(svc);
                changed = true;
            }
            // Iterates over a copy because close removes screens from the stack.
            for (Screen s : new ArrayList<>(stack)) {
                if (s.act != null && s.act.isFinishing()) {
                    ShadowActivity sa = shadowOf(s.act);
                    close(s, sa.getResultCode(), sa.getResultIntent());
                    changed = true;
                }
            }
            if (!changed) return;
        }
    }

    /** The phone runs a service of the app that is started: onCreate once, then onStartCommand for each start. */
    private void runService(Intent intent) throws Exception {
        // An implicit intent is resolved first; services of other packages are ignored. A new
        // controller is created when there is none yet or the last instance stopped itself, and
        // every start then gets onStartCommand with flags 0 and the next startId.
        ResolveInfo ri = intent.getComponent() == null ? app.getPackageManager().resolveService(intent, 0) : null;
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : ri != null ? ri.serviceInfo.name : null;
        if (cls == null || !cls.startsWith(pkg)) return;
        org.robolectric.android.controller.ServiceController<? extends Service> c = services.get(cls);
        if (c == null || shadowOf(c.get()).isStoppedBySelf()) {
            System.out.println("[phone] starting service " + cls);
            c = Robolectric.buildService(Class.forName(cls).asSubclass(Service.class), intent).create();
            services.put(cls, c);
        }
        c.withIntent(intent).startCommand(0, ++serviceStarts);
    }

    private void open(Intent intent, int requestCode, Activity caller) throws Exception {
        PackageManager pm = app.getPackageManager();
        ResolveInfo ri = intent.getComponent() == null ? pm.resolveActivity(intent, 0) : null;
        ComponentName cn = intent.getComponent() != null ? intent.getComponent()
                : ri != null && ri.activityInfo != null ? new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name) : null;
        Screen top = top(), s = new Screen();
        s.intent = intent;
        s.requestCode = requestCode;
        s.caller = caller;
        // A target that cannot be resolved or belongs to another package becomes a screen with no
        // activity over the current top; a pending pick is answered straight away.
        if (cn == null || !pkg.equals(cn.getPackageName())) {
            s.outside = intent;
            System.out.println("[phone] a screen of another app: " + intent + (isPick(intent) ? " (an image pick)" : ""));
            if (top != null) toBack(top);
            stack.add(s);
            if (pickFiles != null && isPick(intent)) answerPick(s);
            return;
        }
        int flags = intent.getFlags(), mode = pm.getActivityInfo(cn, 0).launchMode;
        // CLEAR_TASK together with NEW_TASK drops every screen before the new one starts.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Screen x : new ArrayList<>(stack)) drop(x);
        }
        // reuse means onNewIntent is delivered instead of creating an instance: either the
        // SINGLE_TOP flag is set or the launch mode is anything other than standard.
        boolean reuse = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        Screen old = null;
        // Picks the topmost existing instance of the same class, because later matches overwrite
        // earlier ones.
        for (Screen x : stack) if (x.act != null && x.act.getClass().getName().equals(cn.getClassName())) old = x;
        // An existing instance comes forward for CLEAR_TOP, singleTask, singleInstance, or when it
        // is on top and reuse holds; every screen above it is dropped. Without reuse it is dropped
        // too and a new one is created: for A, B, C with a standard B, a CLEAR_TOP start of B
        // drops C and B and starts a new B over A.
        if (old != null && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || old == top && reuse)) {
            for (Screen x : new ArrayList<>(stack.subList(stack.indexOf(old) + 1, stack.size()))) drop(x);
            if (reuse) {
                System.out.println("[phone] new intent to " + cn.getShortClassName());
                if (old.resumed) old.ctl.pause();
                if (old.stopped) old.ctl.restart();
                old.ctl.newIntent(intent).resume();
                old.resumed = true;
                old.stopped = false;
                return;
            }
            drop(old);
            top = top();
        }
        // The old top is paused before the new activity is created but stopped only after its
        // setup, in the order Android uses.
        if (top != null && top.resumed) {
            top.ctl.pause();
            top.resumed = false;
        }
        Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        System.out.println("[phone] starting " + cn.getClassName());
        // The copy carries an explicit component, so the intent the activity sees has one.
        s.ctl = Robolectric.buildActivity(cls, new Intent(intent).setComponent(cn));
        s.act = s.ctl.get();
        // The screen is pushed before setup runs it up to resumed.
        stack.add(s);
        s.ctl.setup();
        s.resumed = true;
        if (top != null) toBack(top);
    }

    private void toBack(Screen s) {
        // For another app's screen only the flags change, since it has no controller.
        if (s.act != null && s.resumed) s.ctl.pause();
        if (s.act != null && !s.stopped) s.ctl.stop();
        s.resumed = false;
        s.stopped = true;
    }

    /** Finishes a screen without a result (cleared task or cleared top). */
    private void drop(Screen s) {
        // No result is delivered, unlike close.
        stack.remove(s);
        toBack(s);
        if (s.act != null) s.ctl.destroy();
    }

    /** A screen ends: the one below comes back (restart, result, resume), the ended one stops and is destroyed. */
    private void close(Screen s, int resultCode, Intent data) {
        // Only when the ended screen was on top does the one below restart and resume. The result
        // goes to a living caller after that restart and before the resume, and the ended activity
        // is stopped and destroyed last.
        boolean wasTop = s == top();
        stack.remove(s);
        System.out.println("[phone] closed " + (s.act != null ? s.act.getClass().getName() : "the other app's screen")
                + (s.requestCode >= 0 ? " with result " + resultCode : ""));
        if (s.act != null && s.resumed) s.ctl.pause();
        s.resumed = false;
        Screen t = top();
        if (wasTop && t != null && t.act != null && t.stopped) {
            t.ctl.restart();
            t.stopped = false;
        }
        if (s.requestCode >= 0 && s.caller != null && !s.caller.isDestroyed()) {
            // The result carries the original request intent along with the code and the data.
            shadowOf(s.caller).receiveResult(s.intent, resultCode, data);
        }
        if (wasTop && t != null && t.act != null && !t.resumed) {
            t.ctl.resume();
            t.resumed = true;
        }
        if (s.act != null && !s.stopped) s.ctl.stop();
        if (s.act != null) s.ctl.destroy();
    }

    // ---- the photo picker and the permission dialog ----

    private static Intent unwrap(Intent i) {
        // A chooser intent is judged by the intent it wraps; any other intent is returned as it
        // is.
        Intent inner = Intent.ACTION_CHOOSER.equals(i.getAction()) ? i.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : null;
        return inner != null ? inner : i;
    }

    private static boolean isPick(Intent i) {
        return Arrays.asList(MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT,
                Intent.ACTION_OPEN_DOCUMENT, "androidx.activity.result.contract.action.PICK_IMAGES").contains(unwrap(i).getAction());
    }

    /** Answers a pick with file Uris of copies of the images in the app's cache folder. */
    private void answerPick(Screen s) throws Exception {
        Intent req = unwrap(s.outside);
        // A pick allows several images when EXTRA_PICK_IMAGES_MAX is above 1 or ALLOW_MULTIPLE is
        // set. The limit is then that extra, or no limit if it is absent; otherwise the limit is
        // 1. With three files and a maximum of 2, only the first two are copied.
        boolean multi = req.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 1) > 1 || req.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        int max = multi ? req.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, Integer.MAX_VALUE) : 1;
        File dir = new File(app.getCacheDir(), "picked");
        dir.mkdirs();
        List<Uri> uris = new ArrayList<>();
        for (File f : pickFiles.subList(0, Math.min(max, pickFiles.size()))) {
            // The nanoTime prefix keeps two picks of the same file from colliding in the picked
            // folder.
            File copy = new File(dir, System.nanoTime() + "_" + f.getName());
            Files.copy(f.toPath(), copy.toPath());
            // Registering the copy in atStart keeps it out of the lists of files the app wrote.
            atStart.put(copy.getCanonicalPath(), key(copy));   // the picker's copy, not the app's writing
            uris.add(Uri.fromFile(copy));
        }
        pickFiles = null;
        // The first Uri goes in the data; a multiple pick also puts every Uri in ClipData, the
        // first one included.
        Intent data = new Intent().setData(uris.get(0)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (multi) {
            ClipData clip = ClipData.newRawUri("", uris.get(0));
            for (Uri u : uris.subList(1, uris.size())) clip.addItem(new ClipData.Item(u));
            data.setClipData(clip);
        }
        System.out.println("[phone] picked " + uris);
        // Closing the picker screen with RESULT_OK delivers the data to the activity that started
        // the pick.
        close(s, Activity.RESULT_OK, data);
    }

    private static boolean isPermissionDialog(Intent i) {
        return PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction());
    }

    /** Answers the system's permission dialog (another app's screen) as the user taps allow or deny. */
    private void permissions(boolean allow) {
        Screen t = top();
        // The unknown-sources settings screen is answered by setting the install permission and
        // closing it with RESULT_CANCELED.
        if (t != null && t.outside != null && android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(t.outside.getAction())) {
            // the settings screen "install unknown apps": the switch for this app, then back to it
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(allow);
            System.out.println("[phone] installing unknown apps " + (allow ? "allowed" : "not allowed") + " for " + pkg);
            close(t, Activity.RESULT_CANCELED, null);
            return;
        }
        // Any other top screen that is not the permission dialog makes allow or deny throw.
        if (t == null || t.outside == null || !isPermissionDialog(t.outside)) throw new IllegalStateException("no permission dialog is showing");
        String[] names = t.outside.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (allow) shadowOf(app).grantPermissions(names);
        int[] results = new int[names.length];
        // Every requested permission gets the same result; the names and results go back to the
        // caller as a RESULT_OK intent through close.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        close(t, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    // ---- touch screen, keys, time ----

    /** The windows on screen, bottom first: the top activity's and those shown after it (dialogs, popups). */
    private List<View> windows() {
        // The top activity's decor view comes first. Visible windows added after it in
        // WindowManagerGlobal's list lie above it, and so do visible dialogs of the same activity
        // added before it. Each returned window is laid out.
        Screen t = top();
        List<View> out = new ArrayList<>();
        if (t == null || t.act == null) return out;
        View decor = t.act.getWindow().getDecorView();
        out.add(decor);
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        int i = all.indexOf(decor);
        // a dialog the activity showed before its own window was added (in onCreate) lies over it, as on the phone
        Set<View> early = new HashSet<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c == t.act && d.isShowing() && d.getWindow() != null) early.add(d.getWindow().getDecorView());
        }
        for (View v : all.subList(0, Math.max(i, 0))) if (early.contains(v) && v.getVisibility() == View.VISIBLE) out.add(v);
        if (i >= 0) for (View v : all.subList(i + 1, all.size())) if (v.getVisibility() == View.VISIBLE) out.add(v);
        for (View w : out) layOut(w);
        return out;
    }

    private Predicate<View> byId(String name) {
        // A name containing ":" is resolved as a full resource name; otherwise the app's ids are
        // tried, then the platform's, and an id of 0 means none was found.
        int id = name.contains(":") ? app.getResources().getIdentifier(name, null, null)
                : app.getResources().getIdentifier(name, "id", pkg);
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id named '" + name + "' in the app");
        int found = id;
        return v -> v.getId() == found;
    }

    /** The Nth view on screen that matches (from 1), searching the top window first, each in layout order. */
    private View find(Predicate<View> p, String what, int nth) {
        List<View> w = windows(), found = new ArrayList<>();
        // Windows are searched from the top down and each is walked depth-first, so a view in a
        // dialog outranks a matching view below it.
        for (int i = w.size() - 1; i >= 0; i--) walk(w.get(i), p, found);
        if (found.size() >= nth) return found.get(nth - 1);
        throw new IllegalStateException("no view " + what + " is shown on the screen" + (found.isEmpty() ? "" : " (" + found.size() + " shown)"));
    }

    /** ID_NAME is the first view with that id, ID_NAME@N the Nth. */
    private View findId(String arg) {
        // The count after the last "@" is used; a name without "@" means the first match.
        int at = arg.lastIndexOf('@');
        String name = at < 0 ? arg : arg.substring(0, at);
        return find(byId(name), "#" + arg, at < 0 ? 1 : Integer.parseInt(arg.substring(at + 1)));
    }

    private View findText(String label) {
        // An exact match of the trimmed text is tried first; only if none is shown is any TextView
        // containing the label accepted.
        Predicate<View> exact = v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(label);
        try {
            return find(exact, "\"" + label + "\"", 1);
        } catch (IllegalStateException e) {
            return find(v -> v instanceof TextView && ((TextView) v).getText().toString().contains(label), "with \"" + label + "\"", 1);
        }
    }

    private static void walk(View v, Predicate<View> p, List<View> found) {
        // An invisible view hides its whole subtree; a visible view with no visible rect is not
        // matched, but its children are still walked.
        if (v.getVisibility() != View.VISIBLE) return;
        if (p.test(v) && v.getGlobalVisibleRect(new Rect())) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), p, found);
    }

    /** A finger tap at the middle of the view's visible part. */
    private void tap(View v, String what) {
        Rect r = new Rect();
        // The tap lands at the centre of the part of the view that is not clipped.
        v.getGlobalVisibleRect(r);
        touch(v, what, r.exactCenterX(), r.exactCenterY(), r.exactCenterX(), r.exactCenterY(), 0);
    }

    /**
     * A finger put down at (x1,y1) of the view's window, held still holdMs, moved in small steps to (x2,y2) and lifted,
     * given to the window as a phone's touch screen does. The same point twice is a tap.
     */
    private void touch(View v, String what, float x1, float y1, float x2, float y2, long holdMs) {
        // Equal start and end points make a tap. If a dialog is the top window and the view lies
        // in another window, only ACTION_OUTSIDE goes to the dialog. Otherwise DOWN is followed by
        // a hold, then MOVEs and UP, all sent to the view's root window.
        boolean tap = x1 == x2 && y1 == y2;
        System.out.println("[phone] " + (tap ? "tap " + what + " at " : "drag " + what + " from ") + Math.round(x1) + "," + Math.round(y1)
                + (tap ? "" : " to " + Math.round(x2) + "," + Math.round(y2)) + (holdMs > 0 ? " after holding " + holdMs + " ms" : "")
                + (v.isEnabled() ? "" : " (it is disabled)"));
        long t = SystemClock.uptimeMillis();
        List<View> w = windows();
        View topWindow = w.get(w.size() - 1);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && d.getWindow().getDecorView() == topWindow && v.getRootView() != topWindow) {
                // a dialog is modal: a touch beside it goes to the dialog, not to the screen under it
                System.out.println("[phone] a dialog lies over " + what + ": the touch lands outside the dialog");
                topWindow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, x1, y1, 0));
                return;
            }
        }
        finger(v.getRootView(), t, MotionEvent.ACTION_DOWN, x1, y1);
        // The hold advances the looper clock by at least 60 ms for a tap and 16 ms for a drag, so
        // timers posted on DOWN, such as long-press checks, fire when the hold is long enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(holdMs, tap ? 60 : 16)));
        // One move per 8 px of distance, at least one: a 100 px drag makes 12 moves of about 8.3
        // px each.
        int steps = tap ? 0 : Math.max(1, (int) (Math.hypot(x2 - x1, y2 - y1) / 8));   // a move event every 8 px, 16 ms apart
        for (int i = 1; i <= steps; i++) {
            finger(v.getRootView(), t, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        finger(v.getRootView(), t, MotionEvent.ACTION_UP, x2, y2);
    }

    private static void finger(View root, long downTime, int action, float x, float y) {
        // Every event shares the DOWN time but takes the current uptime as its event time, and is
        // marked as coming from a touchscreen.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(e);
    }

    /** Types at the cursor of a text field, as the keyboard does. */
    private void type(View v, String text) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Editable)) throw new IllegalStateException("not a text field: " + v);
        v.requestFocus();
        Editable e = (Editable) ((TextView) v).getText();
        // The typed text replaces the selection, or is inserted at the end when there is none:
        // with "ab" and the cursor at 1, typing "X" gives "aXb".
        int a = Selection.getSelectionStart(e), b = Selection.getSelectionEnd(e);
        if (a < 0 || b < 0) a = b = e.length();
        e.replace(Math.min(a, b), Math.max(a, b), text);
    }

    /** The back key goes to the top window (the activity, or a dialog or popup over it); another app's screen closes. */
    private void back() {
        Screen t = top();
        // Another app's screen is closed with RESULT_CANCELED; otherwise a down and an up of
        // KEYCODE_BACK go to the top window.
        if (t.outside != null) {
            close(t, Activity.RESULT_CANCELED, null);
            return;
        }
        List<View> w = windows();
        long now = SystemClock.uptimeMillis();
        w.get(w.size() - 1).dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        w.get(w.size() - 1).dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /** Real time passes: background threads run, and the main looper's clock follows in small slices. */
    private void waitFor(long ms) throws Exception {
        // Sleeps in slices of at most 20 ms of real time, moves the looper clock forward by the
        // real time that passed, and settles after each slice, so screens started during the wait
        // are handled.
        long end = System.currentTimeMillis() + ms, last = System.currentTimeMillis();
        while (last < end) {
            Thread.sleep(Math.min(20, end - last));
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            settle();
        }
    }

    // ---- what the screen shows ----

    private void layOut(View root) {
        // A root that already has a width and requests no layout is left as it is.
        if (root.getWidth() > 0 && !root.isLayoutRequested()) return;
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        // Missing layout params give -1, which equals MATCH_PARENT, so such a root fills the
        // screen.
        root.measure(spec(lp == null ? -1 : lp.width, dm.widthPixels), spec(lp == null ? -1 : lp.height, dm.heightPixels));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private static int spec(int size, int screen) {
        // MATCH_PARENT measures exactly at screen size, WRAP_CONTENT at most screen size, and a
        // fixed size exactly at that size.
        return size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY)
                : size == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    private void report(int n, String step) throws Exception {
        Screen t = top();
        if (t == null) {
            System.out.println("screen: none (the app has closed)");
        } else if (t.outside != null) {
            // For another app's screen, report prints the steps that can answer it instead of
            // drawing it.
            System.out.println("screen: another app's, for " + t.outside.getAction() + (isPick(t.outside) ? ": waiting for pick:FILES or back"
                    : isPermissionDialog(t.outside) ? ": the permission dialog for "
                    + Arrays.toString(t.outside.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + ": allow, deny or back"
                    : android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(t.outside.getAction())
                    ? ": the switch to install unknown apps: allow, deny or back"
                    : ": back returns"));
        } else {
            Map<View, String> names = windowNames(t.act);
            List<View> w = windows();
            for (View root : w) {
                System.out.println(root == w.get(0) ? "screen: " + t.act.getClass().getName()
                        : "  over it: " + names.getOrDefault(root, "window " + ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle()));
                texts(root, root == w.get(0) ? "  " : "    ");
            }
            // Characters outside letters, digits and "_.=-" become "_", so step 3 "click:btn_ok"
            // writes "03-click_btn_ok.png".
            draw(w, new File(runDir, String.format("%02d-%s.png", n, step.replaceAll("[^A-Za-z0-9_.=-]+", "_"))));
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (Toast toast : shown.subList(Math.min(toasts, shown.size()), shown.size())) {
            // The toast text is read from a field of the toast's shadow.
            System.out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        toasts = shown.size();
        Map<String, String> now = snapshot();
        for (String path : now.keySet()) {
            // A file is reported when it changed since the previous report and also differs from
            // the start, so a file restored to its start state is not reported.
            if (!now.get(path).equals(seen.get(path)) && !now.get(path).equals(atStart.get(path))) {
                System.out.println("  wrote " + shortName(path) + " (" + new File(path).length() + " bytes)");
            }
        }
        seen = now;
    }

    /** Names the dialog windows: the dialog's class, and the DialogFragment that shows it. */
    private static Map<View, String> windowNames(Activity act) {
        Map<View, String> names = new HashMap<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) names.put(d.getWindow().getDecorView(), "dialog " + d.getClass().getName());
        }
        // DialogFragment entries are put after the plain dialog entries and so replace the name
        // for the same decor view.
        if (act instanceof FragmentActivity) dialogFragments(((FragmentActivity) act).getSupportFragmentManager(), names);
        return names;
    }

    private static void dialogFragments(FragmentManager fm, Map<View, String> names) {
        for (Fragment f : fm.getFragments()) {
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (d != null && d.getWindow() != null) {
                names.put(d.getWindow().getDecorView(), "DialogFragment " + f.getClass().getName() + " (" + d.getClass().getName() + ")");
            }
            // Child fragment managers are searched only for added fragments.
            if (f.isAdded()) dialogFragments(f.getChildFragmentManager(), names);
        }
    }

    /** Prints the shown texts ("text" #id), text fields, and clickable views with an id ([#id]). */
    private void texts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean onScreen = v.getGlobalVisibleRect(new Rect());
        String id = "";
        try {
            // Ids without a resource entry throw NotFoundException and leave the id empty.
            if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException ignored) {
        }
        if (onScreen && v instanceof TextView) {
            TextView tv = (TextView) v;
            String s = tv.getText().toString().replace('\n', ' ').trim();
            // A TextView with text is printed with its text, an empty EditText with its hint, and
            // a clickable view with an id as [#id]; children are walked even when their parent is
            // not on screen.
            if (!s.isEmpty()) System.out.println(indent + (v instanceof EditText ? "field " : "") + "\"" + s + "\"" + id);
            else if (v instanceof EditText) System.out.println(indent + "field (hint \"" + tv.getHint() + "\")" + id);
        } else if (onScreen && v.isClickable() && !id.isEmpty()) {
            System.out.println(indent + "[" + id.trim() + "]");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent);
    }

    /** Draws the windows as the screen shows them: the activity, then each dialog or popup at its place, dimmed behind. */
    private void draw(List<View> w, File png) throws Exception {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        Rect screen = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bm = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.BLACK);
        for (View root : w) {
            Rect frame = new Rect(screen);
            // Windows after the first are dimmed behind when FLAG_DIM_BEHIND is set (a dimAmount
            // of 0.6 gives alpha 153) and placed by their gravity and x/y offsets at their
            // laid-out size.
            if (root != w.get(0) && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), screen, lp.x, lp.y, frame);
            }
            c.save();
            c.translate(frame.left, frame.top);
            root.draw(c);
            c.restore();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png);
    }

    // ---- the files the app wrote ----

    private Map<String, String> snapshot() throws Exception {
        // Files are keyed by canonical path, sorted by TreeMap, so a file reachable under two
        // roots is counted once; roots that are null or not directories are skipped.
        Map<String, String> files = new TreeMap<>();
        for (File root : new File[] {app.getDataDir(), app.getCacheDir(), app.getExternalCacheDir(), app.getExternalFilesDir(null),
                Environment.getExternalStorageDirectory()}) {
            if (root == null || !root.isDirectory()) continue;
            try (Stream<java.nio.file.Path> s = Files.walk(root.toPath())) {
                for (File f : (Iterable<File>) s.map(java.nio.file.Path::toFile)::iterator) if (f.isFile()) files.put(f.getCanonicalPath(), key(f));
            }
        }
        return files;
    }

    private static String key(File f) {
        // A file counts as changed when its size or its modification time differs.
        return f.length() + "@" + f.lastModified();
    }

    private String shortName(String path) throws Exception {
        String data = app.getDataDir().getCanonicalPath(), sd = Environment.getExternalStorageDirectory().getCanonicalPath();
        // The data and external storage prefixes are shown as <data> and <sdcard>; any other path
        // is left as it is.
        return path.startsWith(data + "/") ? "<data>" + path.substring(data.length())
                : path.startsWith(sd + "/") ? "<sdcard>" + path.substring(sd.length()) : path;
    }
}
