/*
 * Picks one save model by an integer type in the constructor. On loading, it registers a callback
 * that clears the model and then forwards the result path or error message to the attached view.
 * The view is read when the callback fires, so a view attached after loading started still gets
 * the result. loading needs a model, which isValid confirms.
 */
package com.brivaza.puzzle.presenter;

import com.brivaza.puzzle.contract.LoadingContract;
import com.brivaza.puzzle.model.LoadingModelImpl;
import com.brivaza.puzzle.model.NineModel;
import com.brivaza.puzzle.model.PuzzleModel;
import com.brivaza.puzzle.model.PuzzlePatternModel;
import com.brivaza.puzzle.model.TemplateModel;
import com.brivaza.puzzle.model.WebPuzzleModel;

/**
 * Runs the save model of the type LoadingActivity was started with: 0 long puzzle, 1 template,
 * 2 nine-grid, 3 web page, 4 grid collage. Each model takes its input out of BaseApplication's
 * store when it is created.
 */
public class LoadingPresenter implements LoadingContract.Presenter {
    private LoadingContract.View mView;
    private LoadingModelImpl mModel;

    /**
     * Any type outside 0 to 4 leaves mModel null, and isValid then returns false.
     */
    public LoadingPresenter(int type) {
        switch (type) {
            case 0:
                mModel = new PuzzleModel();
                break;
            case 1:
                mModel = new TemplateModel();
                break;
            case 2:
                mModel = new NineModel();
                break;
            case 3:
                mModel = new WebPuzzleModel();
                break;
            case 4:
                mModel = new PuzzlePatternModel();
                break;
            default:
                break;
        }
    }

    public void attachView(LoadingContract.View view) {
        mView = view;
    }

    public boolean isValid() {
        return mModel != null && mModel.isValid();
    }

    public void loading() {
        // The model is held in a final local so the anonymous callback clears the very instance it
        // was registered on.
        final LoadingModelImpl model = mModel;
        model.setLoadingCallback(new LoadingModelImpl.LoadingCallback() {
            @Override
            public void success(String path) {
                // The model is cleared before the view hears of the result, on success and on
                // failure alike; a null view only drops the result.
                model.clear();
                if (mView != null) {
                    mView.success(path);
                }
            }

            @Override
            public void fail(String msg) {
                model.clear();
                if (mView != null) {
                    mView.fail(msg);
                }
            }
        });
        model.loading();
    }
}
