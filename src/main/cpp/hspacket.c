/*
 * Native half of the HS packet codec (HSPacketClientEncoder, HSCrypto.GetAesKey), on libcrypto.
 *
 * Request:  u8 kind (1 fresh, 2 resumed), u32 cmd, u32 ver, u32 type,
 *           u16 n + n bytes (kind 1: the root secret under the server's RSA key, OAEP;
 *                            kind 2: the session id),
 *           12-byte IV + AES-256-GCM(payload) with its 16-byte tag.
 * Reply:    u8 enc (1: 12-byte IV + AES-256-GCM(body) + tag; 0: body in the clear),
 *           body = u32 cmd, i32 error, u16 n + session id, u32 m + message (UTF-8), output.
 * AES key = SHA-256(root secret || u32 device type). Integers are big-endian.
 * A reply without a session id means the server holds no session: the next request starts a
 * fresh one with a new root secret.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <openssl/rsa.h>
#include <openssl/x509.h>

#define SECRET_LEN 32
#define IV_LEN 12
#define TAG_LEN 16
#define MAX_SESS 255

typedef struct {
    int fresh;
    unsigned char root[SECRET_LEN];
    unsigned char key[SECRET_LEN];
    unsigned char sess[MAX_SESS];
    int sess_len;
    EVP_PKEY *pub;
    int ver;
    int type;
} encoder_t;

static void derive_key(const unsigned char *root, int root_len, int type, unsigned char *out) {
    unsigned char t[4] = {(unsigned char) (type >> 24), (unsigned char) (type >> 16),
                          (unsigned char) (type >> 8), (unsigned char) type};
    EVP_MD_CTX *md = EVP_MD_CTX_new();
    unsigned int n = 0;
    EVP_DigestInit_ex(md, EVP_sha256(), NULL);
    EVP_DigestUpdate(md, root, root_len);
    EVP_DigestUpdate(md, t, 4);
    EVP_DigestFinal_ex(md, out, &n);
    EVP_MD_CTX_free(md);
}

static void put32(unsigned char *p, unsigned int v) {
    p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v;
}

static unsigned int get32(const unsigned char *p) {
    return ((unsigned int) p[0] << 24) | ((unsigned int) p[1] << 16) | ((unsigned int) p[2] << 8) | p[3];
}

static void new_root(encoder_t *e) {
    RAND_bytes(e->root, SECRET_LEN);
    derive_key(e->root, SECRET_LEN, e->type, e->key);
    e->fresh = 1;
    e->sess_len = 0;
}

/* AES-256-GCM; enc 1 writes len + TAG_LEN bytes, enc 0 reads len bytes (tag last). Returns the
 * output length or -1. */
static int gcm(int enc, const unsigned char *key, const unsigned char *iv,
               const unsigned char *in, int len, unsigned char *out) {
    EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();
    int n = 0, f = 0, ok;
    if (!enc) {
        if (len < TAG_LEN) { EVP_CIPHER_CTX_free(c); return -1; }
        len -= TAG_LEN;
    }
    ok = EVP_CipherInit_ex(c, EVP_aes_256_gcm(), NULL, key, iv, enc)
         && EVP_CipherUpdate(c, out, &n, in, len)
         && (enc || EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_SET_TAG, TAG_LEN, (void *) (in + len)))
         && EVP_CipherFinal_ex(c, out + n, &f)
         && (!enc || EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_GET_TAG, TAG_LEN, out + n + f));
    EVP_CIPHER_CTX_free(c);
    return ok ? n + f + (enc ? TAG_LEN : 0) : -1;
}

static jfieldID ptr_field(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    return (*env)->GetStaticFieldID(env, cls, "nativeClsPtr", "J");
}

static encoder_t *get_encoder(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    return (encoder_t *) (intptr_t) (*env)->GetStaticLongField(env, cls, ptr_field(env, self));
}

static void free_encoder(encoder_t *e) {
    if (e) {
        EVP_PKEY_free(e->pub);
        free(e);
    }
}

static void set_encoder(JNIEnv *env, jobject self, encoder_t *e) {
    jclass cls = (*env)->GetObjectClass(env, self);
    free_encoder(get_encoder(env, self));
    (*env)->SetStaticLongField(env, cls, ptr_field(env, self), (jlong) (intptr_t) e);
}

static encoder_t *make_encoder(int ver, int type) {
    encoder_t *e = calloc(1, sizeof(encoder_t));
    e->ver = ver;
    e->type = type;
    return e;
}

