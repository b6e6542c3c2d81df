/*
 * Groups MVP roles; only View declares methods, for a success path or a failure message.
 */
package com.brivaza.puzzle.contract;

public interface LoadingContract {
    interface Model {

    }

    interface View{
        void success(String path);
        void fail(String msg);
    }

    interface Presenter{

    }
}
