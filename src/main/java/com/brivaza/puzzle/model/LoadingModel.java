/*
 * Contract for a one-shot job: check the input, run it, then release it.
 */
package com.brivaza.puzzle.model;

/**
 * @Description 异步任务
 */
public interface LoadingModel {

    boolean isValid();

    void loading();

    void clear();

}
