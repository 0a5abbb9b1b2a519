package com.mirelor.chaoqijiaoyu.newbean;

/**
 * Empty request body, for requests that send no fields (user/logout).
 */
public class RqNullPoint {
}
