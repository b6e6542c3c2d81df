/*
 * Robolectric tests that drive the image editor through real clicks and synthetic touch events,
 * then check pixels of the resulting bitmaps, sticker state or downloaded files. Each test makes a
 * picture with picture(), opens EditActivity through openEditor or its own intent, and acts with
 * click, clickRow, swipe and touch. After each action, layout() measures, lays out and draws the
 * whole window, so view code that runs only while laying out or drawing takes effect. Background
 * work is awaited with waitFor, which drains the main looper and polls a condition. The edit field
 * holds whichever editor is current, and helpers always read views from it.
 */
package com.brivaza.imageeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivaza.imageeditor.modules.edit.ImageEditController;
import com.brivaza.imageeditor.ui.activities.CompressParamsActivity;
import com.brivaza.imageeditor.ui.activities.EditActivity;
import com.brivaza.imageeditor.views.FreedomView;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.ui.activities.TypefaceWebActivity;
import com.brivaza.server.StubServer;
import com.xinlan.imageeditlibrary.dragon.MixView;
import com.xinlan.imageeditlibrary.dragon.TextTypeface;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;
import com.xinlan.imageeditlibrary.editimage.view.TextStickerItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * The editor opened from a long image's picture (EditActivity type 0) with its text and
 * image stickers, paint, mosaic, beauty and cutout tools; the pure-image editor (type 2) whose cutout goes on to
 * the colour canvas (type 3); and the font archive download of TypefaceWebActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class EditorToolsJobsTest {
    /**
     * The two halves of the plain test picture. Later asserts compare pixels to these values
     * exactly, which holds because the picture is written as PNG at quality 100.
     */
    private static final int RED = Color.rgb(220, 40, 40), BLUE = Color.rgb(40, 40, 220);
    private Application app;
    private StubServer server;
    /**
     * Temporary directory handed to the stub server as its file store. The archive test writes
     * into it the bytes the download must reproduce.
     */
    private File store;
    /**
     * The bean openEditor registers with the application. save() decodes whatever image path it
     * holds after saving.
     */
    private PuzzleBean bean;
    /**
     * The editor under test. The nested-edit and canvas tests replace it with the activity the
     * previous editor started.
     */
    private EditActivity edit;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ((BaseApplication) app).initSdk();
        // The shadow ActivityManager is given this configuration, so app code asking for the
        // device configuration gets a GL ES version instead of none.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;                        // the phone reports OpenGL ES 2.0
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        store = Files.createTempDirectory("store").toFile();
        // The store path is set before the server starts. The server URL can only be set after,
        // because start(0) is asked for port 0 and its real address comes from url().
        System.setProperty("puzzle.server.store", store.getPath());
        server = StubServer.start(0);
        System.setProperty("puzzle.server", server.url());
    }

    @After
    public void tearDown() {
        // Glide's singleton is released so the next test, which runs with a new application, does
        // not reuse it.
        Glide.tearDown();
        server.stop();
        // Both properties are cleared so no later test sees this test's stopped server.
        System.clearProperty("puzzle.server");
        System.clearProperty("puzzle.server.store");
    }

    @Test
    public void aTextStickerIsSavedIntoThePictureWhereItStands() throws Exception {
        File image = picture(false);
        openEditor(image);
        // The text button opens the text sticker dialog. Saving it places the sticker, and
        // confirming closes the sticker tools.
        click(R.id.rl_activity_edit_text);
        ((EditText) edit.findViewById(R.id.edt_dialog_text_sticker)).setText("HHHH");
        click(R.id.img_dialog_text_sticker_save);
        click(R.id.img_fragment_sticker_tools_confirm);
        Bitmap saved = save();
        // saved is read from the bean's path as left by save(). before is read from the original
        // file, so the two can differ.
        Bitmap before = BitmapFactory.decodeFile(image.getPath());
        // the sticker stands in the middle of the picture in the default green; the rest is untouched
        int green = 0;
        // Row 100 is the middle of the 200 px high picture, and x 120 to 279 crosses the red/blue
        // boundary at 200. Both RED and BLUE have a green of 40, so a pixel with green above 120
        // and red below 120 can only come from the sticker.
        for (int x = 120; x < 280; x++) {
            int c = saved.getPixel(x, 100);
            if (Color.green(c) > 120 && Color.red(c) < 120) green++;
        }
        assertTrue("green text in the middle: " + green, green > 10);
        // The corners (10,10) in the red half and (390,190) in the blue half lie far from the
        // sticker and must match exactly.
        assertEquals(before.getPixel(10, 10), saved.getPixel(10, 10));
        assertEquals(before.getPixel(390, 190), saved.getPixel(390, 190));
    }

    @Test
    public void aSlowDragMovesTheTextStickerAsFarAsTheFinger() throws Exception {
        openEditor(picture(false));
        click(R.id.rl_activity_edit_text);
        ((EditText) edit.findViewById(R.id.edt_dialog_text_sticker)).setText("HHHH");
        click(R.id.img_dialog_text_sticker_save);
        click(R.id.img_fragment_sticker_tools_confirm);
        MixView mix = edit.findViewById(R.id.mix_activity_edit);
        TextStickerItem item = (TextStickerItem) mix.getBank().get(0);
        // layout_x and layout_y are ints. The drag starts on the sticker's own position so the
        // touch hits it.
        int x = item.layout_x, y = item.layout_y;
        touch(mix, MotionEvent.ACTION_DOWN, x, y);
        // The test passes only if these sub-pixel steps add up to the full 40 × 0.5 = 20 px in
        // layout_x.
        for (int i = 1; i <= 40; i++) touch(mix, MotionEvent.ACTION_MOVE, x + i * 0.5f, y);   // half a pixel a move
        touch(mix, MotionEvent.ACTION_UP, x + 20, y);
        assertEquals(x + 20, item.layout_x);
    }

    @Test
    public void aFontOfTheServerListIsDownloadedAndDrawsTheSticker() throws Exception {
        openEditor(picture(false));
        click(R.id.rl_activity_edit_text);
        click(R.id.tv_dialog_text_typeface);
        RecyclerView fonts = edit.findViewById(R.id.recycler_dialog_text_typeface);
        // Rows are read only once the list, filled in the background, reaches its four entries.
        waitFor(() -> fonts.getAdapter().getItemCount() == 4);   // default, the asset font, PlainSans, "more"
        assertEquals("Basic", rowName(fonts, 1));
        assertEquals("PlainSans", rowName(fonts, 2));
        // The expected download target sits under the app's external files directory, in font/.
        File font = new File(app.getExternalFilesDir(""), "font/PlainSans.ttf");
        // The file must be absent first, so the later byte comparison proves this click downloaded
        // it.
        assertFalse(font.exists());
        clickRow(fonts, 2);                                      // downloads
        // mTypefaces is read by reflection. The test treats the row's type turning 0 as the
        // download being done.
        waitFor(() -> ((java.util.List<TextTypeface>) field(fonts.getAdapter(), "mTypefaces")).get(2).type == 0);
        // The relative path resolves against the working directory, so the test expects to run
        // from the project root where the stub server's data lives.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/fonts/PlainSans.ttf").toPath()),
                Files.readAllBytes(font.toPath()));
        // The preview is a file named without the extension, written beside the font.
        assertTrue(new File(font.getParent(), "PlainSans").length() > 0);   // its preview
        clickRow(fonts, 2);                                      // now picks it
        ((EditText) edit.findViewById(R.id.edt_dialog_text_sticker)).setText("Font");
        click(R.id.img_dialog_text_sticker_save);
        TextStickerItem item = (TextStickerItem) ((MixView) edit.findViewById(R.id.mix_activity_edit)).getBank().get(0);
        TextTypeface typeface = item.getTextStickerOptionBean().getTextTypeface();
        // The sticker's typeface records the downloaded file's path and holds a loaded Typeface.
        assertEquals(font.getPath(), typeface.address);
        assertNotNull(typeface.tf);
        // The paint is checked only after a full layout and draw, so whatever sets its typeface
        // while drawing has run.
        layout(edit);
        assertSame(typeface.tf, item.mPaint.getTypeface());
    }

    @Test
    public void aLockedAssetStickerStaysAndItsNestedEditComesBackIntoIt() throws Exception {
        openEditor(picture(false));
        click(R.id.rl_activity_edit_texture);
        RecyclerView grid = edit.findViewById(R.id.recylcer_fragment_texture);
        waitFor(() -> grid.getAdapter().getItemCount() == 5);   // the stickers and emoji of the assets
        layout(edit);
        // A layout pass has bound the row views, since findViewHolderForAdapterPosition returns
        // null for rows not yet bound.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_item_dialog_texture_sticker).performClick();
        idle();
        MixView mix = edit.findViewById(R.id.mix_activity_edit);
        StickerItem item = (StickerItem) mix.getBank().get(0);
        click(R.id.img_fragment_sticker_tools_locking);
        // The box is copied, so the later comparison is against the position before the drag even
        // if getHelperBox hands back an object the view changes.
        RectF box = new RectF(item.getHelperBox());
        swipe(mix, box.centerX(), box.centerY(), box.centerX() + 60, box.centerY() + 40);
        assertEquals(box, item.getHelperBox());                  // locked: the drag does not move it
        // The sticker's bitmap is kept to check that the nested editor opens on this very object.
        Bitmap sticker = item.bitmap;
        click(R.id.tv_fragment_sticker_tools_edit);
        // Editing a sticker starts another EditActivity for a result, with type 1.
        Intent nested = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(1, nested.getIntExtra("type", 0));
        EditActivity outer = edit;
        // The outer editor is kept to receive the result. The helpers now act on the nested one
        // through edit.
        edit = Robolectric.buildActivity(EditActivity.class, nested).setup().get();
        layout(edit);
        assertSame(sticker, shown());
        click(R.id.rl_activity_edit_text);
        ((EditText) edit.findViewById(R.id.edt_dialog_text_sticker)).setText("HH");
        click(R.id.img_dialog_text_sticker_save);
        click(R.id.img_fragment_sticker_tools_confirm);
        click(R.id.tv_activity_edit_save);
        assertTrue(edit.isFinishing());
        // Robolectric does not pass results between activities built separately, so the nested
        // editor's result code and intent are handed to the outer one by hand.
        shadowOf(outer).receiveResult(nested, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        int green = 0;
        // item.bitmap is read again after the result, so it may be a new object. Its middle row is
        // scanned with the same green test as the first test.
        for (int x = 0; x < item.bitmap.getWidth(); x++) {
            int c = item.bitmap.getPixel(x, item.bitmap.getHeight() / 2);
            if (Color.green(c) > 120 && Color.red(c) < 120) green++;
        }
        assertTrue("the text written in the nested editor: " + green, green > 3);
    }

    @Test
    public void undoingAPaintStrokeLeavesThatPartOfThePictureAsItWas() throws Exception {
        openEditor(picture(false));
        Bitmap shown = shown(), before = shown.copy(Bitmap.Config.ARGB_8888, false);   // the update recycles it
        click(R.id.rl_activity_edit_paint);
        View paint = edit.findViewById(R.id.paint_fragment_edit);
        // Strokes are aimed in view coordinates, inside the picture's drawn rectangle.
        RectF r = imageRect();
        // The first stroke runs at a quarter of the height, picture row 50. The second runs at
        // three quarters, row 150. Both are kept 20 px in from the sides.
        swipe(paint, r.left + 20, r.top + r.height() / 4, r.right - 20, r.top + r.height() / 4);
        swipe(paint, r.left + 20, r.top + r.height() * 3 / 4, r.right - 20, r.top + r.height() * 3 / 4);
        click(R.id.tv_paint_back);                               // undoes the second stroke
        // After an undo, the forward button is selected because a redo is available.
        assertTrue(edit.findViewById(R.id.tv_paint_forward).isSelected());
        click(R.id.img_paint_options_save);
        Bitmap after = waitForNewBitmap(shown);
        // Pixel (200,50) lies on the first stroke and must be exactly Color.RED.
        assertEquals(Color.RED, after.getPixel(200, 50));         // the first stroke, in the pen's red
        // Row 150, where the undone stroke ran, must match the original at every tenth pixel from
        // 30 to 360.
        for (int x = 30; x < 370; x += 10) {
            assertEquals(before.getPixel(x, 150), after.getPixel(x, 150));
        }
    }

    @Test
    public void mosaicOverARegionGivesEachBlockItsAverage() throws Exception {
        openEditor(picture(true));
        Bitmap shown = shown(), before = shown.copy(Bitmap.Config.ARGB_8888, false);
        click(R.id.rl_activity_edit_mosaic);
        Object mosaic = edit.findViewById(R.id.mosaic_fragment_mosaic);
        // The mosaic view builds its cover layer in the background. A swipe before that would have
        // nothing to reveal.
        waitFor(() -> field(mosaic, "bmCoverLayer") != null);
        RectF r = imageRect();
        // A horizontal stroke through the picture's middle, row 100.
        swipe((View) mosaic, r.left + 20, r.centerY(), r.right - 20, r.centerY());
        click(R.id.img_fragment_mosaic_save);
        Bitmap after = waitForNewBitmap(shown);
        // 8 px blocks (1/50 of 400) along the stroke: inside each, the mean of the block before
        int block = 8;
        // Six blocks are checked, at x 80, 120 and so on up to 280. Each is a multiple of 8, so it
        // is aligned with the block grid. The block row by = 96 = 12 × 8 contains row 100, which
        // the stroke crossed.
        for (int bx = 80; bx < 320; bx += 40) {
            int by = 96;
            int[] sum = new int[3];
            for (int y = by; y < by + block; y++) {
                for (int x = bx; x < bx + block; x++) {
                    int c = before.getPixel(x, y);
                    sum[0] += Color.red(c);
                    sum[1] += Color.green(c);
                    sum[2] += Color.blue(c);
                }
            }
            // An interior pixel of the block, at offset 3, so it is not on a block edge.
            int c = after.getPixel(bx + 3, by + 3);
            // sum / 64 is the mean over the 8 × 8 = 64 pixels of the block before. Each channel
            // may differ from it by up to 4.
            assertEquals(sum[0] / 64f, Color.red(c), 4);
            assertEquals(sum[1] / 64f, Color.green(c), 4);
            assertEquals(sum[2] / 64f, Color.blue(c), 4);
        }
        assertEquals(before.getPixel(200, 10), after.getPixel(200, 10));   // away from the stroke
    }

    @Test
    public void smoothingLowersTheVarianceOfANoisyPicture() throws Exception {
        openEditor(picture(true));
        Bitmap before = shown();
        click(R.id.rl_activity_edit_beauty);
        View skin = edit.findViewById(R.id.sb_fragment_beauty_skin);
        // Pressing and releasing at 80% of the skin seek bar's width sets a strong smoothing
        // level. The new bitmap is awaited before saving.
        touch(skin, MotionEvent.ACTION_DOWN, skin.getWidth() * 0.8f, skin.getHeight() / 2f);
        touch(skin, MotionEvent.ACTION_UP, skin.getWidth() * 0.8f, skin.getHeight() / 2f);
        Bitmap after = waitForNewBitmap(before);
        click(R.id.img_fragment_beauty_save);
        // In the noisy picture the red channel spans 68 to 187. Smoothing must cut its variance to
        // under 70% of the original.
        assertTrue(variance(after) < variance(before) * 0.7);
    }

    @Test
    public void aRectCutoutKeepsOnlyTheRectangle() throws Exception {
        openEditor(picture(false));
        Bitmap before = shown();
        click(R.id.rl_activity_edit_cutout);
        Bitmap after = rectCutout(before);
        // The rectangle covers picture pixels 100 to 300 by 50 to 150. Its centre (200,100) stays
        // opaque and unchanged.
        assertEquals(Color.alpha(after.getPixel(200, 100)), 255);
        assertEquals(before.getPixel(200, 100), after.getPixel(200, 100));
        // (110,60) lies just inside the rectangle's top-left corner, so it keeps its original
        // pixel.
        assertEquals(before.getPixel(110, 60), after.getPixel(110, 60));
        // Points left of, right of and above the rectangle must become fully transparent.
        assertEquals(0, Color.alpha(after.getPixel(20, 100)));
        assertEquals(0, Color.alpha(after.getPixel(380, 100)));
        assertEquals(0, Color.alpha(after.getPixel(200, 10)));
    }

    @Test
    public void aColourPickedForTheCanvasFillsTheTransparentPixelsAroundTheCutout() throws Exception {
        // the pure-image editor opens straight in the cutout; "下一步" puts the cutout on a canvas
        Intent intent = new Intent(app, EditActivity.class).putExtra("type", 2)
                .putExtra("image_path", picture(false).getPath()).putExtra("ids", ImageEditController.getCutoutViews());
        edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        waitFor(() -> shown() != null);
        layout(edit);
        // here the cutout opened before the picture's first frame placed it, which a phone's frame order rules
        // out: it is opened again, as its button does
        click(R.id.img_fragment_cutout_cancel);
        click(R.id.rl_activity_edit_cutout);
        // The cutout gives an opaque centre here too, before the result is saved.
        assertEquals(255, Color.alpha(rectCutout(shown()).getPixel(200, 100)));
        // Saving in this editor starts another EditActivity, the colour canvas, which is built as
        // the new edit.
        click(R.id.tv_activity_edit_save);
        edit = Robolectric.buildActivity(EditActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        waitFor(() -> shown() != null);
        layout(edit);
        assertEquals(0, Color.alpha(shown().getPixel(5, 5)));     // the canvas starts transparent
        click(R.id.img_fragment_sticker_tools_confirm);
        click(R.id.rl_activity_edit_replace);
        click(R.id.tv_fragment_back_color);
        // The colour picker is a dialog, so its own window is laid out. The activity's layout()
        // does not reach it.
        Dialog picker = ShadowDialog.getLatestDialog();
        View decor = picker.getWindow().getDecorView();
        layout(decor);
        decor.findViewById(R.id.tv_dialog_color_picker_custom).performClick();
        layout(decor);
        View wheel = decor.findViewById(R.id.selector_dialog_color_picker);
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() - 20, wheel.getHeight() / 3f);   // hue: green
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() - 20, wheel.getHeight() / 3f);
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() * 0.4f, wheel.getHeight() * 0.3f);
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() * 0.4f, wheel.getHeight() * 0.3f);
        // The chosen colour is parsed back from the picker's text, so the test does not depend on
        // the wheel's exact mapping from touch to colour.
        int colour = Color.parseColor(((TextView) decor.findViewById(R.id.tv_dialog_color_picker)).getText().toString());
        decor.findViewById(R.id.img_dialog_color_picker_save).performClick();
        idle();
        layout(edit);
        // The canvas is composed with the picked background. Every sampled pixel must be opaque.
        Bitmap mixed = edit.getMixBitmap(shown());
        int w = mixed.getWidth(), h = mixed.getHeight(), coloured = 0, kept = 0;
        // Every fourth pixel on both axes is sampled, about w·h/16 samples. So coloured > w·h/64
        // asks for more than a quarter of them to be the picked colour.
        for (int y = 0; y < h; y += 4) {
            for (int x = 0; x < w; x += 4) {
                int c = mixed.getPixel(x, y);
                assertEquals(255, Color.alpha(c));
                if (c == colour) coloured++;
                // Pixels still exactly RED or BLUE show that the cutout's picture survived on top
                // of the background.
                if (c == RED || c == BLUE) kept++;
            }
        }
        assertTrue(coloured > w * h / 64);
        assertTrue(kept > 0);
    }

    @Test
    public void aFontArchiveLinkIsDownloadedAndTheScreenReturnsOk() throws Exception {
        File zip = new File(store, "files/fonts/Fonts.zip");
        // Seven bytes are written to the store. The download must reproduce them exactly, and 7 is
        // also the length passed to the listener below.
        Files.write(zip.toPath(), new byte[]{'P', 'K', 3, 4, 1, 2, 3});
        Activity web = Robolectric.buildActivity(TypefaceWebActivity.class).setup().get();
        WebView view = web.findViewById(R.id.web_activity_typeface_web);
        // a link that is no .zip or .rar has no file to go to: nothing is downloaded, the screen stays
        shadowOf(view).getDownloadListener().onDownloadStart("https://fonts.example/files/fonts/PlainSans.ttf", "", "", "", 0);
        // The sleep gives any background download time to run, so assertFalse checks that nothing
        // finished, not that nothing finished yet.
        Thread.sleep(300);
        idle();
        assertFalse(web.isFinishing());
        shadowOf(view).getDownloadListener().onDownloadStart("https://fonts.example/files/fonts/Fonts.zip", "", "", "", 7);
        waitFor(web::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // Exactly one .zip must be in the external files directory, equal byte for byte to the
        // served file.
        File[] got = web.getExternalFilesDir("").listFiles((d, n) -> n.endsWith(".zip"));
        assertEquals(1, got.length);
        assertArrayEquals(Files.readAllBytes(zip.toPath()), Files.readAllBytes(got[0].toPath()));
    }

    // --- helpers ---

    /** A 400 x 200 picture: red and blue halves, or grey noise. */
    private File picture(boolean noisy) throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same noise on every run, so the variance bound is checked against
        // the same picture.
        Random random = new Random(7);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 400; x++) {
                // v falls in 68 to 187, and the noisy colour is (v, v, 255 - v).
                int v = 128 + random.nextInt(120) - 60;
                b.setPixel(x, y, noisy ? Color.rgb(v, v, 255 - v) : x < 200 ? RED : BLUE);
            }
        }
        // The two kinds of picture get different file names, so neither overwrites the other in
        // the cache.
        File file = new File(app.getCacheDir(), noisy ? "noisy.png" : "halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the editor as the long image's picture menu does, and waits for the picture. */
    private void openEditor(File image) throws Exception {
        bean = new PuzzleBean();
        bean.setImagePath(image.getAbsolutePath());
        // The bean is registered under this key before the activity is built, because the editor
        // reads its picture from it.
        BaseApplication.putData("com/brivaza/puzzle", bean);
        Intent intent = new Intent(app, EditActivity.class).putExtra("ids", ImageEditController.getDefault());
        edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        waitFor(() -> shown() != null);
        layout(edit);
        // A width of 400 shows the picture was loaded at full size, which the fixed pixel
        // coordinates of the tests depend on.
        assertEquals(400, shown().getWidth());
    }

    /** Draws a rectangle over the middle of the picture in the manual cutout, then saves. */
    private Bitmap rectCutout(Bitmap before) throws Exception {
        click(R.id.tv_fragment_cutout_shape_rect);
        View cutout = edit.findViewById(R.id.cutour_fragment_cutout);
        RectF r = imageRect();
        // Scale from picture pixels to view pixels. The picture rectangle (100,50) to (300,150) is
        // mapped into the drawn rectangle.
        float sx = r.width() / 400, sy = r.height() / 200;
        swipe(cutout, r.left + 100 * sx, r.top + 50 * sy, r.left + 300 * sx, r.top + 150 * sy);
        // The cutout is generated from the drawn shape, then saved into the shown picture.
        click(R.id.img_fragment_cutout_generate);
        click(R.id.img_fragment_cutout_save);
        return waitForNewBitmap(before);
    }

    /** Saves through CompressParamsActivity as Save does, and returns the picture written. */
    private Bitmap save() throws Exception {
        click(R.id.tv_activity_edit_save);
        // The compression screen is built from the intent the editor started. Pressing generate
        // finishes the editor once the picture is written.
        CompressParamsActivity params = Robolectric.buildActivity(CompressParamsActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        params.findViewById(R.id.bt_image_generate).performClick();
        waitFor(edit::isFinishing);
        return BitmapFactory.decodeFile(bean.getImagePath());
    }

    private Bitmap shown() {
        return ((FreedomView) edit.findViewById(R.id.img_activity_edit)).getBitmap();
    }

    /** Where the picture stands in the editor's views. */
    private RectF imageRect() {
        FreedomView view = edit.findViewById(R.id.img_activity_edit);
        // The picture's rectangle is mapped through the view's matrix, so touches aimed at it land
        // on the picture as drawn.
        RectF r = view.getRectF();
        view.getMatrix().mapRect(r);
        return r;
    }

    private Bitmap waitForNewBitmap(Bitmap before) throws Exception {
        // An identity comparison: any new bitmap object counts. An update that wrote into the same
        // object would time out.
        waitFor(() -> shown() != before);
        layout(edit);
        return shown();
    }

    private void click(int id) throws Exception {
        // Layout before the click gives views their sizes. The idle and layout after let posted
        // work and drawing-time code run.
        layout(edit);
        View v = edit.findViewById(id);
        // A missing view fails here with a clear assertion, not with a NullPointerException.
        assertNotNull(v);
        v.performClick();
        idle();
        layout(edit);
    }

    private static String rowName(RecyclerView list, int position) {
        // The row must already be bound, which the caller's earlier layout ensures.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_item_text_sticker_typeface_name)).getText().toString();
    }

    private void clickRow(RecyclerView list, int position) {
        layout(edit);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        layout(edit);
    }

    private void swipe(View v, float x1, float y1, float x2, float y2) {
        touch(v, MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps. For example, from x 20 to 80 they fall at 26, 32 and so on up to
            // 80, so views that react to moves see a steady path.
            touch(v, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(v, MotionEvent.ACTION_UP, x2, y2);
        layout(edit);
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment, and the meta state is 0.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // The event returns to the pool after dispatch. Views must not keep it.
        e.recycle();
        idle();
    }

    private static double variance(Bitmap b) {
        // Variance as E[v²] − E[v]² of the red channel, over x 20 to 379 and y 20 to 179, which is
        // 360 × 160 = 57600 pixels clear of the edges.
        double sum = 0, sq = 0;
        int n = 0;
        for (int y = 20; y < 180; y++) {
            for (int x = 20; x < 380; x++) {
                int v = Color.red(b.getPixel(x, y));
                sum += v;
                sq += v * v;
                n++;
            }
        }
        return sq / n - (sum / n) * (sum / n);
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the object's own runtime class. A field declared in a
            // superclass fails here as an AssertionError.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    /** Lays the view out on the 480 x 800 screen and draws it once, as the phone does after a change. */
    private static void layout(View root) {
        // 480 × 800 is the qualifier's 320 × 533 dp at hdpi's 1.5 scale, so views get the size the
        // configured screen would give them.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Drawing into a throwaway bitmap runs each view's onDraw, which some editor views rely
        // on.
        root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    private static void idle() {
        // Runs every task already posted to the main looper, including results delivered from
        // background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (Rx io, AsyncTask, threads) run and delivers its results on the main thread. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // 500 tries with 10 ms sleeps allow at least 5 seconds. The condition is checked after
        // each drain of the looper.
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
