/*
 * Tests the app's lower layers through its own code. Rows are stored through RecordDao and queried
 * straight through LitePal, the ad audit rules in AuditManager run against a served config, and a
 * reward ad is loaded until it reaches its display. Each test gets a fresh temporary store
 * directory, given as a system property. startServer writes that test's config.json there before
 * starting StubServer and giving its address as "puzzle.server". tearDown stops the server and
 * clears both properties.
 */
package com.brivaza.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivaza.adbase.base.AdType;
import com.brivaza.adbase.reward.RewardAdWrapper;
import com.brivaza.adbase.reward.RewardDisplay;
import com.brivaza.adbase.reward.RewardReq;
import com.brivaza.adbase.reward.RewardVm;
import com.brivaza.puzzle.ad.AuditManager;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.RecordBean;
import com.brivaza.puzzle.db.RecordDao;
import com.brivaza.puzzle.utils.SaveUtils;
import com.brivaza.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The outside-code layer (LitePal replacement) and the ads, audit and network layers, through the app's own code. */
@RunWith(RobolectricTestRunner.class)
public class LayersJobsTest {
    private StubServer server;
    /**
     * The temporary directory made for this test. startServer writes config.json into it.
     */
    private File store;

    @Before
    public void setUp() throws Exception {
        store = Files.createTempDirectory("store").toFile();
        // The property is set before any server starts, so the store a test uses is always its own
        // directory.
        System.setProperty("puzzle.server.store", store.getPath());
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("puzzle.server");
        System.clearProperty("puzzle.server.store");
    }

    private void startServer(String adStrategy) throws Exception {
        // With null, no config.json is written. The tests that pass null describe this as the
        // shipped config.
        if (adStrategy != null) {
            Files.write(new File(store, "config.json").toPath(),
                    ("{\"ad_strategy\":" + adStrategy + "}").getBytes(StandardCharsets.UTF_8));
        }
        server = StubServer.start(0);
        System.setProperty("puzzle.server", server.url());
    }

    private static boolean loadAudit() throws Exception {
        // AuditManager.load is a suspending call. runBlocking with an empty context runs it to the
        // end on this thread and returns its Boolean.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> AuditManager.load(cont));
    }

    @Test
    public void recordsAreSavedFoundNewestFirstAndDeleted() {
        BaseApplication.app.initSdk();
        // The records are inserted out of time order, so the newest-first order below cannot come
        // from insertion order.
        for (long t : new long[]{100, 300, 200}) {
            RecordBean bean = new RecordBean();
            bean.setTime(t);
            bean.setPath("/p/" + t + ".jpg");
            RecordDao.INSTANCE.insertRecord(bean);
        }
        List<RecordBean> all = RecordDao.INSTANCE.getAllRecord();
        assertEquals(3, all.size());
        // getAllRecord returns the newest first: time 300 at the head and 100 last.
        assertEquals(300, all.get(0).getTime());
        assertEquals(100, all.get(2).getTime());

        // Queries LitePal directly, by a bound "time" value and by order plus limit.
        List<RecordBean> found = LitePal.where("time = ?", "200").find(RecordBean.class);
        assertEquals(1, found.size());
        assertEquals(2, LitePal.order("time desc").limit(2).find(RecordBean.class).size());
        assertEquals("/p/200.jpg", found.get(0).getPath());

        // Deleting by the found row's id removes only that row.
        RecordDao.INSTANCE.deleteRecord(found.get(0).getId());
        assertEquals(2, RecordDao.INSTANCE.getAllRecord().size());
        RecordDao.INSTANCE.deleteAllRecord();
        assertTrue(RecordDao.INSTANCE.getAllRecord().isEmpty());
    }

    @Test
    public void anAuditedChannelAndVersionShowNoAds() throws Exception {
        // The audit list holds a channel and version entry, and with it the check finds a clear
        // version and shows no reward ads.
        startServer("{\"audit\":[{\"channel\":\"official\",\"version\":\"1.0.0\"}],\"notAudit\":{\"delay\":0,\"list\":[]}}");
        assertTrue(loadAudit());
        assertTrue(AuditManager.isClearVersion());
        assertFalse(AuditManager.canShowAd(AdType.REWARD));
    }

    @Test
    public void aFreshInstallWaitsTheDelayOfItsVersion() throws Exception {
        // The audit list names another channel, so this is not a clear version, and the not-audit
        // delay of 3 applies.
        startServer("{\"audit\":[{\"channel\":\"review\",\"version\":\"1.0.0\"}],\"notAudit\":{\"delay\":3,\"list\":[]}}");
        assertTrue(loadAudit());
        assertFalse(AuditManager.isClearVersion());
        assertEquals(3L, AuditManager.getAdDelay());
        // first launch of this version: within the 3 hours, no ads
        assertFalse(AuditManager.canShowAd(AdType.REWARD));
        // the same version first launched 4 hours ago: ads may show
        SaveUtils.putLong("launch_time_v1.0.0", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4));
        // With the stored launch time of this version moved four hours back, the three-hour delay
        // has passed.
        assertTrue(AuditManager.canShowAd(AdType.REWARD));
    }

    @Test
    public void aFreshInstallWithNoDelayMayShowAdsOnItsFirstCheck() throws Exception {
        startServer(null); // the shipped config: delay 0, this channel not audited
        assertTrue(loadAudit());
        // Two hundred rounds, each resetting both stored launch keys to 0 as they are written
        // here. With delay 0, every round must allow the splash ad.
        for (int i = 0; i < 200; i++) {   // each round a fresh install: no launch time stored yet
            SaveUtils.putLong("launch_time}", 0);
            SaveUtils.putLong("launch_time_v1.0.0", 0);
            assertTrue("round " + i, AuditManager.canShowAd(AdType.SPLASH));
        }
    }

    @Test
    public void aRewardAdReachesItsDisplay() throws Exception {
        startServer(null); // the shipped config: delay 0, this channel not audited
        assertTrue(loadAudit());
        BaseApplication.app.initSdk();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view model is scoped to the activity through ViewModelProvider.
        RewardVm vm = new ViewModelProvider(activity).get(RewardVm.class);
        final RewardAdWrapper[] shown = new RewardAdWrapper[1];
        RewardAdWrapper w = vm.load(activity, new RewardReq("test-slot", null, null, true));
        // The display subclass keeps the wrapper it is handed in valid and then runs the normal
        // handling.
        w.display(activity, new RewardDisplay(activity) {
            @Override
            public void valid(RewardAdWrapper wrapper) {
                shown[0] = wrapper;
                super.valid(wrapper);
            }
        });
        // Up to 50 rounds of 100 ms of main-looper time, about 5 s. The looper only moves forward
        // here and no real time passes.
        for (int i = 0; i < 50 && shown[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the reward ad never reached RewardDisplay.valid: " + w, shown[0]);
        // The wrapper that reached valid carries loaded ad data.
        assertNotNull(shown[0].getDataOrNull());
    }
}
