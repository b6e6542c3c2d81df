/*
 * Robolectric tests that drive the template screens end to end against a local StubServer. Each
 * test gets a fresh temporary store directory published through a system property, and startServer
 * may first write a templates.json into it before starting the server and publishing its URL.
 * Activities are built by hand and chained by taking the intent each one started and feeding
 * results back with receiveResult. Meanwhile waitFor alternates real sleeps with main-looper time
 * so that background work and posted callbacks can finish. The tests cover the list, version and
 * status handling, filling and saving, failed downloads, delete, upload and the pattern tool.
 */
package com.brivaza.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.base.utils.FileUtils;
import com.brivaza.base.utils.UIUtils;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.LocationInfo;
import com.brivaza.puzzle.bean.RecordBean;
import com.brivaza.puzzle.bean.TemplatePuzzleBean;
import com.brivaza.puzzle.db.RecordDao;
import com.brivaza.puzzle.ui.activities.CommonImageActivity;
import com.brivaza.puzzle.ui.activities.LoadingActivity;
import com.brivaza.puzzle.ui.activities.PatternActivity;
import com.brivaza.puzzle.ui.activities.TemplateActivity;
import com.brivaza.puzzle.ui.activities.TemplateConfirmActivity;
import com.brivaza.puzzle.ui.activities.TemplatePreviewActivity;
import com.brivaza.puzzle.ui.activities.TemplateUploadActivity;
import com.brivaza.puzzle.utils.MosaicDecoration;
import com.brivaza.puzzle.views.TemplateView;
import com.brivaza.server.StubServer;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Templates: list, confirm, fill and save, delete, upload and the pattern tool, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateJobsTest {
    private Application app;
    /**
     * Fresh temporary directory per test; startServer writes templates.json here, and the upload
     * test later finds the uploaded pictures under its files/ folder.
     */
    private File store;
    /**
     * Stays null in tests that never call startServer, such as the pattern tool test, which is why
     * tearDown checks it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = Files.createTempDirectory("tpl-store").toFile();
        // tearDown clears this property again, so the path does not carry over into later tests
        // running in the same JVM.
        System.setProperty("puzzle.server.store", store.getPath());
    }

    @After
    public void tearDown() {
        // The server is stopped before its URL property is cleared, and Glide's singleton is torn
        // down so the next test's application starts with a new Glide instance.
        if (server != null) server.stop();
        System.clearProperty("puzzle.server");
        System.clearProperty("puzzle.server.store");
        Glide.tearDown();
    }

    /** Starts the server; templates (entries of a JSON array) replace the shipped ones when given. */
    private void startServer(String... templates) throws Exception {
        // Entries are joined with commas and wrapped in brackets, so two entries a and b are
        // written as "[a,b]"; with no arguments nothing is written.
        if (templates.length > 0) {
            Files.write(new File(store, "templates.json").toPath(),
                    ("[" + String.join(",", templates) + "]").getBytes(StandardCharsets.UTF_8));
        }
        // The URL is published only after start returns, so app code reading puzzle.server during
        // the test gets the running server's address.
        server = StubServer.start(0);
        System.setProperty("puzzle.server", server.url());
    }

    /**
     * Builds one template entry with sort equal to id and a fixed 900x1200 canvas. locationInfo
     * and other are JSON text stored as string values. The slots are wrapped in quotes with inner
     * quotes escaped, and parseString then re-serialises them as one quoted JSON string literal.
     * In these tests status 1 marks a template the list drops, and versionCode 2 one the app flags
     * as too new.
     */
    private static String template(int id, String title, String slots, int versionCode, int status) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"sort\":" + id + ",\"width\":900,\"height\":1200,"
                + "\"previewPath\":\"{base}/files/templates/1/preview.png\",\"imagePath\":\"{base}/files/templates/1/background.png\","
                + "\"locationInfo\":" + JsonParser.parseString("\"" + slots.replace("\"", "\\\"") + "\"")
                + ",\"other\":\"{\\\"versionCode\\\":" + versionCode + ",\\\"status\\\":" + status + ",\\\"templateMode\\\":0}\"}";
    }

    /**
     * Two 760x560 slots stacked at left 450 and tops 320 and 880; only the second carries a frame
     * image. The save test samples the output at exactly these left/top points and expects each
     * slot's photo colour there.
     */
    private static final String TWO_SLOTS = "[{\"left\":450,\"top\":320,\"width\":760,\"height\":560,\"rotate\":0},"
            + "{\"left\":450,\"top\":880,\"width\":760,\"height\":560,\"rotate\":0,\"imagePath\":\"{base}/files/templates/2/frame.png\"}]";

    /**
     * The condition is checked before any waiting, so one that already holds returns at once.
     * Otherwise each round sleeps 20 ms of real time for server and worker threads, then advances
     * the main looper 20 ms so that posted and delayed messages run, until 20 s have passed.
     */
    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next activity the app started (both of Robolectric's lists), or null. */
    private IntentForResult nextStarted() {
        // Robolectric keeps the for-result and plain started-activity lists separately; both are
        // popped so that later peeks do not see an entry consumed here.
        IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        return next;
    }

    private IntentForResult waitForStart(String what) throws Exception {
        // Peeks without consuming, so the entry is taken only once, by nextStarted.
        waitFor(what, () -> shadowOf(app).peekNextStartedActivityForResult() != null);
        return nextStarted();
    }

    private File image(String name, int w, int h, int color) throws Exception {
        // A solid-colour bitmap saved as JPEG at quality 95 in the external cache directory, so it
        // can be handed over as a file Uri.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The photo picker (the phone's part) answers the pending pick with this file. */
    private void answerPick(Activity activity, File file) throws Exception {
        IntentForResult pick = waitForStart("the photo picker");
        // Answers with the intent that launched the picker, so the activity's result handler sees
        // the request it made.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static String get(String url) throws Exception {
        // A plain HTTP GET whose whole body is read as UTF-8 text.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private List<String> serverTitles() throws Exception {
        List<String> titles = new ArrayList<>();
        // A limit of 1000 on page 1 brings every template in one answer; only the titles of the
        // data array are kept, in server order.
        JsonObject answer = JsonParser.parseString(get(server.url() + "/picture-edit/puzzle/listV2?page=1&limit=1000")).getAsJsonObject();
        for (JsonElement t : answer.getAsJsonArray("data")) titles.add(t.getAsJsonObject().get("title").getAsString());
        return titles;
    }

    /** Waits for TemplateActivity's grid and returns its rows' views, laid out. */
    private List<View> rows(TemplateActivity activity, int count) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.recycler_activity_template);
        // Both the adapter count and the attached child count must match, so the rows exist and
        // are laid out before their positions are read.
        waitFor("the template list", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count && grid.getChildCount() == count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) rows.add(grid.getChildAt(i));
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_item_template)).getText().toString();
    }

    /**
     * Sends DOWN then UP at the same view-local point with one downTime, so the view sees a tap
     * with no movement between.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void theListShowsTheServersTemplatesInAGridAndOpensTheTappedOne() throws Exception {
        // With no argument the server's shipped list is used, which the test expects to hold "Two
        // photos" and "Framed photo" in that order.
        startServer();
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        List<View> rows = rows(activity, 2);
        assertEquals(Arrays.asList("Two photos", "Framed photo"), Arrays.asList(title(rows.get(0)), title(rows.get(1))));
        RecyclerView grid = activity.findViewById(R.id.recycler_activity_template);
        assertTrue(grid.getItemDecorationAt(0) instanceof MosaicDecoration);
        // two columns, 13dp apart from the grid's edges
        int gap = UIUtils.dip2px(app, 13f);
        assertEquals(rows.get(0).getTop(), rows.get(1).getTop());
        assertEquals(gap, rows.get(0).getLeft());
        assertEquals(gap, rows.get(0).getTop());
        assertEquals(grid.getWidth() / 2 + gap / 2, rows.get(1).getLeft(), 1);

        // The confirm screen receives the tapped template's server id (2) as the "id" extra.
        rows.get(1).performClick();
        IntentForResult started = nextStarted();
        assertEquals(TemplateConfirmActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.intent.getIntExtra("id", 0));
    }

    @Test
    public void aWithdrawnTemplateIsDroppedAndANewerOneIsMarkedAndRefused() throws Exception {
        String slots = "[{\"left\":450,\"top\":600,\"width\":800,\"height\":800,\"rotate\":0}]";
        // Id 3 (status 1) should vanish from the list, while id 4 (versionCode 2) stays listed but
        // shows its invalid label.
        startServer(template(1, "Current", slots, 1, 0), template(3, "Withdrawn", slots, 1, 1), template(4, "Newer", slots, 2, 0));
        List<View> rows = rows(Robolectric.buildActivity(TemplateActivity.class).setup().get(), 2);
        assertEquals(Arrays.asList("Current", "Newer"), Arrays.asList(title(rows.get(0)), title(rows.get(1))));
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.tv_item_template_invalid).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.tv_item_template_invalid).getVisibility());

        // the confirm screen of the newer one asks for an upgrade and does not open it
        TemplateConfirmActivity confirm = Robolectric.buildActivity(TemplateConfirmActivity.class,
                new Intent(app, TemplateConfirmActivity.class).putExtra("id", 4)).setup().get();
        // The detail loads asynchronously, so the notice becomes visible only later and is waited
        // for.
        TextView invalid = confirm.findViewById(R.id.tv_template_confirm_invalid);
        waitFor("the upgrade notice", () -> invalid.getVisibility() == View.VISIBLE);
        assertTrue(invalid.getText().toString().endsWith("请升级"));
        // On a refused template OK only shows a toast; nextStarted returning null shows that no
        // screen was opened.
        confirm.findViewById(R.id.tv_template_confirm_ok).performClick();
        assertEquals("当前模板不可用", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void aTwoSlotTemplateFilledWithTwoImagesSavesAJpegOfItsSize() throws Exception {
        startServer(template(1, "Two slots", TWO_SLOTS, 1, 0));
        BaseApplication.app.initSdk();
        // confirm: the detail loads, no upgrade notice, OK opens the preview
        TemplateConfirmActivity confirm = Robolectric.buildActivity(TemplateConfirmActivity.class,
                new Intent(app, TemplateConfirmActivity.class).putExtra("id", 1)).setup().get();
        // A drawable in the confirm image signals that the template detail has arrived.
        waitFor("the template preview", () -> ((android.widget.ImageView) confirm.findViewById(R.id.img_template_confirm)).getDrawable() != null);
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_template_confirm_invalid).getVisibility());
        confirm.findViewById(R.id.tv_template_confirm_ok).performClick();
        IntentForResult open = nextStarted();
        assertEquals(TemplatePreviewActivity.class.getName(), open.intent.getComponent().getClassName());

        TemplatePreviewActivity preview = Robolectric.buildActivity(TemplatePreviewActivity.class, open.intent).setup().get();
        TemplateView view = preview.findViewById(R.id.view_template_preview);
        // The drawer appears once the downloads finish. Files land in a folder named after the
        // title, the background as imagePath.png and the sticker under its own name.
        waitFor("the downloads", () -> view.getTemplateDrawer() != null);
        File dir = new File(FileUtils.getFilePath(app, "template"), "Two slots");
        assertTrue(new File(dir, "imagePath.png").isFile());
        assertTrue(new File(dir, "frame.png").isFile());

        // Red and blue differ strongly in exactly the channels the final pixel check compares.
        int[] colors = {Color.rgb(220, 30, 30), Color.rgb(30, 60, 220)};
        for (int i = 0; i < 2; i++) {
            // The view is drawn once before each slot's touch rectangle is read, so the tap
            // targets the rectangle as of the latest draw.
            Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(screen));
            // The slot comes from the activity's private mTemplatePuzzleBean field, read through
            // reflection.
            LocationInfo slot = ReflectionHelpers.<TemplatePuzzleBean>getField(preview, "mTemplatePuzzleBean").getLocationInfos().get(i);
            RectF r = slot.getTouchRect();
            tap(view, r.centerX(), r.centerY());
            // The 800x600 photo is 4:3, so the crop that follows must reshape it to the slot's
            // 760:560.
            answerPick(preview, image("photo" + i + ".jpg", 800, 600, colors[i]));
            // the crop at the slot's ratio (uCrop, the app's own screen)
            IntentForResult cropStart = waitForStart("the crop screen");
            UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropStart.intent).setup().get();
            UCropView cropView = crop.findViewById(com.yalantis.ucrop.R.id.ucrop);
            waitFor("the crop image", () -> cropView.getCropImageView().getDrawable() != null);
            // 760 / 560 is about 1.357; the 0.02 tolerance absorbs rounding in the overlay's
            // rectangle.
            assertEquals(760f / 560f, cropView.getOverlayView().getCropViewRect().width() / cropView.getOverlayView().getCropViewRect().height(), 0.02f);
            shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
            waitFor("the crop", crop::isFinishing);
            // The crop's own result code and intent are forwarded, so the preview handles exactly
            // what uCrop returned.
            shadowOf(preview).receiveResult(cropStart.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            // The slot counts as filled once its local media is set.
            waitFor("slot " + i, () -> slot.getLocalMedia() != null);
        }

        preview.findViewById(R.id.tv_template_preview_save).performClick();
        IntentForResult load = waitForStart("the loading screen");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, load.intent).setup().get();
        TextView go = loading.findViewById(R.id.tv_activity_loading_go);
        // The go button's text changes to the success message only after the save has finished.
        waitFor("the save", () -> "保存成功".contentEquals(go.getText()));
        go.performClick();
        // Forwarding the loading screen's result is what makes the preview open the viewer checked
        // at the end.
        shadowOf(preview).receiveResult(load.intent, shadowOf(loading).getResultCode(), shadowOf(loading).getResultIntent());

        // the JPEG went to the phone's media store
        String saved = shadowOf(loading).getResultIntent().getStringExtra("path");
        // The saved path must be a content URI under the media store's external images collection,
        // not a file path.
        assertTrue(saved, saved.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        Bitmap out;
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(saved))) {
            byte[] jpeg = in.readAllBytes();
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            assertEquals(0xFF, jpeg[0] & 0xFF);
            assertEquals(0xD8, jpeg[1] & 0xFF);
            out = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
        assertNotNull(out);
        // The output matches the template's 900x1200 canvas, not the photos' or the screen's size.
        assertEquals(900, out.getWidth());
        assertEquals(1200, out.getHeight());
        // each slot shows its photo: the first at (450, 320), the second inside its frame at (450, 880)
        for (int[] p : new int[][]{{450, 320, 0}, {450, 880, 1}}) {
            // Each channel may drift by 24 for JPEG artefacts; green is not checked.
            int c = out.getPixel(p[0], p[1]), want = colors[p[2]];
            assertEquals(Color.red(want), Color.red(c), 24);
            assertEquals(Color.blue(want), Color.blue(c), 24);
        }
        // The record at index 0 must point at the same content URI.
        List<RecordBean> records = RecordDao.INSTANCE.getAllRecord();
        assertEquals(saved, records.get(0).getPath());
        IntentForResult viewer = nextStarted();
        assertEquals(CommonImageActivity.class.getName(), viewer.intent.getComponent().getClassName());
        assertEquals(saved, viewer.intent.getStringExtra("path"));
    }

    @Test
    public void aBackgroundThatCannotBeDownloadedLeavesNoPreview() throws Exception {
        // The background URL is pointed at a file the server does not have, so its download must
        // fail.
        startServer(template(1, "Broken", TWO_SLOTS, 1, 0).replace("templates/1/background.png", "templates/1/missing.png"));
        assertTheDownloadFailsAndLeavesNoPreview();
    }

    @Test
    public void aStickerThatCannotBeDownloadedLeavesNoPreview() throws Exception {
        // Here the background is intact and only the second slot's sticker URL is broken.
        startServer(template(1, "Broken", TWO_SLOTS.replace("templates/2/frame.png", "templates/2/missing.png"), 1, 0));
        assertTheDownloadFailsAndLeavesNoPreview();
    }

    @Test
    public void aTemplateWithNoSlotsLeavesNoPreview() throws Exception {
        // An empty slot array is expected to fail the same way as a broken download.
        startServer(template(1, "Empty", "[]", 1, 0));
        assertTheDownloadFailsAndLeavesNoPreview();
    }

    /** Confirms template 1 and opens its preview: the failure is told once, and no preview is built after it. */
    private void assertTheDownloadFailsAndLeavesNoPreview() throws Exception {
        TemplateConfirmActivity confirm = Robolectric.buildActivity(TemplateConfirmActivity.class,
                new Intent(app, TemplateConfirmActivity.class).putExtra("id", 1)).setup().get();
        // OK is clicked on every poll until it starts an activity, since clicks made before the
        // detail arrives start nothing.
        waitFor("the detail", () -> {
            confirm.findViewById(R.id.tv_template_confirm_ok).performClick();
            return shadowOf(app).peekNextStartedActivityForResult() != null;
        });
        TemplatePreviewActivity preview = Robolectric.buildActivity(TemplatePreviewActivity.class, nextStarted().intent).setup().get();
        waitFor("the failure", () -> "资源下载出错".equals(ShadowToast.getTextOfLatestToast()));
        // One more second of looper time lets any late callback run; the drawer must still be null
        // after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(((TemplateView) preview.findViewById(R.id.view_template_preview)).getTemplateDrawer());
    }

    @Test
    public void deleteRemovesTheTemplateFromTheServersList() throws Exception {
        startServer();
        List<View> rows = rows(Robolectric.buildActivity(TemplateActivity.class).setup().get(), 2);
        // The first delete is cancelled with the negative button, and the server list must then
        // stay unchanged.
        rows.get(0).findViewById(R.id.img_item_template_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("Two photos", "Framed photo"), serverTitles());

        rows.get(0).findViewById(R.id.img_item_template_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button the test waits for the success toast, then checks both the
        // server list and the adapter.
        waitFor("the removal", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("Framed photo"), serverTitles());
        // The row's context is the TemplateActivity, which is how its grid is reached here.
        RecyclerView grid = ((Activity) rows.get(0).getContext()).findViewById(R.id.recycler_activity_template);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void uploadAndAddMakeANewTemplateAppearInTheList() throws Exception {
        startServer();
        TemplateUploadActivity upload = Robolectric.buildActivity(TemplateUploadActivity.class).setup().get();
        // Each pair is the button that opens the picker and the field that receives the uploaded
        // picture's URL.
        int[][] pickers = {
                {R.id.img_template_upload_preview, R.id.edit_template_upload_preview},
                {R.id.img_template_upload_back, R.id.edit_template_upload_image},
                {R.id.img_template_upload_plate, R.id.edit_pattern_info_sticker}};
        for (int[] p : pickers) {
            upload.findViewById(p[0]).performClick();
            answerPick(upload, image("up" + p[0] + ".jpg", 300, 400, Color.GREEN));
            EditText field = upload.findViewById(p[1]);
            // The upload is done when the field holds a URL under the server's
            // /files/template_puzzle/.
            waitFor("the upload", () -> field.getText().toString().startsWith(server.url() + "/files/template_puzzle/"));
            // the server stored the uploaded picture
            String name = field.getText().toString().substring(server.url().length() + "/files/".length());
            assertTrue(new File(store, "files/" + name).length() > 0);
        }
        // The plate URL is kept to compare with the new template's slot imagePath at the end.
        String plate = ((EditText) upload.findViewById(R.id.edit_pattern_info_sticker)).getText().toString();

        // the illustration tab: one slot with the plate
        TabLayout tabs = upload.findViewById(R.id.tab_template_upload);
        // Tab 1 shows the pattern panel; its fields are found through resource ids built from the
        // field names.
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, upload.findViewById(R.id.scroll_template_upload_pattern).getVisibility());
        String[][] slot = {{"x", "300"}, {"y", "400"}, {"width", "500"}, {"height", "600"}, {"rotate", "0"}};
        for (String[] f : slot) {
            ((EditText) upload.findViewById(app.getResources().getIdentifier("edit_pattern_info_" + f[0], "id", app.getPackageName()))).setText(f[1]);
        }
        // Submitting the pattern adds one slot with these values before the test returns to tab 0
        // for the main fields.
        upload.findViewById(R.id.tv_pattern_submit).performClick();
        tabs.getTabAt(0).select();
        ((EditText) upload.findViewById(R.id.edit_template_upload_title)).setText("Uploaded");
        ((EditText) upload.findViewById(R.id.edit_template_upload_width)).setText("600");
        ((EditText) upload.findViewById(R.id.edit_template_upload_height)).setText("800");
        ((EditText) upload.findViewById(R.id.edit_template_upload_version)).setText("1");
        // With this radio button chosen, the stored template must report templateMode 0.
        upload.findViewById(R.id.rb_template_type_bottom).performClick();
        upload.findViewById(R.id.tv_template_upload_submit).performClick();
        waitFor("the add", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        List<String> titles = new ArrayList<>();
        // The new list must show three rows: the two shipped templates plus the uploaded one.
        for (View row : rows(Robolectric.buildActivity(TemplateActivity.class).setup().get(), 3)) titles.add(title(row));
        assertTrue(titles.toString(), titles.contains("Uploaded"));
        // The new template is expected at id 3, after the shipped ids 1 and 2; locationInfo and
        // other are JSON strings, so each is parsed a second time.
        JsonObject added = JsonParser.parseString(get(server.url() + "/picture-edit/puzzle/3")).getAsJsonObject().getAsJsonObject("data");
        JsonObject info = JsonParser.parseString(added.get("locationInfo").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(plate, info.get("imagePath").getAsString());
        // The slot width is the typed value 500, unchanged by the template's 600x800 size.
        assertEquals(500, info.get("width").getAsInt());
        JsonObject other = JsonParser.parseString(added.get("other").getAsString()).getAsJsonObject();
        assertEquals(0, other.get("templateMode").getAsInt());
    }

    @Test
    public void thePatternToolCopiesTheTypedValuesAsJson() throws Exception {
        // No server is started, since the pattern tool only fills the clipboard.
        PatternActivity pattern = Robolectric.buildActivity(PatternActivity.class).setup().get();
        String[][] fields = {{"x", "12"}, {"y", "34"}, {"width", "560"}, {"height", "780"}, {"rotate", "-6"}, {"sticker", "http://127.0.0.1/frame.png"}};
        for (String[] f : fields) {
            ((EditText) pattern.findViewById(app.getResources().getIdentifier("edit_pattern_info_" + f[0], "id", app.getPackageName()))).setText(f[1]);
        }
        pattern.findViewById(R.id.tv_pattern_submit).performClick();
        // The submit click turns x into left, y into top and sticker into imagePath. The negative
        // rotate of -6 must survive as a number.
        String json = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        JsonObject info = JsonParser.parseString(json).getAsJsonObject();
        assertEquals(12, info.get("left").getAsInt());
        assertEquals(34, info.get("top").getAsInt());
        assertEquals(560, info.get("width").getAsInt());
        assertEquals(780, info.get("height").getAsInt());
        assertEquals(-6, info.get("rotate").getAsInt());
        assertEquals("http://127.0.0.1/frame.png", info.get("imagePath").getAsString());
    }
}
