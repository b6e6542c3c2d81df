package com.brivaza.puzzle.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callers subclass it anonymously with the bean type, e.g. new HttpCallback<TemplateBean>() {...}:
 * HttpUtils parses the response body into that type argument and calls onSuccessExecute on the
 * main thread.
 */
public abstract class HttpCallback<T> {

    /**
     * The type argument of the direct generic superclass of this callback.
     */
    Type getType() {
        ParameterizedType superType = (ParameterizedType) getClass().getGenericSuperclass();
        return superType.getActualTypeArguments()[0];
    }

    public abstract void onSuccessExecute(T t);
}
