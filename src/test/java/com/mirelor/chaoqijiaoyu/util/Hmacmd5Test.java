package com.mirelor.chaoqijiaoyu.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Every request's sign is an HMAC-MD5 hex digest: checked against RFC 2104's published vector. */
public class Hmacmd5Test {
    @Test
    public void digestMatchesRfc2104Vector() throws Exception {
        assertEquals("750c783e6ab0b503eaa86e310a5db738",
                Hmacmd5.byteArrayToHexString(Hmacmd5.encryptHMAC("what do ya want for nothing?", "Jefe")));
    }
}
