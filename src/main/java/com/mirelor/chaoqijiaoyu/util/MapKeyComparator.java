/*
 * Orders strings by String.compareTo, which compares UTF-16 code units one by one; a null key
 * throws.
 */
package com.mirelor.chaoqijiaoyu.util;

import java.util.Comparator;

/**
 * 按键的字典序排列, 用于签名
 */
public class MapKeyComparator implements Comparator<String> {
    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
