package com.selvolio.myapps.custom;

/**
 * Callbacks of a backend call: the response body, or the error body.
 */
public interface IService2 {

    void response(String responseStr);

    void error(String errorStr);
}
