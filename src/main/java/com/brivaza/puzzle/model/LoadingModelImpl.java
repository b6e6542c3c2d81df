/*
 * Base for the loading models, holding the listener that loading() reports to with a saved path or
 * an error message.
 */
package com.brivaza.puzzle.model;

/**
 * @Description  描述实现类
 */
public abstract class LoadingModelImpl implements LoadingModel {
    protected LoadingCallback mLoadingCallback;

    public void setLoadingCallback(LoadingCallback loadingCallback) {
        mLoadingCallback = loadingCallback;
    }

    public interface LoadingCallback {
        void success(String path);
        void fail(String msg);
    }

}
