/*
 * Drives the image editor end to end under Robolectric. Each test writes a small picture to the
 * cache, opens EditActivity on a PuzzleBean through openEditor, clicks tool panels by view id and
 * checks the bitmap that FreedomView shows. waitFor pumps background work by idling the main
 * looper until a condition holds. layout forces a measure, layout and draw so sizes and
 * RecyclerView holders exist before clicks. Saving goes through a CompressParamsActivity built
 * from the intent the editor starts, and results are read from the bean, the written file and the
 * LitePal table of filter uses. openEditor must run before shown, click or waitForNewBitmap, since
 * they read the edit field.
 */
package com.brivaza.imageeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivaza.imageeditor.modules.edit.ImageEditController;
import com.brivaza.imageeditor.modules.filter.FilterItemGenerator.FilterEnum;
import com.brivaza.imageeditor.modules.filter.GpuFilter;
import com.brivaza.imageeditor.modules.filter.FilterTable;
import com.brivaza.imageeditor.ui.activities.CompressParamsActivity;
import com.brivaza.imageeditor.ui.activities.EditActivity;
import com.brivaza.imageeditor.ui.activities.FilterListActivity;
import com.brivaza.imageeditor.views.FreedomView;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The image editor opened from a long image's picture (EditActivity, type 0), its crop, rotate,
 * mirror, filter, enhance and GPU tools, and saving through CompressParamsActivity back into the PuzzleBean.
 * GPUImage renders nothing here (no EGL): the GPU filters, contrast and sharpen are checked only around it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class EditorJobsTest {
    /**
     * Opaque colours with all three channels set, so exact pixel comparisons work after a lossless
     * PNG round trip, and the enhance test can check that red clamps (220 doubled passes 255)
     * while green doubles cleanly (40 to 80).
     */
    private static final int RED = Color.rgb(220, 40, 40), BLUE = Color.rgb(40, 40, 220);
    /**
     * Fields are rebuilt for every test by setUp and openEditor, so no test depends on another's
     * picture or bean.
     */
    private Application app;
    /**
     * The source picture; some tests overwrite it before opening the editor to get a different
     * shape.
     */
    private File image;
    /**
     * The bean handed to the editor. Save assertions read the path and size it ends up with.
     */
    private PuzzleBean bean;
    private EditActivity edit;

    @Before
    public void setUp() throws Exception {
        // The Robolectric application, cast to BaseApplication below, so the test relies on the
        // manifest naming that class.
        app = RuntimeEnvironment.getApplication();
        ((BaseApplication) app).initSdk();                  // what the app does once the guide is accepted
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;                        // the phone reports OpenGL ES 2.0
        // Without this the activity manager's shadow reports no GLES version to code that checks
        // device support.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // a 2:1 picture, red on the left half and blue on the right
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Fills the whole 400x200 bitmap red. The clip on the next line limits the second fill to
        // x 200..399, leaving a red left half and a blue right half.
        c.drawColor(RED);
        c.clipRect(200, 0, 400, 200);
        c.drawColor(BLUE);
        image = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the quality argument has no effect and every pixel decodes back
            // to exactly RED or BLUE.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide singleton. Tearing it down stops one test's loads and caches
        // leaking into the next.
        Glide.tearDown();
    }

    @Test
    public void cropToOneToOneHalvesTheWidthOfATwoToOneImage() throws Exception {
        openEditor();
        click(R.id.rl_activity_edit_crop);
        clickItem(edit, R.id.recycler_fragment_crop_ratio, 1);   // "1:1"
        Bitmap before = shown();
        // The crop result arrives asynchronously, so the new bitmap is awaited instead of read
        // right after the click.
        edit.findViewById(R.id.img_fragment_crop_save).performClick();   // no redraw while the crop runs
        Bitmap after = waitForNewBitmap(before);
        // A 1:1 frame on a 400x200 picture is limited by the 200 px height, so the crop is 200
        // wide.
        assertEquals(200, after.getWidth());
        // CropOperate truncates the mapped rect to whole pixels, so the side may lose one
        assertTrue(after.getHeight() >= 199 && after.getHeight() <= 200);
    }

    @Test
    public void cropOnAZoomedPictureMapsTheFrameBackThroughTheImageMatrix() throws Exception {
        openEditor();
        ((FreedomView) edit.findViewById(R.id.img_activity_edit)).setScale(2f);   // a pinch
        click(R.id.rl_activity_edit_crop);
        clickItem(edit, R.id.recycler_fragment_crop_ratio, 1);
        Bitmap before = shown();
        edit.findViewById(R.id.img_fragment_crop_save).performClick();   // no redraw while the crop runs
        // the frame covers the zoomed picture's middle square: 200 px of the image, not all 400
        assertEquals(200, waitForNewBitmap(before).getWidth());
    }

    @Test
    public void anUntouchedFreeCropKeepsThePictureAndSavesItWhole() throws Exception {
        // Replaces the shared 400x200 picture for this test only, since setUp rewrites it before
        // each test.
        try (FileOutputStream out = new FileOutputStream(image)) {   // a tall picture: the frame reaches all its edges
            Bitmap.createBitmap(120, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openEditor();
        click(R.id.rl_activity_edit_crop);
        clickItem(edit, R.id.recycler_fragment_crop_ratio, 0);   // "自由", the frame over the whole picture
        edit.findViewById(R.id.img_fragment_crop_save).performClick();   // no redraw while the crop runs
        // The crop overlay hides once the crop finishes, which is the only signal here because an
        // untouched free crop may keep the same bitmap.
        waitFor(() -> edit.findViewById(R.id.crop_activity_edit).getVisibility() == View.GONE);
        // The shown bitmap must still be usable, so the crop did not recycle the picture it kept.
        assertFalse(shown().isRecycled());
        click(R.id.tv_activity_edit_save);
        CompressParamsActivity params = Robolectric.buildActivity(CompressParamsActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        params.findViewById(R.id.bt_image_generate).performClick();
        // The editor finishes only after the save screen has written the file and updated the
        // bean.
        waitFor(edit::isFinishing);
        Bitmap saved = BitmapFactory.decodeFile(bean.getImagePath());
        assertEquals(120, saved.getWidth());
        assertEquals(240, saved.getHeight());
    }

    @Test
    public void rotateNinetySwapsWidthAndHeight() throws Exception {
        openEditor();
        click(R.id.rl_activity_edit_rotate);
        // Rotating 400x200 by 90 degrees gives 200x400, with the former left column becoming the
        // top row. That is why (100, 20) must be red.
        click(R.id.tv_fragment_rotate_first);                 // the 90° preset
        assertEquals("90°", text(edit, R.id.tv_fragment_rotate_current));
        Bitmap before = shown();
        click(R.id.img_fragment_rotate_save);
        Bitmap after = waitForNewBitmap(before);
        assertEquals(200, after.getWidth());
        assertEquals(400, after.getHeight());
        assertEquals(RED, after.getPixel(100, 20));            // the left half is on top now
    }

    @Test
    public void mirrorFlipsATwoColourImage() throws Exception {
        openEditor();
        click(R.id.rl_activity_edit_mirror);
        Bitmap before = shown();
        click(R.id.ll_fragment_mirror_horizontal);
        Bitmap after = waitForNewBitmap(before);
        // The pixels are read from the bitmap captured before save, so the assertions check the
        // mirror preview itself.
        click(R.id.img_fragment_mirror_save);
        assertEquals(BLUE, after.getPixel(20, 100));
        assertEquals(RED, after.getPixel(380, 100));
    }

    @Test
    public void pickingAFilterRecordsItsUseAndTheRecentListShowsIt() throws Exception {
        openEditor();
        click(R.id.rl_activity_edit_filter);
        // Starts from an empty recent list, which holds only when the filter-use table has no rows
        // yet.
        assertEquals(0, recyclerOf(edit, R.id.recycler_fragment_filter_recently).getAdapter().getItemCount());
        // "More" opens the full list, which hands back the position of the filter picked
        click(R.id.rl_filter_more);
        // The panel starts the list for a result, and the same intent is passed to receiveResult
        // below so the editor matches the reply to its request.
        Intent more = shadowOf(edit).getNextStartedActivityForResult().intent;
        FilterListActivity list = Robolectric.buildActivity(FilterListActivity.class, more).setup().get();
        clickItem(list, R.id.recycler_activity_filter_list, 2);   // BLACK, "黑白"
        // The list replies with the adapter position under "pos". Position 2 is the filter the use
        // count below is keyed by.
        assertEquals(2, shadowOf(list).getResultIntent().getIntExtra("pos", -1));
        Bitmap before = shown();
        shadowOf(edit).receiveResult(more, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitForNewBitmap(before);
        click(R.id.img_fragment_filter_save);
        // uses also asserts that exactly one table row exists for the name, so a second save must
        // increment that row rather than add a new one.
        assertEquals(1, uses("黑白"));

        // the next time the panel opens, the recent list offers it, and using it again counts again
        click(R.id.rl_activity_edit_filter);
        RecyclerView recent = recyclerOf(edit, R.id.recycler_fragment_filter_recently);
        assertEquals(1, recent.getAdapter().getItemCount());
        before = shown();
        clickItem(edit, R.id.recycler_fragment_filter_recently, 0);
        waitForNewBitmap(before);
        click(R.id.img_fragment_filter_save);
        assertEquals(2, uses("黑白"));
        // the recent row's preview is written by SaveFilterPreviewTask
        File preview = new File(app.getExternalFilesDir(""), "filters/黑白.png");
        // The preview file is written in the background, so the test waits for it to reach a
        // non-zero length.
        waitFor(() -> preview.length() > 0);
    }

    @Test
    public void aSecondAdjustableFilterPickedWithTheBarAtFiftyTakesItsStrength() throws Exception {
        // The filter object is taken from the enum, so the same instance is seen by the editor.
        // Setting 0 first ensures the asserted 50 can only come from the pick.
        GpuFilter contrast = (GpuFilter) FilterEnum.CONTRAST.getFilter();
        contrast.setProgress(0);
        openEditor();
        click(R.id.rl_activity_edit_filter);
        for (FilterEnum f : new FilterEnum[]{FilterEnum.RGB, FilterEnum.CONTRAST}) {   // each picked from the full list
            click(R.id.rl_filter_more);
            Intent more = shadowOf(edit).getNextStartedActivityForResult().intent;
            // Delivers a hand-built reply instead of opening the list, since only the position
            // extra is read. The enum ordinal doubles as the list position.
            shadowOf(edit).receiveResult(more, Activity.RESULT_OK, new Intent().putExtra("pos", f.ordinal()));
        }
        // After two adjustable filters in a row the bar stays at 50, and the second filter must
        // take that value as its strength.
        assertEquals(50, ((SeekBar) edit.findViewById(R.id.seek_fragment_filter)).getProgress());
        assertEquals(50, contrast.getProgress());                // the strength that save records
    }

    @Test
    public void enhanceAtTheTopOfTheBrightnessBarDoublesTheColours() throws Exception {
        openEditor();
        click(R.id.rl_activity_edit_increase);
        ((SeekBar) edit.findViewById(R.id.sb_fragment_increase_bright)).setProgress(254);
        click(R.id.img_fragment_increase_save);
        // Read right after save with no wait, so the enhance result must already be shown
        // synchronously.
        Bitmap after = shown();
        assertEquals(255, Color.red(after.getPixel(20, 100)));
        assertEquals(80, Color.green(after.getPixel(20, 100)), 1);
    }

    @Test
    public void sharpenLeftAtTheMiddleRecordsNothingAndCancelQuitsAtOnce() throws Exception {
        openEditor();
        click(R.id.rl_activity_edit_sharpen);
        assertEquals("锐化:", text(edit, R.id.tv_fragment_gpu_image_adjust));
        assertEquals(50, ((SeekBar) edit.findViewById(R.id.sb_fragment_gpu_image)).getProgress());
        // Saving the sharpen panel at its starting value of 50 leaves no change, so the cancel
        // that follows finishes the editor without the dialog that the next test gets.
        click(R.id.img_fragment_gpu_image_save);
        click(R.id.tv_activity_edit_cancel);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void cancelAfterAChangeAsksBeforeQuitting() throws Exception {
        openEditor();
        click(R.id.rl_activity_edit_mirror);
        Bitmap before = shown();
        click(R.id.ll_fragment_mirror_vertical);
        waitForNewBitmap(before);
        click(R.id.img_fragment_mirror_save);
        click(R.id.tv_activity_edit_cancel);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(edit.isFinishing());
        // The negative button dismisses the dialog and keeps the editor open, so the change can
        // still be saved.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(edit.isFinishing());
        click(R.id.tv_activity_edit_cancel);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void savingAsPngAtHalfSizeWritesAHalfSizePngAndTheBeanPointsToIt() throws Exception {
        openEditor();
        click(R.id.tv_activity_edit_save);
        CompressParamsActivity params = Robolectric.buildActivity(CompressParamsActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        ((SeekBar) params.findViewById(R.id.sb_image_size)).setProgress(50);
        assertEquals("200X100", text(params, R.id.tv_image_size_pixel));
        params.findViewById(R.id.tv_image_format_options).performClick();     // the CustomSpinner
        // Switches to jpg and back to png, so the assertions show that the last pick is the one
        // applied.
        pickFormat(params, 1);                                               // jpg
        params.findViewById(R.id.tv_image_format_options).performClick();
        pickFormat(params, 0);                                               // png
        assertTrue(text(params, R.id.tv_image_format_options).startsWith("png"));
        params.findViewById(R.id.bt_image_generate).performClick();
        waitFor(edit::isFinishing);

        File saved = new File(bean.getImagePath());
        // The edited picture is written to a new file rather than over the source.
        assertNotSame(image.getAbsolutePath(), saved.getAbsolutePath());
        assertTrue(saved.getName().endsWith(".png"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Reads only the header, giving the MIME type and size without decoding pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), o);
        assertEquals("image/png", o.outMimeType);
        assertEquals(200, o.outWidth);
        assertEquals(100, o.outHeight);
        // the bean takes the size of the written picture, which the long image lays out with
        assertEquals(200, bean.getBitmapWidth());
        assertEquals(100, bean.getBitmapHeight());
        // The editor ends with RESULT_OK and marks the bean changed, which is what the caller
        // reads after the editor returns.
        assertTrue(bean.isImageChange());
        assertTrue(params.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void theSaveScreenClampsQualityAndRefusesSizesUnderOneHundredPixels() throws Exception {
        Intent intent = new Intent(app, CompressParamsActivity.class)
                .putExtra("is_local_file", true).putExtra("image_path", image.getAbsolutePath());
        CompressParamsActivity params = Robolectric.buildActivity(CompressParamsActivity.class, intent).setup().get();
        EditText quality = params.findViewById(R.id.edt_image_quality);
        quality.setText("150");
        // Typed quality above 100 is rewritten to 100 in the field itself.
        assertEquals("100", quality.getText().toString());
        SeekBar size = params.findViewById(R.id.sb_image_size);
        assertEquals(100, size.getProgress());
        // 10 percent of 400x200 is 40x20, below the 100 px minimum. The screen shows a toast and
        // puts the bar back to 100, so the label still reads 400X200.
        size.setProgress(10);                                 // 40 x 20
        assertEquals("图片尺寸过小", ShadowToast.getTextOfLatestToast());
        assertEquals(100, size.getProgress());
        assertEquals("400X200", text(params, R.id.tv_image_size_pixel));
    }

    // --- helpers ---

    /** Opens the editor as PuzzleActivity's picture menu does, and waits for the picture to show. */
    private void openEditor() throws Exception {
        bean = new PuzzleBean();
        bean.setImagePath(image.getAbsolutePath());
        // The bean reaches the editor through BaseApplication's data map under this key rather
        // than through the intent.
        BaseApplication.putData("com/brivaza/puzzle", bean);
        Intent intent = new Intent(app, EditActivity.class).putExtra("ids", ImageEditController.getDefault());
        edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        waitFor(() -> shown() != null);
        layout(edit);
        // The editor must show the picture at its decoded width, 400 px here, not a scaled copy,
        // so size assertions in the tests mean image pixels.
        assertEquals(BitmapFactory.decodeFile(image.getPath()).getWidth(), shown().getWidth());
    }

    private Bitmap shown() {
        // Returns FreedomView's current bitmap. Edits replace it with a new object, which is what
        // waitForNewBitmap detects.
        return ((FreedomView) edit.findViewById(R.id.img_activity_edit)).getBitmap();
    }

    private Bitmap waitForNewBitmap(Bitmap before) throws Exception {
        // Compares references, not contents, so an edit that produced equal pixels in a new bitmap
        // still counts.
        waitFor(() -> shown() != before);
        layout(edit);
        return shown();
    }

    private void click(int id) throws Exception {
        // Lays out before finding the view, because panels opened by an earlier click only get
        // their size once measured.
        layout(edit);
        View v = edit.findViewById(id);
        assertNotNull(v);
        v.performClick();
        idle();
        // Lays out again so panels or lists the click revealed have sizes and view holders for the
        // next step.
        layout(edit);
    }

    private static void clickItem(Activity a, int recyclerId, int position) throws Exception {
        layout(a);
        // findViewHolderForAdapterPosition returns null for positions not yet bound, so the layout
        // above must have bound the row.
        recyclerOf(a, recyclerId).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void pickFormat(CompressParamsActivity params, int position) throws Exception {
        // The format popup is held in a private field, so it is reached by reflection.
        java.lang.reflect.Field f = CompressParamsActivity.class.getDeclaredField("mBitmapCompressHolderCustomSpinner");
        f.setAccessible(true);
        View content = ((android.widget.PopupWindow) f.get(params)).getContentView();
        // The popup content is measured and laid out by hand at 300x135 so its RecyclerView binds
        // rows and the holder lookup below returns one.
        content.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(135, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 300, 135);
        RecyclerView rv = content.findViewById(R.id.recycler_spinnner_type);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item_image_compress_type).performClick();
        idle();
    }

    private static RecyclerView recyclerOf(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int uses(String filterName) {
        // Each filter name is expected to have one usage row, and its count is the number of
        // saves.
        List<FilterTable> rows = LitePal.where("filterName = ?", filterName).find(FilterTable.class);
        assertEquals(1, rows.size());
        return rows.get(0).getFilterCount();
    }

    /** Lays the screen out and draws it once, as the phone does after a change. */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // 480x800 matches the configured qualifier: 320dp and 533dp at the hdpi scale of 1.5 give
        // 480 and about 800 px.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Draws into a throwaway bitmap so onDraw code runs, as it does on a device after a
        // layout.
        root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    private static void idle() {
        // Runs every task queued on the main looper, including results posted back from background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (Rx io, AsyncTask) run and delivers its results on the main thread. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 500 rounds of idle then a 10 ms sleep, so roughly five seconds of waiting before
        // the test fails.
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        // Thrown as an AssertionError so JUnit reports a timeout as a test failure rather than an
        // error.
        throw new AssertionError("timed out");
    }
}
