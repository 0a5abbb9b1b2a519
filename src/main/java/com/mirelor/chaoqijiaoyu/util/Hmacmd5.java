/*
 * Computes an HMAC-MD5 digest of a string under a string key; byteArrayToHexString renders the
 * 16-byte result as lowercase hex.
 */
package com.mirelor.chaoqijiaoyu.util;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Hmacmd5 {
    public static final String KEY_MAC = "HmacMD5";

    public static byte[] encryptHMAC(String data, String key) throws Exception {

        SecretKey secretKey = new SecretKeySpec(key.getBytes(), KEY_MAC);
        Mac mac = Mac.getInstance(secretKey.getAlgorithm());
        mac.init(secretKey);
        return mac.doFinal(data.getBytes());
    }
    public static  String byteArrayToHexString(byte[] b){
        StringBuffer hs = new StringBuffer(b.length*2);
        for (int i = 0; i < b.length; i++) {
            // Masking maps the signed byte to 0..255, e.g. -1 becomes 255, printed ff; values
            // below 16 get a leading 0, keeping two digits per byte.
            int v = b[i] & 0xff;
            if(v<16){
                hs.append('0');
            }
            hs.append(Integer.toHexString(v));
        }
        return hs.toString();
    }
}
