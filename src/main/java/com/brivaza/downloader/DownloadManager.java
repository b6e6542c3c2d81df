/*
 * Keeps one DownloadTask per URL and runs the tasks on a single background thread. Progress goes
 * out to callbacks registered per URL, and list callbacks hear when tasks are added or removed.
 * Each task reports through its own Updater, which throttles results, snapshots them and posts
 * them to the main thread. mainUpdate then delivers each one according to the callback owner's
 * lifecycle state. An end status clears that URL's callbacks and task, and the thread pool shuts
 * down once no task is left. Callbacks tied to a LifecycleOwner are dropped when that owner is
 * destroyed.
 */
package com.brivaza.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brivaza.base.utils.Logger;
import com.brivaza.base.utils.StringUtils;
import com.brivaza.downloader.callbacks.AutoInstallCallback;
import com.brivaza.downloader.callbacks.DownloadCallback;
import com.brivaza.downloader.callbacks.DownloadListCallback;
import com.brivaza.downloader.callbacks.NotifycationUpdater;
import com.brivaza.downloader.core.DownloadRequest;
import com.brivaza.downloader.core.DownloadResult;
import com.brivaza.downloader.core.DownloadTask;
import com.brivaza.downloader.core.SnapshotDownloadResult;
import com.brivaza.downloader.exceptions.MessageException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理，统一管理所有任务的下载，进度通知
 */
public class DownloadManager implements LifecycleEventObserver {
    /**
     * Created by the first call to get, which keeps that call's Context for the life of the
     * manager.
     */
    static DownloadManager manager;
    /**
     * Callbacks keyed by URL. Delivery locks each set on itself, while the unregist methods lock
     * the whole map.
     */
    final HashMap<String, Set<DownloadCallback>> dlCallbacks = new HashMap<>();
    /**
     * Running tasks keyed by URL. A second download of the same URL joins the existing task.
     */
    public final HashMap<String, DownloadTask> dlTasks = new HashMap<>();

    final Set<DownloadListCallback> dlListCallbacks = new HashSet<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so tasks run one after another. It is set to null when the last task ends and
     * recreated by the next download.
     */
    ExecutorService executor;
    private Context mContext;

    private DownloadManager(Context context) {
        this.mContext = context;
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized DownloadManager get(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        }
        return manager;
    }

