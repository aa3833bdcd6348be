package app.datasource.net.okhttp;

import h2.j1;

import k2.m1;
import k2.x1.f;
import k2.x1.y;

/**
 * The target URL is passed whole on each call.
 */
public interface ParamsApi {

    @f
    Object fetchParams(@y String url, d2.s.g<? super m1<j1>> completion);

}
