/*
 * Drives the long-image flows the way a user would. Each starts at one of Home's entry buttons,
 * answers the photo picker and walks through PuzzleActivity and its editing screens to
 * SaveActivity, LoadingActivity and the viewer. Each next screen is taken from the app's next
 * started Intent and launched with a controller kept in controllers. finishInto carries results
 * back because Robolectric does not route them. setUp starts StubServer, initialises the SDK and
 * writes the three base JPEGs that the expected sizes are worked out from. waitFor gives decoding,
 * saving and Glide real time, and private fields are read through reflection.
 */
package com.brivaza.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.bean.RecordBean;
import com.brivaza.puzzle.db.RecordDao;
import com.brivaza.puzzle.ui.activities.ClipActivity;
import com.brivaza.puzzle.ui.activities.CommonImageActivity;
import com.brivaza.puzzle.ui.activities.GenerateRecordActivity;
import com.brivaza.puzzle.ui.activities.HomeActivity;
import com.brivaza.puzzle.ui.activities.LoadingActivity;
import com.brivaza.puzzle.ui.activities.PuzzleActivity;
import com.brivaza.puzzle.ui.activities.SaveActivity;
import com.brivaza.puzzle.ui.activities.SortActivity;
import com.brivaza.puzzle.ui.activities.SubtitleAdjustActivity;
import com.brivaza.puzzle.views.PuzzleView;
import com.brivaza.puzzle.views.SubtitleView;
import com.brivaza.server.StubServer;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Long images (vertical, horizontal, subtitle), their editing, saving, the viewer and the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi") // 480 x 800 px
public class LongImageJobsTest {
    private Application app;
    private StubServer server;
    private File a, b, c;
    /**
     * Every launched screen's controller, kept in launch order. After pickFromHome, index 0 is
     * Home and index 1 is the screen that follows.
     */
    private final List<ActivityController<?>> controllers = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("puzzle.server", server.url());
        app = RuntimeEnvironment.getApplication();
        BaseApplication.app.initSdk(); // what the consent dialog's Agree does
        // a is 400 x 300 red, b 400 x 500 green and c 200 x 200 blue, each with a white circle
        // near its top left.
        a = image("a.jpg", 400, 300, Color.RED);
        b = image("b.jpg", 400, 500, Color.GREEN);
        c = image("c.jpg", 200, 200, Color.BLUE);
    }

    @After
    public void tearDown() {
        // Glide is torn down after each test so its state does not carry into the next one.
        Glide.tearDown();
        server.stop();
        System.clearProperty("puzzle.server");
    }

    // ---- the jobs ----

    @Test
    public void verticalLongImageOfThreePicturesIsSavedAtTheChosenWidthAndRecorded() throws Exception {
        PuzzleActivity puzzle = pickFromHome(R.id.rl_home_puzzle_vertical, PuzzleActivity.class, a, b, c);
        waitForBeans(puzzle, 3);
        String path = save(puzzle, 200); // 400 -> 200: 150 + 250 + 200
        Bitmap out = decode(path);
        assertEquals(200, out.getWidth());
        assertEquals(600, out.getHeight());
        // At width 200 the pictures are 150, 250 and 200 tall, so they end at 150, 400 and 600.
        // Each sample sits 10 px above an end, at x = 190 and away from the white circles.
        assertColor(Color.RED, out.getPixel(190, 140));
        assertColor(Color.GREEN, out.getPixel(190, 390));
        assertColor(Color.BLUE, out.getPixel(190, 590));
        List<RecordBean> records = RecordDao.INSTANCE.getAllRecord();
        assertEquals(1, records.size());
        assertEquals(path, records.get(0).getPath());
        // A vertical long image is record type 0.
        assertEquals(0, records.get(0).getType());
    }

    @Test
    public void horizontalLongImageStoresRotatedStripsWithExifOrientation() throws Exception {
        PuzzleActivity puzzle = pickFromHome(R.id.rl_home_puzzle_horizontal, PuzzleActivity.class, a, b, c);
        waitForBeans(puzzle, 3);
        String path = save(puzzle, -1); // height 300: 400 + 240 + 300 wide
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(path))) {
            // The file carries a 270 orientation tag, so viewers turn the stored strips back to a
            // horizontal row.
            assertEquals(ExifInterface.ORIENTATION_ROTATE_270,
                    new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        }
        Bitmap raw = decode(path); // stored a quarter turn clockwise: strips top to bottom
        assertEquals(300, raw.getWidth());
        // The stored height 940 is the three shown widths added up: 400 + 240 + 300.
        assertEquals(940, raw.getHeight());
        // The strips run to y = 400, 640 and 940, and each sample falls inside one of them.
        assertColor(Color.RED, raw.getPixel(49, 350));
        assertColor(Color.GREEN, raw.getPixel(19, 630));
        assertColor(Color.BLUE, raw.getPixel(10, 930));
        // A horizontal long image is record type 3.
        assertEquals(3, RecordDao.INSTANCE.getAllRecord().get(0).getType());
    }

    @Test
    public void subtitleSpliceKeepsTheBandOfTheFollowingPictures() throws Exception {
        SubtitleAdjustActivity adjust = pickFromHome(R.id.rl_home_puzzle_words, SubtitleAdjustActivity.class, a, b);
        SubtitleView band = adjust.findViewById(R.id.view_subtitle_adjust);
        // The band's range is set only once the picture is loaded.
        waitFor(() -> band.getRange() != null);
        float top = band.getRange()[0];
        // mTopRect is private, so its centre, where a drag grabs the top line, is read by
        // reflection.
        float y = ReflectionHelpers.<android.graphics.RectF>getField(band, "mTopRect").centerY();
        drag(band, band.getWidth() / 2f, y, -120);                // the top line goes up
        float[] range = band.getRange();
        // The top of the range must have moved up by more than 0.1.
        assertTrue(range[0] < top - 0.1f);
        adjust.findViewById(R.id.tv_subtitle_adjust_confirm).performClick();
        PuzzleActivity puzzle = start(PuzzleActivity.class);
        // The subtitle flow opens PuzzleActivity with "mode" 2.
        assertEquals(2, puzzle.getIntent().getIntExtra("mode", -1));
        String path = save(puzzle, -1);
        Bitmap out = decode(path);
        assertEquals(400, out.getWidth());
        // a is kept whole at 300, and b adds only its band. A range of 0.5 to 1.0 would add 250,
        // for 550.
        assertEquals(300 + (int) (500 * (range[1] - range[0])), out.getHeight());
        // A subtitle image is record type 1.
        assertEquals(1, RecordDao.INSTANCE.getAllRecord().get(0).getType());
    }

    @Test
    public void clipBottomThenSaveShortensThePicture() throws Exception {
        PuzzleActivity puzzle = pickFromHome(R.id.rl_home_puzzle_vertical, PuzzleActivity.class, a, b);
        List<PuzzleBean> beans = waitForBeans(puzzle, 2);
        // The clip screen needs both pictures decoded before it can be used.
        waitFor(() -> beans.get(0).getBitmap() != null && beans.get(1).getBitmap() != null);
        RecyclerView list = puzzle.findViewById(R.id.recycler_activity_adjust);
        // Clicking a row opens its popup menu. The test reads it from the app's latest popup.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.ll_puzzle_menu_clipbottom).performClick();
        ClipActivity clip = start(ClipActivity.class);
        PuzzleView view = clip.findViewById(R.id.custom_activity_adjust);
        // Dragging works only once the first picture has a show rect and PuzzleView's private
        // operate object reports isReady. Both are read through reflection.
        waitFor(() -> beans.get(0).getShowRect() != null && (boolean) ReflectionHelpers.getField(
                ReflectionHelpers.getField(view, "mOperate"), "isReady"));
        drag(view, 240, view.getHeight() / 2f - 60, 90);         // the upper picture's bottom goes up by 90 of 360
        // The bottom moves up by 90 of 360, so 1 - 90 / 360 = 0.75 of the picture is kept.
        assertEquals(0.75f, beans.get(0).getBottomPosition(), 0.001f);
        clip.findViewById(R.id.tv_activity_clip_save).performClick();
        finishInto(clip, puzzle);
        String path = save(puzzle, -1);
        // a keeps 0.75 of its 300 rows (225), and b adds its full 500.
        assertEquals(225 + 500, decode(path).getHeight());
    }

    @Test
    public void sortByDraggingThenSaveJoinsInTheNewOrder() throws Exception {
        PuzzleActivity puzzle = pickFromHome(R.id.rl_home_puzzle_vertical, PuzzleActivity.class, a, b, c);
        List<PuzzleBean> beans = waitForBeans(puzzle, 3);
        puzzle.findViewById(R.id.ll_activity_adjust_sort).performClick();
        SortActivity sort = start(SortActivity.class);
        RecyclerView list = sort.findViewById(R.id.recycler_activity_sort);
        idle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View last = list.findViewHolderForAdapterPosition(2).itemView;
        // The press point is the centre of the first row, picture a.
        float x = first.getWidth() / 2f, y = (first.getTop() + first.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); // a long press picks it up
        // Moves in 10 px steps to 20 px past the last row's bottom, with 20 ms of looper time
        // between steps so the drag is followed.
        for (float to = y; to <= last.getBottom() + 20; to += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, last.getBottom() + 20, 0));
        idle();
        // a has moved from the first place to the last.
        assertTrue(beans.get(2).getImagePath().endsWith("a.jpg"));
        sort.findViewById(R.id.tv_activity_sort_confirm).performClick();
        finishInto(sort, puzzle);
        Bitmap out = decode(save(puzzle, -1)); // b 500, c 400, a 300
        // At width 400, b is 500, c (200 scaled to 400) is 400 and a is 300: 1200 in all.
        assertEquals(1200, out.getHeight());
        // The pictures span 0 to 500, 500 to 900 and 900 to 1200, and each sample lies inside its
        // band at x = 390.
        assertColor(Color.GREEN, out.getPixel(390, 250));
        assertColor(Color.BLUE, out.getPixel(390, 700));
        assertColor(Color.RED, out.getPixel(390, 1100));
    }

    @Test
    public void recordsScreenOpensSelectsAndDeletesRows() throws Exception {
        // Two records at times 100 and 200, each a real blank image saved to the album.
        String older = record(100), newer = record(200);
        GenerateRecordActivity records = launch(GenerateRecordActivity.class, new Intent(app, GenerateRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.recycler_generate_record);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The list shows the newest first, so row 0 is the record at time 200.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // newest first: opens the viewer
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer, open.getStringExtra("path"));

        TextView edit = records.findViewById(R.id.tv_generate_record_edit);
        edit.performClick();
        idle();
        // In edit mode the edit button shows the label asserted here.
        assertEquals("取消", edit.getText().toString());
        // Ticks row 0, the newer record, so the delete leaves only the older one.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_item_record).performClick();
        records.findViewById(R.id.img_generate_record_delete).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        List<RecordBean> left = RecordDao.INSTANCE.getAllRecord();
        assertEquals(1, left.size());
        assertEquals(older, left.get(0).getPath());
        // After the delete the button shows its first label again, so edit mode has ended.
        assertEquals("编辑", edit.getText().toString());

        edit.performClick();
        records.findViewById(R.id.img_generate_record_choose).performClick();   // select all
        records.findViewById(R.id.img_generate_record_delete).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(RecordDao.INSTANCE.getAllRecord().isEmpty());
    }

    @Test
    public void subtitlePictureOver6000PxIsRefusedWithItsToast() throws Exception {
        // 6001 px tall, one pixel over the 6000 the toast is about.
        File big = image("big.jpg", 100, 6001, Color.GRAY);
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        home.findViewById(R.id.rl_home_puzzle_words).performClick();
        pick(home, a, big);
        assertEquals("图片尺寸过大", ShadowToast.getTextOfLatestToast());
        // Nothing opens after the refusal.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void replacedPictureIsCompressedIntoTheExternalCacheAndLeavingTheScreenKeepsGlideWhole() throws Exception {
        // With storage mounted, getExternalCacheDir exists for the compressed copy to go into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int[] noise = new int[600 * 600];
        java.util.Random random = new java.util.Random(5);
        // Seeded random noise compresses badly as JPEG, which pushes the file past the size
        // checked below.
        for (int i = 0; i < noise.length; i++) noise[i] = 0xff000000 | random.nextInt(0x1000000);
        File big = new File(app.getCacheDir(), "noise.jpg");
        try (FileOutputStream out = new FileOutputStream(big)) {
            Bitmap.createBitmap(noise, 600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        assertTrue(big.length() > 100 * 1024);                  // Luban compresses only files over 100 KB
        PuzzleActivity puzzle = pickFromHome(R.id.rl_home_puzzle_vertical, PuzzleActivity.class, a, b);
        List<PuzzleBean> beans = waitForBeans(puzzle, 2);
        waitFor(() -> beans.get(0).getBitmap() != null);
        ((RecyclerView) puzzle.findViewById(R.id.recycler_activity_adjust)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The menu's replace item opens the picker, and the noise picture is picked as the
        // replacement.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_puzzle_menu_replace).performClick();
        pick(puzzle, big);
        // The new path points into the compressed copy's folder once compression is done.
        waitFor(() -> beans.get(0).getImagePath().contains("/luban/"));
        File compressed = new File(Uri.parse(beans.get(0).getImagePath()).getPath());
        // The copy sits in "base_image_picker/luban" under the external cache dir.
        assertEquals(new File(app.getExternalCacheDir(), "base_image_picker/luban"), compressed.getParentFile());
        waitFor(() -> beans.get(0).getBitmap().getWidth() == beans.get(0).getBitmap().getHeight()); // shows the square
        Bitmap out = decode(save(puzzle, -1));                   // 600 wide: 600 + 750
        assertEquals(600, out.getWidth());
        assertEquals(1350, out.getHeight());
        controllers.get(1).pause().stop().destroy();              // leaving the list clears its Glide loads
    }

    @Test
    public void verticalPictureTallerThan6000PxIsCutIntoStripsAndSavedWhole() throws Exception {
        File tall = image("tall.jpg", 100, 6100, Color.GREEN);
        PuzzleActivity puzzle = pickFromHome(R.id.rl_home_puzzle_vertical, PuzzleActivity.class, tall);
        List<PuzzleBean> beans = waitForBeans(puzzle, 3);
        // A 6100 px tall picture becomes strips of 3000, 3000 and 100.
        assertEquals(3000, beans.get(0).getBitmapHeight());
        assertEquals(100, beans.get(2).getBitmapHeight());
        Bitmap out = decode(save(puzzle, -1));
        assertEquals(100, out.getWidth());
        // Saving joins the strips back into the full 6100.
        assertEquals(6100, out.getHeight());
    }

    @Test
    public void verticalPictureStoredOnItsSideIsCutAsItIsShown() throws Exception {
        File side = sideways("side.jpg", 6100, 100);                 // shown 100 wide, 6100 tall
        PuzzleActivity puzzle = pickFromHome(R.id.rl_home_puzzle_vertical, PuzzleActivity.class, side);
        // Cutting follows the shown size, so the first strip is 100 wide and not 6100.
        assertEquals(100, waitForBeans(puzzle, 3).get(0).getBitmapWidth());
        Bitmap out = decode(save(puzzle, -1));
        assertEquals(100, out.getWidth());
        assertEquals(6100, out.getHeight());
        assertColor(Color.RED, out.getPixel(50, 100));                // the stored left is shown on top
        // Near the bottom of the shown picture lies the stored right half, which is blue.
        assertColor(Color.BLUE, out.getPixel(50, 6000));
    }

    @Test
    public void horizontalPictureStoredOnItsSideIsCutFromItsShownLeft() throws Exception {
        File side = sideways("side.jpg", 100, 6100);                 // shown 6100 wide, 100 tall
        PuzzleActivity puzzle = pickFromHome(R.id.rl_home_puzzle_horizontal, PuzzleActivity.class, side);
        List<PuzzleBean> beans = waitForBeans(puzzle, 3);
        // Cut from the shown 6100 wide, the strips are 3000, 3000 and 100 wide.
        assertEquals(100, beans.get(2).getBitmapWidth());
        // Strips are written to files, so the first one is decoded straight from its path.
        Bitmap first = BitmapFactory.decodeFile(beans.get(0).getImagePath());
        assertEquals(3000, first.getWidth());
        assertColor(Color.BLUE, first.getPixel(1500, 50));           // the stored bottom is shown on the left
    }

    @Test
    public void verticalPictureWiderThan6000PxClosesThePuzzleWithItsToast() throws Exception {
        // 6001 px wide, one pixel over.
        File wide = image("wide.jpg", 6001, 100, Color.GREEN);
        PuzzleActivity puzzle = pickFromHome(R.id.rl_home_puzzle_vertical, PuzzleActivity.class, wide);
        // The puzzle screen closes itself after the toast.
        waitFor(puzzle::isFinishing);
        assertEquals("图片宽度过大", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers: the phone's part ----

    private File image(String name, int w, int h, int color) throws Exception {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(color);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        // The circle has centre (m/4, m/4) and radius m/5, where m is the shorter side. For a, m =
        // 300, so it covers only up to about x, y = 135.
        canvas.drawCircle(Math.min(w, h) / 4f, Math.min(w, h) / 4f, Math.min(w, h) / 5f, white);
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 95 gives back only approximate colours, which is why assertColor allows a
            // tolerance.
            bm.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    /** A JPEG of w x h, red in its first half along the longer side and blue in the second, tagged to be shown a quarter turn clockwise. */
    private File sideways(String name, int w, int h) throws Exception {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.RED);
        // Clips to the second half along the longer side. For 6100 x 100 that is (3050, 0) to
        // (6100, 100), and for 100 x 6100 it is (0, 3050) to (100, 6100).
        canvas.clipRect(w > h ? w / 2 : 0, w > h ? 0 : h / 2, w, h);
        canvas.drawColor(Color.BLUE);
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The orientation tag is written afterwards into the saved JPEG's EXIF.
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return f;
    }

    private String record(long time) {
        Bitmap bm = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        RecordBean bean = new RecordBean();
        bean.setTime(time);
        // The record keeps the path returned by saveBitmapToAlbum, so it points at a readable
        // image.
        bean.setPath(BitmapUtils.saveBitmapToAlbum(app, bm, "r" + time, Bitmap.CompressFormat.JPEG));
        RecordDao.INSTANCE.insertRecord(bean);
        return bean.getPath();
    }

    private <T extends Activity> T pickFromHome(int entry, Class<T> next, File... files) throws Exception {
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        // The entry button starts the picker, which pick answers before the next screen is taken.
        home.findViewById(entry).performClick();
        pick(home, files);
        return start(next);
    }

    /** The system photo picker answers with file Uris. */
    private void pick(Activity caller, File... files) {
        idle();
        Intent request = shadowOf(app).getNextStartedActivity();
        // The request must be the system photo picker's action.
        assertEquals("android.provider.action.PICK_IMAGES", request.getAction());
        // The first file is both the data Uri and the first clip item. The rest follow in order.
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        data.setClipData(clip);
        // The result is handed to the screen that asked, whichever of Home or PuzzleActivity that
        // is.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, data);
        idle();
    }

    private <T extends Activity> T start(Class<T> cls) {
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails with the expected screen's name when nothing was started.
        assertNotNull("nothing was started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    private <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // The controller is kept so a test can later drive its lifecycle.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** A finished screen hands its result to the one that started it. */
    private void finishInto(Activity done, Activity caller) {
        // The screen must have finished before its result means anything.
        assertTrue(done.isFinishing());
        // The finished screen's own Intent serves as the request. It is the Intent the caller
        // started, since launch used it as given.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /** Save (at a width chosen on the slider, or the given size when -1), wait for the JPEG, open the viewer. */
    private String save(PuzzleActivity puzzle, int width) throws Exception {
        puzzle.findViewById(R.id.tv_activity_adjust_save).performClick();
        SaveActivity save = start(SaveActivity.class);
        SeekBar size = save.findViewById(R.id.sb_activity_save_size);
        // Each left key press moves the slider down a step until it reaches width. If the slider
        // already starts below width, nothing moves and the assertion that follows fails.
        while (width > 0 && size.getProgress() > width) {
            size.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            size.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        }
        if (width > 0) assertEquals(String.valueOf(width), ((TextView) save.findViewById(R.id.tv_activity_save_size)).getText());
        save.findViewById(R.id.tv_activity_save_confirm).performClick();
        LoadingActivity loading = start(LoadingActivity.class);
        TextView go = loading.findViewById(R.id.tv_activity_loading_go);
        // Waits for the save to finish on its thread, when the button text takes the "保存" prefix,
        // and then checks the full text.
        waitFor(() -> go.getText().toString().startsWith("保存"));
        assertEquals("保存成功", go.getText().toString());
        go.performClick();
        // LoadingActivity's result goes back to SaveActivity, which then opens the viewer.
        finishInto(loading, save);
        CommonImageActivity viewer = start(CommonImageActivity.class);
        String path = viewer.getIntent().getStringExtra("path");
        // The newest record must be the file the viewer opened.
        assertEquals(path, RecordDao.INSTANCE.getAllRecord().get(0).getPath());
        return path;
    }

    private Bitmap decode(String path) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(path))) {
            // Both file: and content: Uris open through the resolver.
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void assertColor(int expected, int pixel) {
        int[] e = {Color.red(expected), Color.green(expected), Color.blue(expected)};
        int[] p = {Color.red(pixel), Color.green(pixel), Color.blue(pixel)};
        for (int i = 0; i < 3; i++) {
            // Each colour channel must be within 60 of the expected one, and alpha is not
            // compared.
            assertTrue(Integer.toHexString(pixel) + " is not " + Integer.toHexString(expected), Math.abs(e[i] - p[i]) < 60);
        }
    }

    @SuppressWarnings("unchecked")
    private List<PuzzleBean> waitForBeans(PuzzleActivity puzzle, int count) throws Exception {
        // mPuzzleBeans stays null until the screen has built its pieces, so it is read by
        // reflection once it is set.
        waitFor(() -> ReflectionHelpers.getField(puzzle, "mPuzzleBeans") != null);
        List<PuzzleBean> beans = ReflectionHelpers.getField(puzzle, "mPuzzleBeans");
        assertEquals(count, beans.size());
        return beans;
    }

    private static void drag(View v, float x, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, each covering another tenth of dy. The up lands on the end point
        // at 200 ms. There is no idle, so the caller decides when posted work runs.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void idle() {
        // Runs what is due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Background work (decoding, saving, Glide) runs on its threads while the main looper keeps going. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms real sleep plus 10 ms of looper time, about 10 s in all.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked once more after the loop, so running out of rounds fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
