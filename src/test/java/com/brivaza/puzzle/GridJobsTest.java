/*
 * Drives the app's grid screens under Robolectric with real drawing on a 480 x 800 px screen and
 * checks what each one saves. Each test writes its input pictures to the cache dir, starts a
 * screen from an Intent, clicks views by id, and then follows the save through LoadingActivity.
 * The result goes back to the calling screen, and the test reads the saved image through the
 * content resolver and the rows through RecordDao. idle and layOut drain the main looper and give
 * views their real sizes. waitFor gives the app's worker threads real time.
 */
package com.brivaza.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.RecordBean;
import com.brivaza.puzzle.db.RecordDao;
import com.brivaza.puzzle.ui.activities.CommonImageActivity;
import com.brivaza.puzzle.ui.activities.HomeActivity;
import com.brivaza.puzzle.ui.activities.LoadingActivity;
import com.brivaza.puzzle.ui.activities.NinePhotoActivity;
import com.brivaza.puzzle.ui.activities.PuzzlePatternActivity;
import com.brivaza.puzzle.ui.activities.SiteContentActivity;
import com.brivaza.puzzle.ui.activities.WebPuzzleActivity;
import com.brivaza.puzzle.utils.SaveUtils;
import com.brivaza.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Nine-grid, web capture and grid collages, each saved through LoadingActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class GridJobsTest {
    /**
     * The nine picture colours and also the palette that near() snaps pixels to. png gives cell i
     * the colour COLOURS[i], going left to right and then top to bottom.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.WHITE, Color.BLACK, Color.GRAY};
    /**
     * Null unless a test starts a server. tearDown stops it only when it is set.
     */
    private StubServer server;

    @Before
    public void agree() {
        // what the guide's "agree" does before Home opens
        SaveUtils.putBoolean("read_protocol", true);
        // Runs after the flag is stored, so every test starts from an app in the state the comment
        // above describes.
        BaseApplication.app.initSdk();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps one test's server address out of the next test, since
        // theRandomEntry test sets it.
        if (server != null) server.stop();
        System.clearProperty("puzzle.server");
    }

    // ---- jobs ----

    @Test
    public void nineGridSavesNineTilesOfAThirdOfTheSide() throws Exception {
        // A 300 px square of 3 x 3 cells, each 100 px. Every tile cut at a third of the side is
        // therefore one flat colour.
        Uri square = Uri.fromFile(png("square.png", 300, 3, COLOURS));
        // The picture reaches the nine-grid screen as the "data" extra.
        NinePhotoActivity nine = start(NinePhotoActivity.class, new Intent().putExtra("data", square));
        click(nine, R.id.tv_nine_photo_save);
        // For the nine grid, the "path" that LoadingActivity hands back is the word "success", not
        // a file, so each tile is found through its record instead.
        String path = saveThroughLoading(nine);
        assertEquals("success", path);

        List<RecordBean> records = RecordDao.INSTANCE.getAllRecord();
        // There is one record per tile, each of type 4.
        assertEquals(9, records.size());
        List<Integer> colours = new ArrayList<>();
        for (RecordBean r : records) {
            assertEquals(4, r.getType());
            Bitmap tile = decode(r.getPath());
            assertEquals(100, tile.getWidth());
            assertEquals(100, tile.getHeight());
            // The centre pixel (50, 50) lies well inside a flat cell. near() absorbs any small
            // encoding drift.
            colours.add(near(tile.getPixel(50, 50)));
        }
        // Only the set of colours is checked, not which record holds which tile, so the order of
        // the records does not matter.
        for (int c : COLOURS) assertTrue("a tile of colour " + Integer.toHexString(c), colours.contains(c));
    }

    @Test
    public void aPictureAPixelShortOfSquareGivesABottomRowOfWhatIsLeft() throws Exception {
        // One pixel short of square: 300 wide by 299 tall.
        Bitmap b = Bitmap.createBitmap(300, 299, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "short.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NinePhotoActivity nine = start(NinePhotoActivity.class, new Intent().putExtra("data", Uri.fromFile(file)));
        click(nine, R.id.tv_nine_photo_save);
        assertEquals("success", saveThroughLoading(nine));
        List<Integer> heights = new ArrayList<>();
        for (RecordBean r : RecordDao.INSTANCE.getAllRecord()) heights.add(decode(r.getPath()).getHeight());
        assertEquals(9, heights.size());
        // The tiles are a third of the width (100 px), so the rows end at 100, 200 and 299. The
        // bottom three tiles are 299 - 200 = 99 px tall and the other six are 100.
        assertEquals(3, heights.stream().filter(h -> h == 99).count());
    }

    @Test
    public void goingToAnEmptyAddressLoadsTheEmptyText() {
        SiteContentActivity site = start(SiteContentActivity.class, new Intent());
        // The "www" prefix is chosen first. The clear button then empties the whole field, so "go"
        // sends an empty address.
        click(site, R.id.tv_site_content_www);
        click(site, R.id.img_site_content_clear);
        click(site, R.id.tv_site_content_go);
        Intent go = shadowOf(site).getNextStartedActivity();
        assertEquals(WebPuzzleActivity.class.getName(), go.getComponent().getClassName());
        // The extra is the empty string, not null.
        assertEquals("", go.getStringExtra("address"));
        WebPuzzleActivity web = start(WebPuzzleActivity.class, go);
        ShadowWebView shadow = shadowOf((WebView) web.findViewById(R.id.view_web_puzzle));
        // The WebView is asked to load exactly that empty string.
        assertEquals("", shadow.getLastLoadedUrl());
    }

    @Test
    public void aWebCaptureIsSavedRecordedAndShown() throws Exception {
        // Port 0 lets the server take any free port, and url() reports the address it got.
        server = StubServer.start(0);
        SiteContentActivity site = start(SiteContentActivity.class, new Intent());
        click(site, R.id.tv_site_content_http);
        ((TextView) site.findViewById(R.id.edit_site_content)).append(server.url().substring(7) + "/privacy.html");
        click(site, R.id.tv_site_content_go);
        WebPuzzleActivity web = start(WebPuzzleActivity.class, shadowOf(site).getNextStartedActivity());
        WebView view = web.findViewById(R.id.view_web_puzzle);
        // The prefix and the typed text join back into the server's full url.
        assertEquals(server.url() + "/privacy.html", shadowOf(view).getLastLoadedUrl());

        click(web, R.id.tv_web_puzzle_screenshot);
        String path = saveThroughLoading(web);
        Bitmap shot = decode(path);
        // layOut measured the WebView to the screen, and the capture matches that measured size
        // exactly.
        assertEquals(view.getMeasuredWidth(), shot.getWidth());
        assertEquals(view.getMeasuredHeight(), shot.getHeight());
        List<RecordBean> records = RecordDao.INSTANCE.getAllRecord();
        assertEquals(1, records.size());
        assertEquals(path, records.get(0).getPath());
        // A web capture is stored as record type 2.
        assertEquals(2, records.get(0).getType());
        Intent shown = shadowOf(web).getNextStartedActivity();
        // Once the result comes back, the web screen opens the viewer on the same path.
        assertEquals(CommonImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(path, shown.getStringExtra("path"));
    }

    @Test
    public void fourImagesInTheFourPieceStraightLayoutSaveAPngOfFourQuarters() throws Exception {
        // Four single-colour pictures in the first layout for four pieces.
        PuzzlePatternActivity puzzle = collage(4, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        click(puzzle, R.id.tv_activity_puzzle_complete);
        String path = saveThroughLoading(puzzle);
        // The collage is saved to a content: Uri, not to a plain file path.
        assertTrue(path, path.startsWith("content:"));
        Bitmap png = decode(path);
        int w = png.getWidth(), h = png.getHeight();
        // Each sample is the centre of one quarter. On a 480 px wide image x = 120 or 360, so red
        // is top left, green top right, blue bottom left and yellow bottom right.
        assertEquals(Color.RED, near(png.getPixel(w / 4, h / 4)));
        assertEquals(Color.GREEN, near(png.getPixel(w * 3 / 4, h / 4)));
        assertEquals(Color.BLUE, near(png.getPixel(w / 4, h * 3 / 4)));
        assertEquals(Color.YELLOW, near(png.getPixel(w * 3 / 4, h * 3 / 4)));
        RecordBean record = RecordDao.INSTANCE.getAllRecord().get(0);
        assertEquals(6, record.getType());
        assertEquals(path, record.getPath());
        Intent shown = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(CommonImageActivity.class.getName(), shown.getComponent().getClassName());
        // After opening the viewer, the collage screen finishes itself.
        assertTrue(puzzle.isFinishing());
    }

    @Test
    public void rotateAndPaddingChangeWhatIsDrawnAndSaved() throws Exception {
        PuzzlePatternActivity puzzle = collage(4, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        View container = puzzle.findViewById(R.id.frame_activity_puzzle_container);
        // The container's laid-out size is used to aim the touch and the samples at the centres of
        // the quarters.
        int w = container.getWidth(), h = container.getHeight();
        // The touch selects the piece under the point, which shows the piece menu checked next.
        touch(puzzle.findViewById(R.id.img_activity_puzzle), w / 4f, h / 4f);   // the red piece
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.ll_activity_puzzle_piece_menu).getVisibility());
        // Before any turn, the pixel at (3, 3) in the container's corner is red.
        assertEquals(Color.RED, near(draw(container).getPixel(3, 3)));

        click(puzzle, R.id.img_activity_puzzle_rotate);
        SeekBar bar = puzzle.findViewById(R.id.sb_activity_puzzle);
        // A slider value of 45 in rotate mode turns the selected piece.
        bar.setProgress(45);
        layOut(puzzle);   // the slider is shown now: the turn stays
        assertNotEquals(Color.RED, near(draw(container).getPixel(3, 3)));   // the turned square leaves its corner
        // The centre of the turned piece is still red.
        assertEquals(Color.RED, near(draw(container).getPixel(w / 4, h / 4)));
        bar.setProgress(0);
        // Setting the slider back to 0 brings the corner back, so the turn follows the slider
        // value and does not add up.
        assertEquals(Color.RED, near(draw(container).getPixel(3, 3)));

        click(puzzle, R.id.img_activity_puzzle_padding);
        // In padding mode the same slider gets a maximum of 50.
        assertEquals(50, bar.getMax());
        bar.setProgress(30);
        click(puzzle, R.id.tv_activity_puzzle_complete);
        layOut(puzzle);   // the menus hide before the save draws the collage
        Bitmap saved = decode(saveThroughLoading(puzzle));
        // The saved collage is as wide as the container is in pixels.
        assertEquals(w, saved.getWidth());
        assertNotEquals(Color.RED, near(saved.getPixel(w / 2 - 5, h / 4)));   // the gap between red and green
        assertNotEquals(Color.GREEN, near(saved.getPixel(w / 2 + 5, h / 4)));
        // The centre of the green quarter stays green once the padding is applied.
        assertEquals(Color.GREEN, near(saved.getPixel(w * 3 / 4, h / 4)));
    }

    @Test
    public void theRandomEntryOpensWithALayoutForThePickedCount() throws Exception {
        server = StubServer.start(0);
        // The app's server address is given as the "puzzle.server" property before Home starts.
        // tearDown clears it again.
        System.setProperty("puzzle.server", server.url());
        HomeActivity home = start(HomeActivity.class, new Intent());
        click(home, R.id.img_fragment_puzzle_list_random);
        // The random entry opens the photo picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("the photo picker opens", pick);
        // Three 200 px single-colour pictures: the first is both the data Uri and the first clip
        // item, and the other two are added after it in order.
        Intent data = new Intent().setData(Uri.fromFile(png("c0.png", 200, 1, Color.RED)));
        ClipData clip = ClipData.newRawUri("", data.getData());
        clip.addItem(new ClipData.Item(Uri.fromFile(png("c1.png", 200, 1, Color.GREEN))));
        clip.addItem(new ClipData.Item(Uri.fromFile(png("c2.png", 200, 1, Color.BLUE))));
        data.setClipData(clip);
        // The picker's answer is handed to Home the way the system would hand it.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, data);
        // Home opens the collage only after work off the main thread, so the test waits for the
        // Intent to show up.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PuzzlePatternActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("is_random", false));
        PuzzlePatternActivity puzzle = loaded(start(PuzzlePatternActivity.class, open));
        View container = puzzle.findViewById(R.id.frame_activity_puzzle_container);
        Bitmap drawn = draw(container);
        int w = drawn.getWidth(), y = drawn.getHeight() / 2;
        // Three picks are laid out as three side-by-side columns, sampled along the middle row at
        // their centres. On 480 px these are x = 80, 240 and 400.
        assertEquals(Color.RED, near(drawn.getPixel(w / 6, y)));
        assertEquals(Color.GREEN, near(drawn.getPixel(w / 2, y)));
        assertEquals(Color.BLUE, near(drawn.getPixel(w * 5 / 6, y)));
    }

    // ---- helpers: the phone's part ----

    private PuzzlePatternActivity collage(int count, int... colours) throws Exception {
        // Each picture is one 200 px cell of a single colour, written as p0.png, p1.png and so on.
        ArrayList<Uri> paths = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) paths.add(Uri.fromFile(png("p" + i + ".png", 200, 1, colours[i])));
        // "puzzlePosition" 0 picks the first layout offered for "puzzleCount" pieces.
        Intent intent = new Intent().putExtra("puzzleCount", count)
                .putExtra("puzzlePosition", 0).putExtra("paths", paths);
        return loaded(start(PuzzlePatternActivity.class, intent));
    }

    private PuzzlePatternActivity loaded(PuzzlePatternActivity puzzle) {
        // The list gets its adapter only after the screen's background loading is done. Waiting
        // for it and then laying out gives the container its real size.
        View list = puzzle.findViewById(R.id.recycler_activity_puzzle);
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) list).getAdapter() != null);
        layOut(puzzle);
        return puzzle;
    }

    /** LoadingActivity, started for a result by the caller, saves; "go" hands the path back. */
    private String saveThroughLoading(Activity caller) {
        // The idle lets the click's start-for-result be recorded before it is read.
        idle();
        ShadowActivity.IntentForResult save = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(LoadingActivity.class.getName(), save.intent.getComponent().getClassName());
        LoadingActivity loading = start(LoadingActivity.class, save.intent);
        TextView go = loading.findViewById(R.id.tv_activity_loading_go);
        // The go button turns visible and clickable only once the save on the worker thread has
        // finished.
        waitFor(() -> go.getVisibility() == View.VISIBLE && go.hasOnClickListeners());
        go.performClick();
        // Clicking go finishes LoadingActivity with RESULT_OK.
        assertTrue(loading.isFinishing());
        ShadowActivity s = shadowOf(loading);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        // Robolectric does not route results between screens by itself, so the result is handed to
        // the caller. The idle after it runs the caller's follow-up, such as opening the viewer.
        shadowOf(caller).receiveResult(save.intent, s.getResultCode(), s.getResultIntent());
        idle();
        return s.getResultIntent().getStringExtra("path");
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The Intent is copied and aimed at cls, so both picked-up Intents and bare ones start the
        // right screen. setup() runs the screen through to resumed.
        T a = Robolectric.buildActivity(cls, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        layOut(a);
        return a;
    }

    private static void layOut(Activity a) {
        // Idling before measuring lets pending posts change the views. Idling after runs work that
        // the layout pass posts.
        idle();
        View decor = a.getWindow().getDecorView();
        android.util.DisplayMetrics dm = a.getResources().getDisplayMetrics();
        // The decor view is measured and laid out at the exact display size, 480 x 800 for these
        // qualifiers. Without this, getWidth() stays 0 and draw() could not size its bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        idle();
    }

    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // A missing id fails here, with a clear assertion, instead of as a null pointer on the
        // click.
        assertNotNull(v);
        v.performClick();
        idle();
    }

    private static void touch(View v, float x, float y) {
        // Both events share the down time t, and the up comes 50 ms later at the same point, so
        // they read as one tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        // Runs everything due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Real time for the app's worker threads, with the main looper following. */
    private static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds, about 10 s. Each round sleeps 20 ms so worker threads run in real
        // time, then advances the main looper 20 ms so their posted callbacks run too.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // Checked once more after the loop, so running out of rounds fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Bitmap draw(View v) {
        // Uses the view's current size, so the view must already be laid out.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** An image of n x n cells in the given colours. */
    private static File png(String name, int size, int n, int... colours) throws Exception {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        // cell = size / n. Cell i sits at column i % n and row i / n. For size 300 and n 3, cell 5
        // fills (200, 100) to (300, 200). colours needs at least n * n entries.
        int cell = size / n;
        for (int i = 0; i < n * n; i++) {
            p.setColor(colours[i]);
            c.drawRect(i % n * cell, i / n * cell, (i % n + 1) * cell, (i / n + 1) * cell, p);
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static Bitmap decode(String uri) throws Exception {
        // Opening through the content resolver reads both the file: and the content: Uris the app
        // saves to.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(uri))) {
            Bitmap b = BitmapFactory.decodeStream(in);
            assertNotNull("an image at " + uri, b);
            return b;
        }
    }

    /** The colour of COLOURS nearest to c (c itself when none is near), so JPEG noise does not matter. */
    private static int near(int c) {
        // Sums the absolute differences of all four channels against each palette colour. A tie
        // keeps the earlier colour because the test is strictly less than.
        int best = 0, dist = Integer.MAX_VALUE;
        for (int k : COLOURS) {
            int d = Math.abs(Color.red(c) - Color.red(k)) + Math.abs(Color.green(c) - Color.green(k))
                    + Math.abs(Color.blue(c) - Color.blue(k)) + Math.abs(Color.alpha(c) - Color.alpha(k));
            if (d < dist) {
                dist = d;
                best = k;
            }
        }
        // A pixel of 0xFFF00808 is 15 + 8 + 8 = 31 from red, so it becomes RED. A pixel 120 or
        // more from every colour comes back unchanged and then matches none.
        return dist < 120 ? best : c;
    }
}
