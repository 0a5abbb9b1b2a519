/*
 * Declares an empty class that has no fields or methods.
 */
package com.mirelor.chaoqijiaoyu.util;

public class Apps {
}
