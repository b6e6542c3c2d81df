package zzstubstmp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.brivaza.imageeditor.modules.filter.FilterTable;
import com.bytedance.sdk.openadsdk.*;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StubsCheckTest {

    @Test
    public void litepal() {
        Application app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        FilterTable a = new FilterTable();
        a.setFilterName("Warm"); a.setFilterCount(1); a.setFilterIndex(3);
        assertTrue(a.save());
        assertTrue(a.getId() > 0);
        FilterTable b = new FilterTable();
        b.setFilterName("Cold"); b.setFilterCount(5);
        b.save();
        List<FilterTable> found = LitePal.where("filterName = ?", "Warm").find(FilterTable.class);
        assertEquals(1, found.size());
        assertEquals(3, found.get(0).getFilterIndex());
        FilterTable w = found.get(0);
        w.setFilterCount(9);
        assertEquals(1, w.update(w.getId()));
        List<FilterTable> ordered = LitePal.order("filterCount desc").limit(5).find(FilterTable.class);
        assertEquals("Warm", ordered.get(0).getFilterName());
        a.setFilterCount(10); a.save();
        assertEquals(2, LitePal.order("filterCount desc").find(FilterTable.class).size());
        assertEquals(1, LitePal.delete(FilterTable.class, b.getId()));
        assertEquals(1, LitePal.deleteAll(FilterTable.class));
        assertTrue(app.getDatabasePath("puzzle.db").exists());
    }

    @Test
    public void luban() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap big = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.RED);
        File src = new File(app.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(src)) { big.compress(Bitmap.CompressFormat.PNG, 100, out); }
        File dir = new File(app.getCacheDir(), "out");
        List<Object> events = new ArrayList<>();
        Luban.with(app).load(Uri.fromFile(src)).ignoreBy(0).setTargetDir(dir.getAbsolutePath()).filter(p -> true)
                .setCompressListener(new OnCompressListener() {
                    public void onStart() { events.add("start"); }
                    public void onSuccess(File file) { events.add(file); }
                    public void onError(Throwable e) { events.add(e); }
                }).launch();
        for (int i = 0; i < 100 && events.size() < 2; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("luban events " + events);
        File out = (File) events.get(1);
        BitmapFactory.Options o = new BitmapFactory.Options(); o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), o);
        System.out.println("luban out " + o.outWidth + "x" + o.outHeight + " " + out.length());
        assertEquals(750, o.outWidth);
        // small file: returned as it is
        events.clear();
        Luban.with(app).load(Uri.fromFile(out)).ignoreBy(100).setTargetDir(dir.getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    public void onStart() { events.add("start"); }
                    public void onSuccess(File file) { events.add(file); }
                    public void onError(Throwable e) { events.add(e); }
                }).launch();
        for (int i = 0; i < 100 && events.size() < 2; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        assertEquals(out, events.get(1));
    }

    @Test
    public void adsAndViews() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(new AdSlot.Builder().setCodeId("901").setImageAcceptedSize(600, 100).build(),
                new TTAdNative.NativeExpressAdListener() {
                    public void onError(int code, String message) { events.add("error"); }
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        events.add("loaded");
                        TTNativeExpressAd ad = ads.get(0);
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            public void onAdClicked(View view, int type) { events.add("clicked"); }
                            public void onAdShow(View view, int type) { events.add("shown"); }
                            public void onRenderFail(View view, String msg, int code) { events.add("renderFail"); }
                            public void onRenderSuccess(View view, float w, float h) { events.add("rendered"); container.addView(ad.getExpressAdView()); }
                        });
                        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                            public void onShow() { events.add("dislikeShow"); }
                            public void onSelected(int p, String v, boolean e) { events.add("closed"); }
                            public void onCancel() {}
                        });
                        ad.render();
                    }
                });
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "rendered", "shown"), events);
        // reward
        List<String> r = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(new AdSlot.Builder().setCodeId("902").build(), new TTAdNative.RewardVideoAdListener() {
            public void onError(int c, String m) {}
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) { r.add("loaded"); }
            public void onRewardVideoCached() {}
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                r.add("cached");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    public void onAdShow() { r.add("shown"); }
                    public void onAdVideoBarClick() {}
                    public void onAdClose() { r.add("closed"); }
                    public void onVideoComplete() { r.add("complete"); }
                    public void onVideoError() {}
                    public void onRewardVerify(boolean v, int a, String n, int c, String m) { r.add("verify" + v); }
                    public void onSkippedVideo() { r.add("skipped"); }
                    public void onRewardArrived(boolean v, int t, android.os.Bundle b) { r.add("arrived"); }
                });
                ad.showRewardVideoAd(activity);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("reward " + r);
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        System.out.println("reward " + r);
        assertEquals(List.of("loaded", "cached", "shown", "complete", "verifytrue", "arrived", "closed"), r);
        // oaid
        List<Object> o = new ArrayList<>();
        DeviceID.getOAID(activity, new IGetter() {
            public void onOAIDGetComplete(String s) { o.add(s); }
            public void onOAIDGetError(Exception e) { o.add(e); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(o.get(0) instanceof Exception);
        System.out.println("android id " + DeviceID.getAndroidID(activity));
        // drag button
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        DragFloatActionButton button = new DragFloatActionButton(activity, null);
        frame.addView(button, new FrameLayout.LayoutParams(100, 100));
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("frame " + frame.getWidth() + "x" + frame.getHeight());
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_DOWN, 50, 50, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 250, 350, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 250, 350, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
        System.out.println("moved to " + button.getX() + "," + button.getY());
        assertEquals(200f, button.getX(), 0.01);
    }
}
