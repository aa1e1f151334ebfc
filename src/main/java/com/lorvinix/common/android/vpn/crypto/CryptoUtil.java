/*
 * Helpers for files and byte arrays: getMD5 streams a file through an MD5 digest and returns 32
 * lowercase hex characters, confuse XORs a byte array with a fixed key, and verify is bound to
 * native code.
 */
package com.lorvinix.common.android.vpn.crypto;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtil {
    private static SessionInfo instance;

    /**
     * Its body comes from a native library through JNI; calling it before that library is linked
     * throws UnsatisfiedLinkError.
     */
    public static native int verify(String packageName, String publicKey, String securityKey);

    public static void testVerify(Context context) {

    }

    public static void testVerifyByName(Context context, String name, String PubKey) {

    }

    public static String getMD5(File f) {
        MessageDigest digest = null;
        FileInputStream in = null;
        DigestInputStream digestInputStream = null;
        byte buffer[] = new byte[8192];
        ByteArrayOutputStream ary = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(f);
            // Reading through DigestInputStream updates the digest with every byte read, so the
            // loop only has to drain the stream.
            digestInputStream = new DigestInputStream(in, digest);
            ary = new ByteArrayOutputStream();
            while ((digestInputStream.read(buffer)) != -1) {
                ary.write(buffer);
            }
            byte[] resultByteArray = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < resultByteArray.length; i++) {
                // Masking with 0xFF turns a negative byte into 0 to 255; for example byte -3 gives
                // fd and byte 5 gives 5, which the next step pads to 05, keeping two hex digits
                // per byte.
                String tmp = Integer.toHexString(resultByteArray[i] & 0xFF);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                sb.append(tmp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (ary != null) {
                try {
                    ary.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Closing the digest stream closes the file stream under it.
            if (digestInputStream != null) {
                try {
                    digestInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static byte[] K = "CONFUSE_KEY_PLACEHOLDER_32BYTES!".getBytes(StandardCharsets.US_ASCII);

    // XORs the bytes in place with a repeating 32-byte key
    public static byte[] confuse(byte[] b) {
        if (b == null) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            // Index 33 uses K[1], since the key repeats every 32 bytes; applying confuse twice
            // restores the input because XOR with the same byte cancels.
            b[i] = (byte) (b[i] ^ K[i % 32]);
        }
        return b;
    }

    public static String decode(String key, byte[] publicKey, byte[] packageName) {
        return "";
    }

    public static String encode(String encValue, byte[] publicKey, byte[] packageName) {
        return  "";
    }
}
