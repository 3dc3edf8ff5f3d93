/*
 * Callback receiving a request's result, its success flag and the caller-chosen request code.
 */
package com.pridatec.artworm.http;

public interface HttpRxListener<T> {

    void httpResponse(T result, boolean isSuccess, int requestCode);
}
