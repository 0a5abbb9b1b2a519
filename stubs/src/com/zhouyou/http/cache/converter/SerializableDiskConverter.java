/** Stand-in for EasyHttp's SerializableDiskConverter. This stand-in keeps no disk cache, so it holds nothing. */
package com.zhouyou.http.cache.converter;

public class SerializableDiskConverter {
}
