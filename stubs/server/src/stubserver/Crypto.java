// Stand-in for the app's backend: the body encryption that the app's EncryptionInterceptor and
// CryptoService expect (RSA/ECB/PKCS1 session key, AES/ECB/PKCS5 bodies, Base64).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {
    private final PrivateKey privateKey;

    private Crypto(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    /** Reads a PKCS#8 PEM ("BEGIN PRIVATE KEY"), as `openssl genpkey` writes it. */
    static Crypto load(Path pem) throws Exception {
        String text = Files.readString(pem).replaceAll("-+(BEGIN|END) PRIVATE KEY-+", "");
        byte[] der = Base64.getMimeDecoder().decode(text.trim());
        return new Crypto(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der)));
    }

    /** param2: the request's session key, RSA-encrypted with the app's public key. */
    String sessionKey(String param2) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(param2)), StandardCharsets.UTF_8);
    }

    static String encrypt(String plain, String key) throws Exception {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String base64, String key) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
