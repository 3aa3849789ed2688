package com.valrolio.wish.base.http.model;

/**
 * Marker for objects sent to or read from the server.
 */
public interface HttpModel {
}
