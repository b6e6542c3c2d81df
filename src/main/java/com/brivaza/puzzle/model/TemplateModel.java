/*
 * Builds a template puzzle image in steps. TemplateProxy first prepares the template's resources;
 * on success, a TemplateDrawer in save mode feeds a TemplateSaveTask that generates the file.
 * Every outcome is posted to a main-looper handler, so the LoadingCallback always runs on the main
 * thread, whichever thread the proxy or task reports from. The bean is taken once from
 * BaseApplication's shared data and cleared there.
 */
package com.brivaza.puzzle.model;

import android.os.Handler;
import android.os.Looper;

import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.TemplatePuzzleBean;
import com.brivaza.puzzle.template.TemplateDrawer;
import com.brivaza.puzzle.template.TemplateProxy;
import com.brivaza.puzzle.template.TemplateSaveTask;

/**
 * @Description 模板合成
 */
public class TemplateModel extends LoadingModelImpl {
    private Handler mHandler;
    private TemplatePuzzleBean mTemplatePuzzleBean;

    public TemplateModel() {
        // Because the handler uses the main looper, the model may be constructed off the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        mTemplatePuzzleBean = (TemplatePuzzleBean) BaseApplication.getData("templatePuzzleBean");
        BaseApplication.putData("templatePuzzleBean",null);
    }

    @Override
    public boolean isValid() {
        return mTemplatePuzzleBean != null;
    }

    @Override
    public void loading() {
        TemplateProxy templateProxy = new TemplateProxy(BaseApplication.applicationContext, mTemplatePuzzleBean);
        // The callback is registered before init() so that it is in place when the proxy reports.
        templateProxy.setTemplateCallback(new TemplateProxy.TemplateCallback() {
            @Override
            public void call(boolean downLoadSuccess) {
                if (!downLoadSuccess) {
                    //资源下载失败
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingCallback.fail("资源下载出错");
                        }
                    });
                } else {
                    // 画布绘制
                    TemplateDrawer drawer = new TemplateDrawer(BaseApplication.applicationContext, mTemplatePuzzleBean);
                    //处理保存时的截图
                    drawer.setPreviewMode(false);
                    TemplateSaveTask savePicTask = new TemplateSaveTask(BaseApplication.applicationContext, drawer);
                    savePicTask.setSaveCallback(new TemplateSaveTask.SaveCallback() {
                        @Override
                        public void call(String path) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // mLoadingCallback must be set before loading(), because it is
                                    // called here without a null check.
                                    mLoadingCallback.success(path);
                                }
                            });
                        }

                        @Override
                        public void fail() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingCallback.fail("合成失败");
                                }
                            });
                        }

                    });
                    savePicTask.generate();
                }

            }
        });
        templateProxy.init();
    }

    @Override
    public void clear() {
        mTemplatePuzzleBean = null;
    }
}
