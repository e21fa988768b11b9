/*
 * Stand-in for the app's missing native library "native-lib", loaded by
 * com.valdenia.customer.qr.data.JNIProvider and answering its getJNIKey(code).
 * Codes 0-2 (primary, secondary and tertiary storage keys, used as AES keys and IV by
 * SecureConfig and SecureStorage) are 16 random characters made on first use and kept for the
 * life of the process; no key text is written anywhere. Codes 3-4 (the signing-certificate hash
 * that SignatureChecker expects) get no key: an empty string, which no certificate hash matches,
 * so the check fails closed.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <sys/random.h>

#define KEY_COUNT 3
#define KEY_LENGTH 16

static const char alphabet[] =
    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
static char keys[KEY_COUNT][KEY_LENGTH + 1];
static int keys_ready = 0;
static pthread_mutex_t keys_lock = PTHREAD_MUTEX_INITIALIZER;

static int fill_random(unsigned char *buf, size_t len) {
    size_t done = 0;
    while (done < len) {
        ssize_t n = getrandom(buf + done, len - done, 0);
        if (n < 0) {
            FILE *f = fopen("/dev/urandom", "rb");
            if (f == NULL) return -1;
            size_t r = fread(buf + done, 1, len - done, f);
            fclose(f);
            if (r != len - done) return -1;
            return 0;
        }
        done += (size_t) n;
    }
    return 0;
}

static int make_keys(void) {
    unsigned char raw[KEY_LENGTH];
    for (int k = 0; k < KEY_COUNT; k++) {
        int i = 0;
        while (i < KEY_LENGTH) {
            if (fill_random(raw, sizeof raw) != 0) return -1;
            /* 248 = 4 * 62: drop the top bytes so every character is equally likely */
            for (int j = 0; j < KEY_LENGTH && i < KEY_LENGTH; j++) {
                if (raw[j] < 248) keys[k][i++] = alphabet[raw[j] % 62];
            }
        }
        keys[k][KEY_LENGTH] = '\0';
    }
    return 0;
}

JNIEXPORT jstring JNICALL
Java_com_valdenia_customer_qr_data_JNIProvider_getJNIKey(JNIEnv *env, jobject thiz, jint code) {
    (void) thiz;
    if (code < 0 || code >= KEY_COUNT) {
        return (*env)->NewStringUTF(env, "");
    }
    pthread_mutex_lock(&keys_lock);
    if (!keys_ready) keys_ready = make_keys() == 0;
    int ready = keys_ready;
    pthread_mutex_unlock(&keys_lock);
    if (!ready) {
        jclass error = (*env)->FindClass(env, "java/lang/IllegalStateException");
        if (error != NULL) (*env)->ThrowNew(env, error, "no random source for native keys");
        return NULL;
    }
    return (*env)->NewStringUTF(env, keys[code]);
}
