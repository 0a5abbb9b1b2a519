package com.mirelor.chaoqijiaoyu.util;

/**
 * 手电筒工具。界面只创建它, 没有调用任何方法。
 */
public class FlashlightUtils {
}
