package com.valrolio.wish.net.model;

import com.valrolio.wish.base.http.model.HttpModel;

/**
 * 所有Json返回值对象的基类
 */
public interface BaseObject extends HttpModel {

}
