/*
 * Declares no fields or methods, so its instances carry only Object's behaviour.
 */
package com.mirelor.chaoqijiaoyu.bean;

public class MyPersional {
}