    /**
     * The notification and auto-install helpers are registered before the caller's callback. If
     * autoInstall is true without a fileProvider, the exception comes after any notification
     * helper has already been registered.
     */
    public void download(DownloadRequest req, DownloadCallback cb) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (req.showNotifycation) {
            this.checkOrThrow(!StringUtils.isEmpty(req.fileProvider), "showNotifycation 为true，未设置 fileProvider");
            this.register(req.url, new NotifycationUpdater(mContext.getApplicationContext(), req.url, req.fileProvider));
        }
        if (req.autoInstall) {
            this.checkOrThrow(!StringUtils.isEmpty(req.fileProvider), "autoInstall 为true，未设置 fileProvider");
            this.register(req.url, new AutoInstallCallback(mContext, req.url, req.fileProvider));
        }
        this.register(req.url, cb);
        DownloadTask task = dlTasks.get(req.url);
        // Only a newly created task is announced to list callbacks. Joining an existing task just
        // adds the callback.
        if (task == null) {
            task = new DownloadTask(mContext, req, new Updater());
            dlTasks.put(req.url, task);
            executor.execute(task);
            synchronized (dlListCallbacks) {
                // Iterates over a copy so a callback can regist or unregist while being notified.
                for (DownloadListCallback cb2 : new HashSet<DownloadListCallback>(dlListCallbacks)) {
                    cb2.onTaskChanged(task, req.url, true);
                }
            }
        }
    }

    private void checkOrThrow(boolean check, String message) {
        if (!check) throw new MessageException(message);
    }

    /**
     * Null callbacks are ignored, and a duplicate keeps a single entry. The owner is observed only
     * on the first add, so its destruction can drop the callback.
     */
    public void register(String url, DownloadCallback callback) {
        if (callback == null)
            return;
        Set<DownloadCallback> listeners = dlCallbacks.get(url);
        if (listeners == null) {
            listeners = new HashSet<>();
            this.dlCallbacks.put(url, listeners);
        }
        synchronized (listeners) {
            if (listeners.add(callback)) {
                if (callback.getOwer() != null) {
                    callback.getOwer().getLifecycle().addObserver(this);
                }
            }
        }
    }

    /**
     * Removes one callback for one URL. The set, even if empty, stays in the map until the task
     * ends.
     */
    public void unregist(String url, DownloadCallback callback) {
        synchronized (dlCallbacks) {
            Set<DownloadCallback> listeners = dlCallbacks.get(url);
            if (listeners == null) return;
            if (listeners != null) {
                listeners.remove(callback);
            }
        }
    }

    /**
     * Drops every callback, across all URLs, whose owner is this exact LifecycleOwner instance.
     */
    public void unregist(LifecycleOwner lifecycleOwner) {
        synchronized (dlCallbacks) {
            for (Set<DownloadCallback> downloadCallbacks : dlCallbacks.values()) {
                Set<DownloadCallback> removes = new HashSet<DownloadCallback>();
                for (DownloadCallback downloadCallback : downloadCallbacks) {
                    if (downloadCallback.getOwer() == lifecycleOwner) {
                        removes.add(downloadCallback);
                    }
                }
                downloadCallbacks.removeAll(removes);
            }
        }
    }

    public void unregist(DownloadCallback listener) {
        synchronized (dlCallbacks) {
            for (Set<DownloadCallback> downloadCallbacks : dlCallbacks.values()) {
                downloadCallbacks.remove(listener);
            }
        }
    }

    public void unregist(DownloadListCallback listener) {
        synchronized (dlListCallbacks) {
            dlListCallbacks.remove(listener);
        }
    }

    public void regist(DownloadListCallback listener) {
        synchronized (dlListCallbacks) {
            this.dlListCallbacks.add(listener);
        }
    }

    /**
     * Takes the URL out of the map and empties its set, so any code still holding that set sees it
     * empty.
     */
    private void unregistAll(String url) {
        synchronized (dlCallbacks) {
            Set<DownloadCallback> listeners = dlCallbacks.remove(url);
            if (listeners != null) {
                listeners.clear();
            }
        }
    }

    public void stop(String url) {
        DownloadTask task = dlTasks.get(url);
        if (task != null)
            task.stop();
    }

    /**
     * With no task for the URL, cleanup runs at once: its callbacks are cleared and list callbacks
     * are told false with a null task.
     */
    public void remove(String url) {
        DownloadTask task = dlTasks.get(url);
        if (task != null) {
            task.remove();
        } else {
            this.onTaskEnd(url);
        }
    }

    private void onTaskEnd(String url) {
        this.unregistAll(url);
        // 移除任务缓存
        DownloadTask task = dlTasks.remove(url);
        synchronized (dlListCallbacks) {
            for (DownloadListCallback cb2 : new HashSet<DownloadListCallback>(dlListCallbacks)) {
                cb2.onTaskChanged(task, url, false);
            }
        }
        // Once the last task is gone the executor is shut down. The next download creates a new
        // one.
        if (dlTasks.size() == 0) {
            // 所有下载完成，关闭线程池
            if (executor != null) {
                executor.shutdown();
                this.executor = null;
            }
        }
    }

    private void update(DownloadResult result) {
        // The snapshot is taken on the reporting thread before posting, because the task keeps
        // changing its result while the post waits.
        final SnapshotDownloadResult snapshot = SnapshotDownloadResult.snapshot(result);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadManager.this.mainUpdate(snapshot);
                SnapshotDownloadResult.hold(snapshot);
            }
        });
    }

    /**
     * Callbacks without an owner get every update. For callbacks with an owner, RESUMED gets every
     * update and CREATED gets only end results. Any other owner state gets nothing.
     */
    private void mainUpdate(DownloadResult result) {
        Set<DownloadCallback> downloadCallbacks = dlCallbacks.get(result.url);
        if (downloadCallbacks != null) {
            synchronized (downloadCallbacks) {
                for (DownloadCallback downloadCallback : new HashSet<DownloadCallback>(downloadCallbacks)) {
                    if (downloadCallback.getOwer() == null) {
                        downloadCallback.onUpdate(result);
                    } else {
                        if (downloadCallback.getOwer().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                            downloadCallback.onUpdate(result);
                        } else if (downloadCallback.getOwer().getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
                            if (result.staus.isEnd()) {
                                downloadCallback.onUpdate(result);
                            }
                        }
                    }
                }
            }
        } else {
            Logger.logE("DownloadManager", "listeners is null,url=" + result.url);
        }
        // Ending the task after delivery means callbacks receive the final result before they are
        // cleared.
        if (result.staus.isEnd()) {
            this.onTaskEnd(result.url);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // On destroy the owner's callbacks are removed across all URLs, and the manager stops
        // observing that owner.
        if (event == Lifecycle.Event.ON_DESTROY) {
            unregist(source);
            source.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Each task gets its own Updater, so these counters are per task.
     */
    public class Updater {
        long lastUpdate = 0;
        int couter = 0;
        long step = 0;

        /**
         * The first call sets a byte step of 1% of the total, capped at 300 KiB, and delivers. A
         * total of 10,000,000 gives step 100,000. After that, each run of 100 calls is skipped and
         * the next one is examined. It is delivered only if more than step bytes arrived since the
         * last delivery. With a total size of 99 or less, step stays 0, so every call goes through
         * the first branch and is delivered.
         */
        public void limitUpdate(DownloadResult result) {
            if (step == 0) {
                if (result.data.totalSize > 0) {
                    step = result.data.totalSize / 100;
                }

                step = Math.min(step, 300 * 1024);

                lastUpdate = result.data.currentSize;
                update(result);
                return;
            }
            if (couter < 100) {
                couter++;
                return;
            }
            couter = 0;
            if (result.data.currentSize - lastUpdate > step) {
                lastUpdate = result.data.currentSize;
                update(result);
            }
        }

        /**
         * Delivers every result with no throttling.
         */
        public void normalUpdate(DownloadResult result) {
            DownloadManager.this.update(result);
        }

        /**
         * Returns to the first-call state, so the next limitUpdate delivers right away.
         */
        public void reset() {
            step = 0;
            lastUpdate = 0;
            couter = 0;
        }
    }
}
