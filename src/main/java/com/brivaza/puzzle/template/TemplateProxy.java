/*
 * Prepares a puzzle template's files under a per-title folder of the "template" directory and
 * reports one boolean result through TemplateCallback. init first rejects a title that would
 * resolve outside that root. It then downloads the background image if it is not cached, or goes
 * straight to the stickers on a worker thread. downloadSticker blocks its thread until every
 * missing sticker has been fetched, then posts the outcome to the main looper through mHandler.
 * setTemplateCallback needs to be called before init, because downloadSticker and downloadImage
 * invoke the callback directly.
 */
package com.brivaza.puzzle.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivaza.puzzle.bean.LocationInfo;
import com.brivaza.puzzle.bean.TemplatePuzzleBean;
import com.brivaza.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class TemplateProxy {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private TemplatePuzzleBean mTemplatePuzzleBean;
    private DownloadHelperBackup mDownloadHelper;
    private String rootDirectory;
    private TemplateCallback mTemplateCallback;


    public TemplateProxy(Context context, TemplatePuzzleBean temp) {
        mContext = context;
        mTemplatePuzzleBean = temp;
        mDownloadHelper = new DownloadHelperBackup();
        rootDirectory = FileUtils.getFilePath(mContext, "template");
    }


    public void init() {
        if (mTemplatePuzzleBean == null) return;

        String title = mTemplatePuzzleBean.getTitle();
        // The title becomes a path segment, so a title such as "../other" canonicalizes to a
        // sibling of the root; isInsideRoot then returns false and init reports failure instead of
        // writing there.
        File dir = new File(rootDirectory + "/" + title);
        if (!isInsideRoot(dir)) {
            if (mTemplateCallback != null) {
                mTemplateCallback.call(false);
            }
            return;
        }
        String templateDir = rootDirectory + "/" + title;
        // The mkdir result is ignored; on a cached template the folder already exists and mkdir
        // just returns false.
        dir.mkdir();
        String imageLocalPath = templateDir + "/" + "imagePath.png";
        File file = new File(imageLocalPath);

        // The background image's presence is the cache test; when it is cached, stickers are still
        // checked, on a single worker thread because downloadSticker blocks while it waits.
        if (!file.exists()) {
            //本地不存在，下载
            downloadImage(templateDir, imageLocalPath);
        } else {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    downloadSticker(templateDir, imageLocalPath);
                }
            });
            // shutdown lets the already queued task run and then frees the thread.
            executor.shutdown();
        }
    }


    private void downloadSticker(String templateDir, String imageLocalPath) {
        // Set here as well, so the cached branch also gets a local image path; on the download
        // branch it overwrites the path from the download callback with imageLocalPath.
        mTemplatePuzzleBean.setImageLocalPath(imageLocalPath);
        // The cached pool gives each missing sticker its own concurrent task.
        ExecutorService executorService = Executors.newCachedThreadPool();
        // Atomic because fail callbacks run on pool threads, while the result is read on this
        // thread after they finish.
        final AtomicBoolean failed = new AtomicBoolean(false);
        String locationInfo = mTemplatePuzzleBean.getLocationInfo();
        Gson gson = new Gson();

        // An already parsed list is preferred; otherwise the JSON string is parsed, and the result
        // is stored back below so later calls skip parsing.
        List<LocationInfo> infos = mTemplatePuzzleBean.getLocationInfos();

        if (infos == null) {
            infos = gson.fromJson(locationInfo, new TypeToken<List<LocationInfo>>() {
            }.getType());
        }

        // With no stickers there is no slot to fill, so it reports failure.
        if (infos == null || infos.size() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mTemplateCallback.call(false);
                }
            });
            return;
        }
        //保存贴图信息
        mTemplatePuzzleBean.setLocationInfos(infos);

        for (int i = 0; i < infos.size(); i++) {
            LocationInfo info = infos.get(i);
            String imagePath = info.getImagePath();

            if (!TextUtils.isEmpty(imagePath)) {
                // The local file name is the last "/" segment, e.g. "a/b/c.png" gives "c.png",
                // saved as templateDir + "/c.png".
                String[] stickerName = imagePath.split("/");
                String name = stickerName == null && stickerName.length <= 0 ? null : stickerName[stickerName.length - 1];
                name = TextUtils.isEmpty(name) ? imagePath : name;
                String stickerLocalPath = templateDir + "/" + name;
                File file = new File(stickerLocalPath);

                // An existing file is reused without downloading. Entries with an empty imagePath
                // get no mask path and do not count as failures.
                if (file.exists()) {
                    info.setMaskLocalPath(stickerLocalPath);
                } else {
                    //无本地文件 下载
                    executorService.submit(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadHelper.downloadSync(imagePath, stickerLocalPath, new DownloadHelperBackup.DownloadCallback() {
                                @Override
                                public void success(String path) {
                                    // Writes into the shared LocationInfo object held in the
                                    // bean's list, so callers see the mask path once the result is
                                    // posted.
                                    info.setMaskLocalPath(path);
                                }

                                @Override
                                public void fail(Exception e) {
                                    e.printStackTrace();
                                    failed.set(true);
                                }
                            });
                        }
                    });
                }
            }
        }

        // After shutdown, isTerminated becomes true only once every submitted download task has
        // finished. The loop polls every 300 ms and blocks this thread; an interrupt is only
        // logged and the wait continues.
        executorService.shutdown();
        while (true) {
            if (executorService.isTerminated()) {
                break;
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Success is reported only if no sticker download called fail.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTemplateCallback.call(!failed.get());
            }
        });
    }

    private void downloadImage(final String templateDir, final String imageLocalPath) {
        String imagePath = mTemplatePuzzleBean.getImagePath();
        mDownloadHelper.download(imagePath, imageLocalPath, new DownloadHelperBackup.DownloadCallback() {
            @Override
            public void success(String path) {
                mTemplatePuzzleBean.setImageLocalPath(path);

                // A fresh thread is used because downloadSticker blocks until all stickers finish.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        downloadSticker(templateDir, imageLocalPath);
                    }
                }.start();
            }

            @Override
            public void fail(Exception e) {
                e.printStackTrace();

                mTemplateCallback.call(false);
            }
        });
    }

    private boolean isInsideRoot(File file) {
        try {
            String root = new File(rootDirectory).getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator is appended so that a sibling such as ".../template2" does not match
            // the root ".../template". If canonicalization throws, the path is treated as outside
            // the root.
            return path.equals(root) || path.startsWith(root + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void setTemplateCallback(TemplateCallback templateCallback) {
        mTemplateCallback = templateCallback;
    }

    public interface TemplateCallback {
        void call(boolean success);
    }
}
