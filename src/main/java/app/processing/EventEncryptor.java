package app.processing;

import app.model.Event2;

import crypto.RsaEncryptor;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts an event's body for the project: AES-GCM with a fresh key (12-byte IV ahead of the
 * ciphertext), the key itself RSA-encrypted with the project's public key. Without a public key in the
 * project configuration the body stays as it is.
 */
public final class EventEncryptor {
    private final RsaEncryptor rsaEncryptor;
    private final SecureRandom random = new SecureRandom();

    public EventEncryptor(RsaEncryptor rsaEncryptor) {
        this.rsaEncryptor = rsaEncryptor;
    }

    public Event2 encrypt(Event2 event) {
        byte[] payload = event.getPayload();
        if (payload == null) {
            return event;
        }
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            byte[] encryptedKey = rsaEncryptor.encrypt(key.getEncoded());
            if (encryptedKey == null) {
                return event;
            }
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(payload);
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return event.withEncryptedPayload(out, encryptedKey);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Event encryption failed", e);
        }
    }
}
