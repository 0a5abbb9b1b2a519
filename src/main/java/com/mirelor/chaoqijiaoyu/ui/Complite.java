/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.mirelor.chaoqijiaoyu.ui;

public class Complite {}
