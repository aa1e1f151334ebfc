package com.lorvinix.common.android.vpn.crypto;

import android.util.Base64;

public class DigitalTrans {

    /**
     * Base64 text without line breaks; null gives "".
     */
    public static String Base64_encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