JNIEXPORT void JNICALL
Java_com_lorvinix_common_android_vpn_crypto_HSPacketClientEncoder_createNativeEncoder___3BII(
        JNIEnv *env, jobject self, jbyteArray pubKey, jint ver, jint type) {
    encoder_t *e = make_encoder(ver, type);
    jsize len = (*env)->GetArrayLength(env, pubKey);
    jbyte *der = (*env)->GetByteArrayElements(env, pubKey, NULL);
    const unsigned char *p = (const unsigned char *) der;
    e->pub = d2i_PUBKEY(NULL, &p, len);
    (*env)->ReleaseByteArrayElements(env, pubKey, der, JNI_ABORT);
    new_root(e);
    set_encoder(env, self, e);
}

JNIEXPORT void JNICALL
Java_com_lorvinix_common_android_vpn_crypto_HSPacketClientEncoder_createNativeEncoder___3B_3BII(
        JNIEnv *env, jobject self, jbyteArray sessId, jbyteArray rootSecret, jint ver, jint type) {
    encoder_t *e = make_encoder(ver, type);
    jsize slen = (*env)->GetArrayLength(env, sessId);
    jsize rlen = (*env)->GetArrayLength(env, rootSecret);
    if (slen > MAX_SESS) slen = MAX_SESS;
    if (rlen > SECRET_LEN) rlen = SECRET_LEN;
    (*env)->GetByteArrayRegion(env, sessId, 0, slen, (jbyte *) e->sess);
    (*env)->GetByteArrayRegion(env, rootSecret, 0, rlen, (jbyte *) e->root);
    e->sess_len = slen;
    derive_key(e->root, SECRET_LEN, type, e->key);
    e->fresh = 0;
    /* The server's key lets the encoder start over when the server no longer knows the session. */
    jclass kc = (*env)->FindClass(env, "com/lorvinix/common/android/vpn/config/KeyConfig");
    jfieldID kf = (*env)->GetStaticFieldID(env, kc, "newPubkey", "Ljava/lang/String;");
    jstring b64 = (jstring) (*env)->GetStaticObjectField(env, kc, kf);
    const char *txt = (*env)->GetStringUTFChars(env, b64, NULL);
    unsigned char der[2048];
    int n = EVP_DecodeBlock(der, (const unsigned char *) txt, (int) strlen(txt));
    (*env)->ReleaseStringUTFChars(env, b64, txt);
    const unsigned char *p = der;
    e->pub = n > 0 ? d2i_PUBKEY(NULL, &p, n) : NULL;
    set_encoder(env, self, e);
}

JNIEXPORT jbyteArray JNICALL
Java_com_lorvinix_common_android_vpn_crypto_HSPacketClientEncoder_EncodePack(
        JNIEnv *env, jobject self, jbyteArray data, jint cmd) {
    encoder_t *e = get_encoder(env, self);
    if (e == NULL || data == NULL) return NULL;
    if (e->fresh && e->pub == NULL) return NULL;
    jsize len = (*env)->GetArrayLength(env, data);
    unsigned char head[2048];
    size_t hn = 0;
    head[0] = e->fresh ? 1 : 2;
    put32(head + 1, (unsigned int) cmd);
    put32(head + 5, (unsigned int) e->ver);
    put32(head + 9, (unsigned int) e->type);
    if (e->fresh) {
        EVP_PKEY_CTX *pc = EVP_PKEY_CTX_new(e->pub, NULL);
        hn = sizeof(head) - 15;
        int ok = pc && EVP_PKEY_encrypt_init(pc) > 0
                 && EVP_PKEY_CTX_set_rsa_padding(pc, RSA_PKCS1_OAEP_PADDING) > 0
                 && EVP_PKEY_encrypt(pc, head + 15, &hn, e->root, SECRET_LEN) > 0;
        EVP_PKEY_CTX_free(pc);
        if (!ok) return NULL;
    } else {
        memcpy(head + 15, e->sess, e->sess_len);
        hn = e->sess_len;
    }
    head[13] = (unsigned char) (hn >> 8);
    head[14] = (unsigned char) hn;
    hn += 15;

    unsigned char *out = malloc(hn + IV_LEN + len + TAG_LEN);
    memcpy(out, head, hn);
    RAND_bytes(out + hn, IV_LEN);
    jbyte *plain = (*env)->GetByteArrayElements(env, data, NULL);
    int cn = gcm(1, e->key, out + hn, (unsigned char *) plain, len, out + hn + IV_LEN);
    (*env)->ReleaseByteArrayElements(env, data, plain, JNI_ABORT);
    jbyteArray res = NULL;
    if (cn >= 0) {
        res = (*env)->NewByteArray(env, (jsize) (hn + IV_LEN + cn));
        (*env)->SetByteArrayRegion(env, res, 0, (jsize) (hn + IV_LEN + cn), (jbyte *) out);
    }
    free(out);
    return res;
}

