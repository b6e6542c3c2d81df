/*
 * Robolectric tests that drive the puzzle app's user flows end to end against a stub HTTP server:
 * the launcher splash and its guide, the offline retry dialog, Home and its three tabs, update
 * prompts, cache clearing, teen mode, feedback, rating and the back-press detainment screen. The
 * class-wide server and its temp store directory are shared by every test, so `tearDown` restores
 * the server's app-info file, removes stored feedback and resets static singletons after each one.
 * Asynchronous work is awaited with `until`, which advances the main looper's clock in step with
 * real time.
 */
package com.brivaza.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.brivaza.base.manager.ActivityLifecycleManager;
import com.brivaza.base.utils.FileUtils;
import com.brivaza.downloader.DownloadManager;
import com.brivaza.imageeditor.utils.TeenUtils;
import com.brivaza.puzzle.dialogs.CommentDialog;
import com.brivaza.puzzle.dialogs.GuideDialog;
import com.brivaza.puzzle.dialogs.UpdateDialog;
import com.brivaza.puzzle.services.ClearCacheService;
import com.brivaza.puzzle.ui.activities.DetainmentActivity;
import com.brivaza.puzzle.ui.activities.FeedbackActivity;
import com.brivaza.puzzle.ui.activities.HomeActivity;
import com.brivaza.puzzle.ui.activities.SettingActivity;
import com.brivaza.puzzle.ui.activities.SplashActivity;
import com.brivaza.puzzle.utils.SaveUtils;
import com.brivaza.server.StubServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The start, Home and its tabs, update, cache, teen mode, rating, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class StartJobsTest {
    private static StubServer server;
    private static Path store;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server store is a fresh temp directory whose path is published as a system property
        // before the server starts, so the tests and the server use the same folder.
        store = Files.createTempDirectory("start-store");
        System.setProperty("puzzle.server.store", store.toString());
        // The server URL is published only after `start` returns, and the app code under test
        // reads the `puzzle.server` property.
        server = StubServer.start(0);
        System.setProperty("puzzle.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Both properties are cleared so later test classes in the same JVM don't see this
        // server's URL or store.
        server.stop();
        System.clearProperty("puzzle.server");
        System.clearProperty("puzzle.server.store");
    }

    @After
    public void tearDown() throws Exception {
        // the next test gets the shipped version back
        Files.copy(Path.of("stubs/server/data/app-info.json"), store.resolve("app-info.json"), StandardCopyOption.REPLACE_EXISTING);
        // Removing the stored feedback makes the feedback test's check that a refused submission
        // wrote nothing independent of test order.
        Files.deleteIfExists(store.resolve("feedback.json"));
        // Glide keeps static state across tests, and each test here gets a new Application, so it
        // is torn down.
        Glide.tearDown();
        // each test is a new process: the downloader's singleton must not keep an earlier test's context
        ReflectionHelpers.setStaticField(DownloadManager.class, "manager", null);
    }

    // ---- jobs ----

    @Test
    public void launcherGuideAgreeReachesHomeWithThreeTabs() {
        Activity splash = launch();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog && guide.isShowing());
        // Accepting the guide must persist `read_protocol`, which other tests set directly to skip
        // the guide.
        guide.findViewById(R.id.tv_dialog_guide_submit).performClick();
        assertTrue(SaveUtils.getBoolean("read_protocol", false));
        // network check, AuditManager.load, then the splash ad closes the splash and opens Home
        assertTrue(until(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNotNull(SaveUtils.getString("key_audit_manager", null));

        // Home is built from the very intent the splash started, so extras the splash put in it
        // reach Home.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_activity_home);
        ViewPager pager = home.findViewById(R.id.vp_activity_home);
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, pager.getAdapter().getCount());
        // Tab and pager selection are checked in both directions, so they must stay linked each
        // way.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        // the start-up config calls save their preferences
        assertTrue(until(() -> SaveUtils.getInt("thumbup_switch", 0) == 1
                && SaveUtils.getString("SHARE_ADDRESS", "").contains("address")
                && SaveUtils.getString("user_group_info", "").contains("groupKey"), 10000));
    }

    @Test
    public void launcherGuideQuitFinishes() {
        Activity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_guide_quit).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SaveUtils.getBoolean("read_protocol", false));
    }

    @Test
    public void noNetworkAsksRetryOrCancel() {
        SaveUtils.putBoolean("read_protocol", true);
        // Robolectric's shadow connectivity manager lets the active network be set to `null`,
        // which the splash reads as offline; the original wifi info is kept so it can be restored.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // retry, still offline: asked again
        // The retry click posts its work to the main looper, so idling runs it before the new
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A retry while still offline must show a new dialog, not reuse the old one, and the
        // splash must stay open.
        assertTrue(again != dialog && again.isShowing() && !splash.isFinishing());
        shadowOf(cm).setActiveNetworkInfo(wifi);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();    // retry online: on to Home
        assertTrue(until(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));

        shadowOf(cm).setActiveNetworkInfo(null);
        // The second launch starts offline again to check the negative button, which must finish
        // the splash.
        Activity second = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }

    @Test
    public void backAfterAMinuteAwayShowsSplashWithoutHome() {
        ActivityController<HomeActivity> c = homeController();
        // Only pause and stop are driven; the lifecycle manager must record when the app went to
        // the background.
        c.pause().stop();                           // the app goes to the background...
        // The manager is found among the Application's registered lifecycle callbacks through
        // reflection. Its `backgroundRecorder` timestamp is moved 61 s into the past, so the
        // return counts as more than a minute away.
        for (Object cb : (java.util.List<?>) ReflectionHelpers.getField(app(), "mActivityLifecycleCallbacks")) {
            if (cb instanceof ActivityLifecycleManager) {   // ...61 s ago
                ReflectionHelpers.setField(cb, "backgroundRecorder", System.currentTimeMillis() - 61_000);
            }
        }
        // On restart the manager must start `SplashActivity` again, and that splash must finish by
        // itself without opening Home.
        c.restart().resume();
        Intent again = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, again).setup().get();
        assertTrue(until(splash::isFinishing, 15000));
        assertNull(shadowOf(app()).getNextStartedActivity());   // Home is not opened again
    }

    @Test
    public void newerVersionShowsUpdateDialogAndInstallsThroughFileProvider() throws Exception {
        // Version code 2 with since-code 1 gives an update that is not forced; the cancel-path
        // test uses 3 and 2 to make it forced.
        serverVersion(2, 1);
        HomeActivity home = home();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("v1.1.0", ((TextView) update.findViewById(R.id.tv_dialog_update_version)).getText().toString());
        // Without permission to request package installs the confirm click would not reach the
        // install intent this test expects.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        update.findViewById(R.id.bt_dialog_update_confirm).performClick();
        // Confirm downloads the APK from the stub server before starting the install intent, so
        // the wait covers the download.
        assertTrue(until(() -> shadowOf(app()).peekNextStartedActivity() != null, 10000));
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI must come from the app's FileProvider authority, and reading it back
        // through the content resolver proves the downloaded file is non-empty.
        assertEquals("com.brivaza.puzzle.fileprovider", install.getData().getAuthority());
        try (java.io.InputStream in = app().getContentResolver().openInputStream(install.getData())) {
            assertTrue(in.readAllBytes().length > 0);
        }
        assertFalse(home.isFinishing());
    }

    @Test
    public void forcedUpdateCancelClosesHome() throws Exception {
        serverVersion(3, 2);
        HomeActivity home = home();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000));
        Dialog update = ShadowDialog.getLatestDialog();
        // A forced dialog must stay showing after back; only its cancel button closes it, and that
        // also finishes Home.
        update.onBackPressed();                     // a forced update can't be dismissed with back
        assertTrue(update.isShowing());
        update.findViewById(R.id.bt_dialog_update_cancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() {
        home();
        // `until` with a condition that never holds is a fixed 1.5 s wait, so any update reply has
        // time to arrive before the absence of an update dialog is checked.
        until(() -> false, 1500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void teenPasswordIsSetThenAskedFor() {
        // The switch is clicked as a plain view, and the password dialog it opens is reached
        // through the `pswDialog` helpers.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView sw = settings.findViewById(R.id.switch_activity_teenager);
        sw.performClick();
        assertEquals("请设置密码", pswTitle(settings));
        // A 2-digit password is refused with a toast; 4 digits are accepted and stored under
        // `teen_psw`.
        answerPsw(settings, "12");
        assertEquals("密码不得小于4位数", ShadowToast.getTextOfLatestToast());
        answerPsw(settings, "1234");
        assertTrue(TeenUtils.Companion.getTeenModel());
        assertEquals("1234", SaveUtils.getString("teen_psw", ""));

        sw.performClick();                          // turning it off asks for the password
        assertEquals("请验证密码", pswTitle(settings));
        // A wrong password must leave teen mode on and the switch still checked.
        answerPsw(settings, "9999");
        assertEquals("密码验证失败", ShadowToast.getTextOfLatestToast());
        assertTrue(TeenUtils.Companion.getTeenModel());
        assertTrue(((android.widget.CompoundButton) sw).isChecked());
        sw.performClick();
        answerPsw(settings, "1234");
        assertFalse(TeenUtils.Companion.getTeenModel());
    }

    @Test
    public void teenCurfewDialogOnHomeAtNight() {
        TimeZone before = TimeZone.getDefault();
        try {
            // Picks a fixed-offset zone where the local hour is 23. For example, at 03 UTC, 23 - 3
            // = 20 > 14, so the offset is -4 and the zone is GMT-04:00. At 10 UTC it is +13. The
            // results range from -9 to +14.
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            int offset = 23 - utcHour > 14 ? 23 - utcHour - 24 : 23 - utcHour;   // a zone where it is 23:xx now
            // The format `%+03d` pads with a zero and keeps the sign, giving names such as
            // GMT-04:00 or GMT+13:00.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
            TeenUtils.Companion.setTeenModel(true);
            HomeActivity home = home();
            // Home adds the curfew dialog fragment through a transaction, which is only committed
            // after the looper idles.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment curfew = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("teen_model_dialog");
            assertNotNull(curfew);
            assertTrue(curfew.getDialog().isShowing());
        } finally {
            // The default time zone is JVM-wide, so it is restored even if an assertion fails.
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void feedbackEmptyRefusedGoodOneStored() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with an empty description is refused before the phone number is checked.
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edit_feedback_descript)).setText("Tabs work");
        ((EditText) feedback.findViewById(R.id.edit_feedback_phone)).setText("1380000");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("电话格式有误", ShadowToast.getTextOfLatestToast());
        until(() -> false, 500);
        assertFalse(Files.exists(store.resolve("feedback.json")));
        ((EditText) feedback.findViewById(R.id.edit_feedback_phone)).setText("13800000000");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        // A valid 11-digit number is sent to the stub server. The server must write
        // `feedback.json` to the store with both fields.
        assertTrue(until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        String stored = new String(Files.readAllBytes(store.resolve("feedback.json")), StandardCharsets.UTF_8);
        assertTrue(stored.contains("Tabs work") && stored.contains("13800000000"));
    }

    @Test
    public void cacheFolderWithFilesIsClearedOnHomeResume() throws Exception {
        // Files, including some in a nested folder, are written into the app's cache folder so
        // that Home has something to clear.
        File cache = new File(FileUtils.getFilePath(app(), "cache"));
        Files.write(new File(cache, "strip.jpg").toPath(), new byte[] {1, 2, 3});
        new File(cache, "sub").mkdirs();
        Files.write(new File(cache, "sub/b.jpg").toPath(), new byte[] {4});
        home();
        // Home must start `ClearCacheService` when it resumes with files in the cache folder.
        // Robolectric only records a started service, so the test builds the service and calls
        // `onStartCommand` itself.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(ClearCacheService.class.getName(), started.getComponent().getClassName());
        ClearCacheService service = Robolectric.buildService(ClearCacheService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        // Waits for the service to stop itself, after which the cache folder must have no entries
        // at all, nested folder included.
        assertTrue(until(() -> shadowOf(service).isStoppedBySelf(), 5000));
        assertEquals(0, cache.list().length);
    }

    @Test
    public void emptyCacheFolderStartsNoService() {
        home();
        // With an empty cache folder Home must start no service.
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void backOnHomeGoesToTabZeroThenDetainment() {
        HomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.vp_activity_home);
        pager.setCurrentItem(2);
        // The first back press on a tab other than 0 only moves the pager to tab 0 and starts
        // nothing.
        home.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertNull(shadowOf(home).peekNextStartedActivity());
        home.onBackPressed();
        // The second back press opens the detainment screen for a result. A canceled result keeps
        // Home open and `RESULT_OK` finishes it.
        Intent detain = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(DetainmentActivity.class.getName(), detain.getComponent().getClassName());
        shadowOf(home).receiveResult(detain, Activity.RESULT_CANCELED, null);
        assertFalse(home.isFinishing());
        shadowOf(home).receiveResult(detain, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingAskedOnRestartUntilIgnored() {
        SaveUtils.putInt("thumbup_switch", 1);
        ActivityController<HomeActivity> c = homeController();
        // The rating dialog is shown on restart only when `thumbup_switch` is 1.
        c.pause().stop().restart().resume();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CommentDialog && ask.isShowing());
        // Cancel stores the ignore strategy under `silent_strategy`.
        ask.findViewById(R.id.tv_dialog_comment_cancel).performClick();
        assertEquals(CommentDialog.STRATEGY_IGNORE, SaveUtils.getInt("silent_strategy", 0));
        c.pause().stop().restart().resume();
        // The latest dialog is still the same instance, so no new rating dialog was shown on the
        // second restart.
        assertTrue(ShadowDialog.getLatestDialog() == ask);   // ignored less than a day ago: not asked again
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher's intent, as the phone starts the app. */
    private Activity launch() {
        // Uses the package manager's launch intent so the splash starts the way the launcher would
        // start it.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private ActivityController<HomeActivity> homeController() {
        // Sets the guide as accepted and starts the SDKs directly, as the splash would after the
        // guide is accepted, so Home can be built without going through the splash.
        SaveUtils.putBoolean("read_protocol", true);
        com.brivaza.puzzle.base.BaseApplication.app.initSdk();
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    private HomeActivity home() {
        return homeController().get();
    }

    private static void serverVersion(int versionCode, int sinceCode) throws Exception {
        // Overwrites the server's app-info file with the given version and since-version codes.
        // `tearDown` copies the shipped file back afterwards.
        Files.writeString(store.resolve("app-info.json"), "{\"versionCode\":" + versionCode + ",\"sincevsCode\":" + sinceCode
                + ",\"versionName\":\"1.1.0\",\"updateContent\":\"newer\",\"downloadUrl\":\"{base}/files/update/puzzle-update.apk\"}");
    }

    private static Dialog pswDialog(FragmentActivity a) {
        // Idles first so that a pending fragment transaction showing the password dialog under the
        // `updateTeenModel` tag is committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("updateTeenModel")).getDialog();
    }

    private static String pswTitle(FragmentActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) pswDialog(a).findViewById(R.id.tv_dialog_psw_title)).getText().toString();
    }

    private static void answerPsw(FragmentActivity a, String psw) {
        Dialog d = pswDialog(a);
        ((EditText) d.findViewById(R.id.edit_dialog_psw)).setText(psw);
        // The confirm click may post follow-up work such as the toast or a switch update, so the
        // looper is idled before the caller asserts.
        d.findViewById(R.id.tv_dialog_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run with real time (network replies, the ad's timers) until the condition holds. */
    private static boolean until(BooleanSupplier done, long ms) {
        // The deadline is in real milliseconds, while each pass moves the looper clock 50 ms and
        // sleeps 20 ms. Posted delays therefore run ahead of wall time, which lets background
        // replies arrive.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the deadline, so a result that arrives during
        // the last sleep still counts.
        return done.getAsBoolean();
    }
}
