/*
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack (the GSYVideoPlayer library is not served by any
 * registry here): a VideoAllCallBack with empty bodies, to override as needed.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }
}