JNIEXPORT jobject JNICALL
Java_com_lorvinix_common_android_vpn_crypto_HSPacketClientEncoder_DecodePack(
        JNIEnv *env, jobject self, jbyteArray data) {
    encoder_t *e = get_encoder(env, self);
    if (e == NULL || data == NULL) return NULL;
    jsize len = (*env)->GetArrayLength(env, data);
    if (len < 1) return NULL;
    unsigned char *in = malloc(len);
    unsigned char *body = malloc(len);
    (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *) in);
    int bn;
    if (in[0] == 1) {
        bn = len < 1 + IV_LEN ? -1 : gcm(0, e->key, in + 1, in + 1 + IV_LEN, len - 1 - IV_LEN, body);
    } else {
        bn = len - 1;
        memcpy(body, in + 1, bn);
    }
    jobject packet = NULL;
    unsigned int sn, mn;
    if (bn >= 14 && (sn = (body[8] << 8) | body[9]) <= (unsigned int) bn - 14 && sn <= MAX_SESS
        && (mn = get32(body + 10 + sn)) <= (unsigned int) bn - 14 - sn) {
        int cmd = (int) get32(body), error = (int) get32(body + 4);
        const unsigned char *sess = body + 10, *msg = body + 14 + sn, *output = msg + mn;
        int on = bn - 14 - (int) sn - (int) mn;
        if (sn > 0) {
            memcpy(e->sess, sess, sn);
            e->sess_len = (int) sn;
            e->fresh = 0;
        } else if (error != 0) {
            new_root(e);
        }
        char *m = malloc(mn + 1);
        memcpy(m, msg, mn);
        m[mn] = 0;
        jstring jmsg = (*env)->NewStringUTF(env, m);
        free(m);
        jbyteArray jsess = (*env)->NewByteArray(env, (jsize) sn);
        (*env)->SetByteArrayRegion(env, jsess, 0, (jsize) sn, (const jbyte *) sess);
        jbyteArray jout = (*env)->NewByteArray(env, on);
        (*env)->SetByteArrayRegion(env, jout, 0, on, (const jbyte *) output);
        jclass pc = (*env)->FindClass(env, "com/lorvinix/common/android/vpn/crypto/ServerPacket");
        jmethodID ctor = (*env)->GetMethodID(env, pc, "<init>", "(IILjava/lang/String;[B[B)V");
        packet = (*env)->NewObject(env, pc, ctor, cmd, error, jmsg, jsess, jout);
    }
    free(in);
    free(body);
    return packet;
}

JNIEXPORT jbyteArray JNICALL
Java_com_lorvinix_common_android_vpn_crypto_HSPacketClientEncoder_GetRootSecret(
        JNIEnv *env, jobject self) {
    encoder_t *e = get_encoder(env, self);
    jbyteArray res = (*env)->NewByteArray(env, e ? SECRET_LEN : 0);
    if (e) (*env)->SetByteArrayRegion(env, res, 0, SECRET_LEN, (jbyte *) e->root);
    return res;
}

JNIEXPORT void JNICALL
Java_com_lorvinix_common_android_vpn_crypto_HSPacketClientEncoder_DestoryNativeEncoder(
        JNIEnv *env, jobject self) {
    set_encoder(env, self, NULL);
}

JNIEXPORT jbyteArray JNICALL
Java_com_lorvinix_common_android_vpn_crypto_HSCrypto_GetAesKey(
        JNIEnv *env, jobject self, jbyteArray rootSecret, jint type) {
    if (rootSecret == NULL) return NULL;
    jsize len = (*env)->GetArrayLength(env, rootSecret);
    jbyte *root = (*env)->GetByteArrayElements(env, rootSecret, NULL);
    unsigned char key[SECRET_LEN];
    derive_key((unsigned char *) root, len, type, key);
    (*env)->ReleaseByteArrayElements(env, rootSecret, root, JNI_ABORT);
    jbyteArray res = (*env)->NewByteArray(env, SECRET_LEN);
    (*env)->SetByteArrayRegion(env, res, 0, SECRET_LEN, (jbyte *) key);
    return res;
}
