/*
 * Stand-in for the API server's half of the HS packet protocol (the client half is
 * src/main/cpp/hspacket.c): the root secret arrives under the server's RSA key (OAEP), payloads
 * travel under AES-256-GCM with the key SHA-256(root secret || u32 device type).
 */
package stubs.servers;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class HsServerCodec {
    static final int KIND_FRESH = 1;
    static final int KIND_RESUMED = 2;
    private static final int IV_LEN = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A request packet: the head (wrapped root secret or session id) and the sealed payload. */
    static final class Request {
        int kind;
        int cmd;
        int ver;
        int type;
        byte[] head;
        byte[] sealed;
    }

    private HsServerCodec() {
    }

    static PrivateKey privateKey(String pkcs8Base64) throws GeneralSecurityException {
        byte[] der = Base64.getMimeDecoder().decode(pkcs8Base64.trim());
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    /** Parses a request packet; throws on a malformed one. */
    static Request parse(byte[] packet) {
        ByteBuffer b = ByteBuffer.wrap(packet);
        Request r = new Request();
        r.kind = b.get() & 0xff;
        r.cmd = b.getInt();
        r.ver = b.getInt();
        r.type = b.getInt();
        r.head = new byte[b.getShort() & 0xffff];
        b.get(r.head);
        r.sealed = new byte[b.remaining()];
        b.get(r.sealed);
        if (r.kind != KIND_FRESH && r.kind != KIND_RESUMED) {
            throw new IllegalArgumentException("unknown packet kind " + r.kind);
        }
        return r;
    }

    static byte[] unwrapRootSecret(PrivateKey key, byte[] wrapped) throws GeneralSecurityException {
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        rsa.init(Cipher.DECRYPT_MODE, key);
        return rsa.doFinal(wrapped);
    }

    static byte[] aesKey(byte[] rootSecret, int type) throws GeneralSecurityException {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(rootSecret);
        sha.update(ByteBuffer.allocate(4).putInt(type).array());
        return sha.digest();
    }

    /** Opens a sealed payload: 12-byte IV, then ciphertext with its tag. */
    static byte[] open(byte[] key, byte[] sealed) throws GeneralSecurityException {
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, sealed, 0, IV_LEN));
        return aes.doFinal(sealed, IV_LEN, sealed.length - IV_LEN);
    }

    /** A reply packet, sealed when key is not null, in the clear otherwise. */
    static byte[] reply(byte[] key, int cmd, int error, byte[] sessId, String message, String output)
            throws GeneralSecurityException {
        byte[] msg = message.getBytes(StandardCharsets.UTF_8);
        byte[] out = output.getBytes(StandardCharsets.UTF_8);
        ByteBuffer body = ByteBuffer.allocate(14 + sessId.length + msg.length + out.length);
        body.putInt(cmd).putInt(error).putShort((short) sessId.length).put(sessId)
                .putInt(msg.length).put(msg).put(out);
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        if (key == null) {
            packet.write(0);
            packet.writeBytes(body.array());
            return packet.toByteArray();
        }
        byte[] iv = random(IV_LEN);
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        packet.write(1);
        packet.writeBytes(iv);
        packet.writeBytes(aes.doFinal(body.array()));
        return packet.toByteArray();
    }

    static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }
}
