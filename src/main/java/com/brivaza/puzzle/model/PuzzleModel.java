/*
 * Runs a PuzzleDelegate handed over through BaseApplication's shared data and maps its save
 * callback onto the LoadingCallback. The delegate is taken once in the constructor, and its entry
 * is cleared there.
 */
package com.brivaza.puzzle.model;

import android.text.TextUtils;

import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.combine.PuzzleDelegate;
import com.brivaza.puzzle.combine.PuzzleDelegateImpl;

/**
 * @Description 拼图业务
 */
public class PuzzleModel extends LoadingModelImpl {
    private PuzzleDelegate mDelegate;

    public PuzzleModel() {
        mDelegate = (PuzzleDelegate) BaseApplication.getData("delegate");
        BaseApplication.putData("delegate",null);
    }

    @Override
    public boolean isValid() {
        return mDelegate!=null;
    }

    @Override
    public void loading() {
        // The LoadingCallback is called without a null check, so it must be set before loading().
        // An empty or null path is reported as a failure.
        mDelegate.puzzle();
        mDelegate.setSaveCallback(new PuzzleDelegateImpl.SaveCallback() {
            @Override
            public void call(String path) {
                if (TextUtils.isEmpty(path)){
                    mLoadingCallback.fail("path==null");
                }else {
                    mLoadingCallback.success(path);
                }
            }

            @Override
            public void fail(Exception e) {
                mLoadingCallback.fail(e.getMessage());
            }
        });
    }

    @Override
    public void clear() {
        mDelegate = null;
    }


}
