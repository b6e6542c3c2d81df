/*
 * Starts app screens one at a time through their intents and checks what each shows, writes,
 * returns or reports back, running in Robolectric with native graphics so real bitmaps are drawn
 * and decoded. The helpers make striped JPEG inputs, start an activity and idle the main looper,
 * click with an idle afterwards, and lay out a RecyclerView so its item views exist. bigJumps
 * tells striped pixels from mosaic by counting sharp red-channel changes along a row. Three things
 * are shared between the app and the tests: BaseApplication's data slot under
 * "com/brivaza/puzzle", the optional stub server, and the puzzle.server system property. tearDown
 * resets all three, together with Glide, after every test.
 */
package com.brivaza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.base.ui.activity.FragmentContainerActivity;
import com.brivaza.base.ui.activity.InstallWxApkActivity;
import com.brivaza.base.ui.activity.WebViewActivity;
import com.brivaza.base.ui.dialogs.ConfirmDialog;
import com.brivaza.base.ui.dialogs.InputDialog;
import com.brivaza.base.ui.dialogs.ProgressDialog;
import com.brivaza.base.ui.dialogs.SelectListDialog;
import com.brivaza.base.ui.fragments.CommentFragment;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.ui.activities.MainActivity;
import com.brivaza.puzzle.ui.activities.MosaicActivity;
import com.brivaza.puzzle.ui.activities.PreviewActivity;
import com.brivaza.puzzle.ui.activities.StickerActivity;
import com.brivaza.puzzle.ui.activities.TestActivity;
import com.brivaza.puzzle.ui.fragments.MineFragment;
import com.brivaza.puzzle.utils.CacheUtils;
import com.brivaza.server.StubServer;
import com.bumptech.glide.Glide;
import com.xinlan.imageeditlibrary.dragon.TextStickerOptionBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** The screens nothing starts, the base screens and the base dialogs, each started by its intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseScreensJobsTest {
    /**
     * MIME type of an Android package archive; it is used both to route the view intent to
     * InstallWxApkActivity and to check the type of the installer intent that the activity starts.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the sticker test, so tearDown has to check for null before stopping it.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // Tears down Glide's singleton so that image loads and caches from one test do not carry
        // into the next.
        Glide.tearDown();
        if (server != null) server.stop();
        // Clearing the property means later tests see no server URL, and clearing the data slot
        // means no later activity reads a stale PuzzleBean.
        System.clearProperty("puzzle.server");
        BaseApplication.putData("com/brivaza/puzzle", null);
    }

    // ---- helpers ----

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 20 ms sleep, about 10 s in all, and idles the main looper
        // each round so callbacks posted by background work get to run before the condition is
        // checked again.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle, then the check; if the condition is still false, the test fails with
        // "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A width x height JPEG of 1-px black and white columns. */
    private File stripes(String name, int width, int height) throws Exception {
        // Even columns are black and odd columns white, so every pair of neighbouring pixels
        // differs by 255 in red before JPEG compression; at quality 100 the mosaic test relies on
        // most of these edges surviving.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) b.setPixel(x, y, x % 2 == 0 ? Color.BLACK : Color.WHITE);
        }
        // Written under the app's external files dir "in", a real path that the activities can
        // decode.
        File f = new File(app.getExternalFilesDir("in"), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible; the
        // idle afterwards runs whatever it posted during those calls.
        T act = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    /**
     * PreviewActivity is only a FragmentActivity here, used to host the dialogs under test.
     */
    private PreviewActivity host() {
        return start(PreviewActivity.class, new Intent(app, PreviewActivity.class));
    }

    private static View click(View v) {
        // performClick returns true only when a click listener ran, so clicking a view with no
        // listener fails the test right here.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    private static View item(RecyclerView rv, int position) {
        // The RecyclerView is measured exactly at 480 x 800 and laid out by hand so its view
        // holders are bound; findViewHolderForAdapterPosition returns null for a position that was
        // not laid out, and that would throw on itemView.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the x in (x0, x1) on row y whose red differs from the pixel to its left by more than
     * 100. From 80 to 120 there are 39 neighbour pairs: clean stripes give up to 39, and a row of
     * flat mosaic cells gives 0.
     */
    private static int bigJumps(Bitmap b, int y, int x0, int x1) {
        int n = 0;
        for (int x = x0 + 1; x < x1; x++) {
            if (Math.abs(Color.red(b.getPixel(x, y)) - Color.red(b.getPixel(x - 1, y))) > 100) n++;
        }
        return n;
    }

    // ---- screens nothing starts ----

    @Test
    public void mainActivityListsThePathsOfItsIntent() throws Exception {
        // Two inputs, one landscape (40 x 30) and one portrait (30 x 40), passed in the "path"
        // string-list extra.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(
                stripes("a.jpg", 40, 30).getPath(), stripes("b.jpg", 30, 40).getPath()));
        MainActivity act = start(MainActivity.class, new Intent(app, MainActivity.class).putStringArrayListExtra("path", paths));
        RecyclerView rv = act.findViewById(R.id.recycler_activity_main);
        assertEquals(2, rv.getAdapter().getItemCount());
        ImageView first = item(rv, 0).findViewById(R.id.img_item_vertical_preview);
        // The thumbnail is loaded asynchronously, so the test waits for a drawable instead of
        // checking it at once.
        waitUntil(() -> first.getDrawable() != null);
    }

    @Test
    public void previewActivityShowsItsLayout() {
        PreviewActivity act = host();
        // A finishing activity here would mean it rejected its empty intent.
        assertFalse(act.isFinishing());
        assertNotNull(act.findViewById(android.R.id.content));
    }

    @Test
    public void mosaicActivityPaintsMosaicAndSavesIt() throws Exception {
        File in = stripes("m.jpg", 200, 200);
        PuzzleBean bean = new PuzzleBean();
        bean.setImagePath(in.getPath());
        // MosaicActivity reads its input bean from the data slot when it starts, so the bean must
        // be put there first.
        BaseApplication.putData("com/brivaza/puzzle", bean);
        MosaicActivity act = start(MosaicActivity.class, new Intent(app, MosaicActivity.class));
        // Waits until the activity has filled mCacheList before any touch is sent.
        waitUntil(() -> ReflectionHelpers.getField(act, "mCacheList") != null);
        View draw = act.findViewById(R.id.draw_activity_mosaic);
        RectF image = ReflectionHelpers.getField(draw, "mImageRect");   // where the view shows the image
        // Each event of the stroke runs along the vertical middle of the shown image, which maps
        // to pixel row 100 of the 200-pixel input.
        float y = image.centerY();
        long t = SystemClock.uptimeMillis();
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, image.left + 1, y, 0));
        // MOVE events every 5 view pixels from the left edge to the right edge; every event reuses
        // time t for both its down time and its event time.
        for (float x = image.left; x < image.right; x += 5) {
            draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, image.right - 1, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the stroke, the back control of the mosaic screen is selected.
        assertTrue(act.findViewById(R.id.img_activity_mosaic_back).isSelected());

        // Saving finishes the activity with RESULT_OK and a toast, and points the bean at a new
        // file; the checks below show the input file path is left alone.
        click(act.findViewById(R.id.tv_activity_mosaic_save));
        waitUntil(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(in.getPath().equals(bean.getImagePath()));
        Bitmap out = BitmapFactory.decodeFile(bean.getImagePath());
        assertEquals(200, out.getWidth());
        // The saved image keeps the 200 x 200 size of its input, and its height is written back
        // into the bean.
        assertEquals(200, bean.getBitmapHeight());
        // Row 5 lies above the stroke and keeps more than 30 of its 39 possible edges between x 80
        // and 120, while row 100 under the stroke has none.
        assertTrue("the untouched top keeps its stripes", bigJumps(out, 5, 80, 120) > 30);
        assertEquals("the stroke across the middle is mosaic", 0, bigJumps(out, 100, 80, 120));
    }

    @Test
    public void stickerActivityTextAndTabsWriteTheOptions() throws Exception {
        // Port 0 lets the stub server take any free port; its URL is then passed to the app
        // through the puzzle.server property.
        server = StubServer.start(0);   // the font tab asks the backend for its font list
        System.setProperty("puzzle.server", server.url());
        PuzzleBean bean = new PuzzleBean();
        bean.setImagePath(stripes("s.jpg", 60, 60).getPath());
        BaseApplication.putData("com/brivaza/puzzle", bean);
        StickerActivity act = start(StickerActivity.class, new Intent(app, StickerActivity.class));
        // StickerActivity takes the bean out of the slot when it starts, leaving null behind.
        assertNull(BaseApplication.getData("com/brivaza/puzzle"));
        View preview = act.findViewById(R.id.preview_activity_sticker);
        // The preview's option bean is read by reflection; the UI changes this same object, so the
        // assertions below see each edit.
        TextStickerOptionBean options = ReflectionHelpers.getField(preview, "mTextStickerOptionBean");

        ((EditText) act.findViewById(R.id.edit_activity_sticker)).setText("Hello");
        // Setting text on the field alone makes the preview visible and copies the text into the
        // option bean.
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals("Hello", options.getContent());

        RecyclerView colors = act.findViewById(R.id.recycler_text_color);
        // The fourth colour swatch (position 3) sets the text colour to this ARGB value.
        click(item(colors, 3));
        assertEquals(0xffeb1d21, options.getTextColor());

        ((com.google.android.material.tabs.TabLayout) act.findViewById(R.id.tab_activity_sticker)).getTabAt(2).select();
        // Selecting a tab switches the ViewPager only after the looper runs, so the page index is
        // checked after an idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) act.findViewById(R.id.vp_activity_sticker)).getCurrentItem());
        RecyclerView fonts = act.findViewById(R.id.recycler_text_font);
        // The click goes to the inner typeface row of the first font item; position 0 gives the
        // typeface whose fileName is checked below.
        click(item(fonts, 0).findViewById(R.id.rl_item_text_sticker_typeface));
        assertEquals("默认", options.getTextTypeface().fileName);
    }

    @Test
    public void testActivityWritesTheJpegThroughNativeJpeg() throws Exception {
        TestActivity act = start(TestActivity.class, new Intent(app, TestActivity.class));
        // The drawable decoded here is the reference strip; the button's JPEG is expected to be
        // exactly twice as tall as it.
        Bitmap strip = BitmapFactory.decodeResource(act.getResources(), R.drawable.crop_normal);
        click(act.findViewById(R.id.btnTest));
        // btnTest writes "11.jpg" into the puzzle cache.
        File jpeg = new File(CacheUtils.getPuzzleCache(act), "11.jpg");
        Bitmap out = BitmapFactory.decodeFile(jpeg.getPath());
        assertEquals(strip.getWidth(), out.getWidth());
        assertEquals(strip.getHeight() * 2, out.getHeight());
        // Compares the centre of the strip with the same x halfway down the lower half of the
        // output; for a 40 x 20 strip that is (20, 10) against (20, 30) in a 40 x 40 JPEG. A
        // tolerance of 8 in red and blue allows for JPEG loss.
        int c = strip.getPixel(strip.getWidth() / 2, strip.getHeight() / 2);
        int d = out.getPixel(strip.getWidth() / 2, strip.getHeight() * 3 / 2);
        assertTrue(Math.abs(Color.red(c) - Color.red(d)) < 8 && Math.abs(Color.blue(c) - Color.blue(d)) < 8);
        assertNotNull(((ImageView) act.findViewById(R.id.imageView)).getDrawable());
    }

    // ---- base screens ----

    @Test
    public void webViewActivityLoadsTheUrlOfItsActionAndScheme() {
        String url = "https://example.org/help";
        // setPackage keeps resolution inside the app, so the assertion checks the manifest filter
        // for URL_ACTION; the page to load travels in the "url" extra.
        Intent byAction = new Intent(WebViewActivity.URL_ACTION).setPackage(app.getPackageName()).putExtra("url", url);
        assertEquals(WebViewActivity.class.getName(),
                app.getPackageManager().resolveActivity(byAction, 0).activityInfo.name);
        WebViewActivity act = start(WebViewActivity.class, byAction);
        // The shadow of the WebView records the last URL it was asked to load.
        assertEquals(url, shadowOf((WebView) act.findViewById(R.id.wbEngine)).getLastLoadedUrl());

        // buildUrl turns the page URL into a ViewURI that the activity's scheme filter matches;
        // the activity is expected to load the original page from it.
        Intent byScheme = new Intent(Intent.ACTION_VIEW, Uri.parse(WebViewActivity.Companion.buildUrl(app, url)))
                .setPackage(app.getPackageName());
        assertEquals(WebViewActivity.class.getName(),
                app.getPackageManager().resolveActivity(byScheme, 0).activityInfo.name);
        act = start(WebViewActivity.class, byScheme);
        assertEquals(url, shadowOf((WebView) act.findViewById(R.id.wbEngine)).getLastLoadedUrl());
        // The close button finishes the activity.
        click(act.findViewById(R.id.ivClose));
        assertTrue(act.isFinishing());
    }

    @Test
    public void fragmentContainerActivityHostsTheNamedFragment() {
        BaseApplication.app.initSdk();   // as after the splash screen's consent
        // open() starts the container through startActivity, which Robolectric only records; the
        // test takes the recorded intent and builds the activity from it.
        FragmentContainerActivity.Companion.open(app, MineFragment.class, null, true, "Mine");
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentContainerActivity act = start(FragmentContainerActivity.class, intent);
        Fragment f = act.getSupportFragmentManager().findFragmentById(R.id.fm_fragment_container);
        assertTrue(f instanceof MineFragment);
        // The last argument of open() becomes the title shown in tvTitle.
        assertEquals("Mine", ((TextView) act.findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(act.isFinishing());

        // a hosted fragment that removes itself closes the activity (CommentFragment without a callback)
        FragmentContainerActivity.Companion.open(app, CommentFragment.class, null, true, null);
        act = start(FragmentContainerActivity.class, shadowOf(app).getNextStartedActivity());
        // The container is already finishing by the time setup returns.
        assertTrue(act.isFinishing());
    }

    /**
     * Builds a file-Uri view intent with the APK type and checks that the manifest routes it to
     * InstallWxApkActivity; WRITE_EXTERNAL_STORAGE is granted before the activity starts.
     */
    private Intent apkIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), APK_TYPE).setPackage(app.getPackageName());
        assertEquals(InstallWxApkActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return intent;
    }

    @Test
    public void installWxApkActivityReadsTheApkAndStartsTheInstaller() throws Exception {
        Properties config = new Properties();
        // Robolectric's test_config.properties names the module's resource APK under
        // android_resource_apk; copying it gives the activity a real package to parse.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File apk = new File(app.getExternalFilesDir("Download"), "app.apk");
        Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        InstallWxApkActivity act = start(InstallWxApkActivity.class, apkIntent(apk));
        TextView pkg = act.findViewById(R.id.tvPackageName);
        // Parsing reports through the view model's LiveData, so the test waits for a value before
        // reading the fields.
        waitUntil(() -> act.getVm().getLd().getValue() != null);
        assertEquals("com.brivaza.puzzle", pkg.getText().toString());
        assertEquals("1.0.0", ((TextView) act.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(app.getString(R.string.app_name), ((TextView) act.findViewById(R.id.tvAppName)).getText().toString());

        // Granting permission to install unknown apps lets the Install tap start the installer
        // intent that is checked next.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        click(act.findViewById(R.id.btnInstall));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(APK_TYPE, install.getType());
        // The installer gets a content Uri from the app's FileProvider, not the file Uri the
        // activity was opened with.
        assertEquals("com.brivaza.puzzle.fileprovider", install.getData().getAuthority());
        File[] inCache = new File(app.getCacheDir(), "apk").listFiles();
        // The cached copy is looked for in cacheDir/apk first, then in externalCacheDir/apk;
        // either way it must be as long as the source APK.
        File cached = inCache != null && inCache.length > 0 ? inCache[0] : new File(app.getExternalCacheDir(), "apk").listFiles()[0];
        assertEquals(apk.length(), cached.length());

        // once a package is installed, AppInstallReceiver clears the cached APK
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.brivaza.puzzle")));
        // Idling delivers the broadcast to the receiver, which deletes the cached copy.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
    }

    @Test
    public void installWxApkActivityShowsTheErrorForAFileThatIsNoApk() throws Exception {
        File apk = new File(app.getExternalFilesDir("Download"), "broken.apk");
        // A file with an .apk name but plain text content, so parsing fails.
        Files.write(apk.toPath(), "not an archive".getBytes());
        InstallWxApkActivity act = start(InstallWxApkActivity.class, apkIntent(apk));
        TextView error = act.findViewById(R.id.tvError);
        waitUntil(() -> act.getVm().getLd().getValue() != null);
        assertEquals("安装包解析失败， 点击返回", error.getText().toString());
        // On a parse error the info container is hidden and only the error text is shown.
        assertEquals(View.GONE, act.findViewById(R.id.containerInfo).getVisibility());
    }

    // ---- base dialogs ----

    @Test
    public void confirmDialogButtonsCallTheirCallbacks() {
        FragmentActivity act = host();
        List<String> calls = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage("Delete?");
        // The callbacks are Kotlin function types, so the Java lambdas return null for Unit; going
        // by the assertions below, the fourth argument decides whether a tap dismisses the dialog
        // (false on the left, true on the right).
        dialog.leftButton("No", true, null, false, () -> { calls.add("left"); return null; });
        dialog.rightButton("Yes", true, null, true, () -> { calls.add("right"); return null; });
        dialog.show(act.getSupportFragmentManager(), "c");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireView();
        assertEquals("Delete?", ((TextView) root.findViewById(R.id.tvMessage)).getText().toString());
        click(root.findViewById(R.id.buttonLeft));
        assertTrue("no auto dismiss on the left button", dialog.isAdded());
        click(root.findViewById(R.id.buttonRight));
        assertEquals(Arrays.asList("left", "right"), calls);
        assertFalse(dialog.isAdded());

        // message() builds and shows a one-button dialog at once; its middle button is hidden and
        // its right button runs the callback, which lands at index 2 after "left" and "right".
        ConfirmDialog message = ConfirmDialog.Companion.message(act.getSupportFragmentManager(), "Saved", "Info",
                () -> { calls.add("ok"); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, message.requireView().findViewById(R.id.buttonMiddle).getVisibility());
        click(message.requireView().findViewById(R.id.buttonRight));
        assertEquals("ok", calls.get(2));
    }

    @Test
    public void inputDialogReturnsTheTypedText() {
        FragmentActivity act = host();
        List<String> got = new ArrayList<>();
        InputDialog dialog = new InputDialog();
        dialog.setHintText("Name");
        // setMaxLine reaches the EditText as its maxLines, as checked below.
        dialog.setMaxLine(3);
        dialog.setOnConfirm(s -> { got.add(s); return null; });
        dialog.setOnCancel(() -> { got.add("cancel"); return null; });
        dialog.show(act.getSupportFragmentManager(), "i");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvCancel).getVisibility());
        assertEquals(3, ((EditText) root.findViewById(R.id.etInput)).getMaxLines());
        ((EditText) root.findViewById(R.id.etInput)).setText("My collage");
        // Done passes the typed text to onConfirm, does not call onCancel, and dismisses the
        // dialog.
        click(root.findViewById(R.id.tvDone));
        assertEquals(Arrays.asList("My collage"), got);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void selectListDialogReturnsTheSelection() {
        FragmentActivity act = host();
        List<String> got = new ArrayList<>();
        // The arguments are the items, the title, the initial index, a label mapper ("B" shows as
        // "size B") and a callback given the index and the item; the test records them joined
        // together, so tapping position 2 records "2C".
        SelectListDialog<String> pick = SelectListDialog.Companion.create(Arrays.asList("A", "B", "C"), "Size", -1,
                s -> "size " + s, (i, s) -> { got.add(i + s); return null; });
        pick.show(act.getSupportFragmentManager(), "s");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = pick.requireView().findViewById(R.id.rvDialogSelectList);
        assertEquals("size B", ((TextView) item(rv, 1).findViewById(R.id.tvSelectItemTitle)).getText().toString());
        click(item(rv, 2));
        assertEquals(Arrays.asList("2C"), got);
        assertFalse(pick.isAdded());

        // with confirm: choosing the initial item again reports nothing, another item is reported on confirm
        SelectListDialog<String> confirm = SelectListDialog.Companion.create(Arrays.asList("A", "B", "C"), null, 0,
                s -> s, (i, s) -> { got.add(i + s); return null; });
        // With confirm on, a tap only marks an item and the dialog stays open; the confirm button
        // then reports the marked item as "1B".
        confirm.setNeedConfirm(true);
        confirm.show(act.getSupportFragmentManager(), "s2");
        shadowOf(Looper.getMainLooper()).idle();
        rv = confirm.requireView().findViewById(R.id.rvDialogSelectList);
        click(item(rv, 1));
        assertTrue(confirm.isAdded());
        click(confirm.requireView().findViewById(R.id.tvDialogSelectListConfirm));
        assertEquals(Arrays.asList("2C", "1B"), got);
    }

    @Test
    public void progressDialogShowsTheProgress() {
        FragmentActivity act = host();
        // The maximum is 200, so setProgress(33) leaves the bar at 33 and shows 33 / 200 as
        // "16.5%".
        ProgressDialog bar = ProgressDialog.Companion.create("Saving", ProgressDialog.STYLE_NORMAL, 200);
        bar.show(act.getSupportFragmentManager(), "p");
        shadowOf(Looper.getMainLooper()).idle();
        bar.setProgress(33);
        View root = bar.requireView();
        assertEquals("Saving", ((TextView) root.findViewById(R.id.tvDialogTitle)).getText().toString());
        assertEquals(33, ((ProgressBar) root.findViewById(R.id.progress1)).getProgress());
        assertEquals("16.5%", ((TextView) root.findViewById(R.id.tvProgress)).getText().toString());

        // Ten cells over a maximum of 100: progress 57 covers 5.7 cells and is shown as "5/10".
        // Both values are set before show(), so the view takes them up when it is created.
        ProgressDialog lattice = ProgressDialog.Companion.create("Cells", ProgressDialog.STYLE_LATTICE, 100);
        lattice.setLattice(10);
        lattice.setProgress(57);
        lattice.show(act.getSupportFragmentManager(), "l");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/10", ((TextView) lattice.requireView().findViewById(R.id.tvLatticeProgress)).getText().toString());
    }

    @Test
    public void commentFragmentOpensTheChosenMarketAndReportsTheReturn() {
        ComponentName market = new ComponentName("com.market.a", "com.market.a.Details");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(market);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(market, filter);
        // The controller is kept so the test can pause and resume the host, as if the user went to
        // the store and came back.
        ActivityController<PreviewActivity> ctl = Robolectric.buildActivity(PreviewActivity.class).setup();
        List<String> got = new ArrayList<>();

        // the preferred market: the store opens on this app's page, and coming back reports a short visit
        CommentFragment.Companion.comment(ctl.get().getSupportFragmentManager(), "com.market.a",
                (full, score) -> { got.add(full + "/" + score); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        // The store opens on the details page for the app's own package id, in the package chosen
        // by the caller.
        assertEquals("market://details?id=com.brivaza.puzzle", store.getDataString());
        assertEquals("com.market.a", store.getPackage());
        // Coming back from the store reports full=false and score=null, after which the fragment
        // removes itself.
        ctl.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("false/null"), got);
        assertNull(ctl.get().getSupportFragmentManager().findFragmentByTag("comment"));

        // a limit list with no installed market: a toast, no store and no callback
        CommentFragment.Companion.commentByLimit(ctl.get().getSupportFragmentManager(), Arrays.asList("com.market.none"),
                (full, score) -> { got.add("limit"); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        // No store is started, a toast is shown, no fragment is added, and the callback count
        // stays at 1.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("没有找到符合任务条件的应用商店", ShadowToast.getTextOfLatestToast());
        assertNull(ctl.get().getSupportFragmentManager().findFragmentByTag("comment"));
        assertEquals(1, got.size());
    }
}
