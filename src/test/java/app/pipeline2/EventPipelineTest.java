/*
 * Runs an EventPipeline built from a URL processor, a gzip compressor and an RSA-backed encryptor
 * over Event2 values, and checks what comes out. The pipeline() helper hands the encryptor a
 * ConfigProvider through a proxy, so whether a body gets sealed depends only on that config
 * holding encryptionPublicKey. The first test covers dropping by status, URL scrubbing and
 * compression when no key is set. The second undoes the sealing by hand with the private key.
 */
package app.pipeline2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import app.model.Event2;
import app.processing.EventCompressor;
import app.processing.EventEncryptor;
import app.processing.UrlProcessor;

import crypto.RsaEncryptor;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.MGF1ParameterSpec;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import library.LibraryInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.PreferencesStore;
import remoteconfig.ConfigProvider;

/** Network events below 400 are dropped; the rest leave with the e-mail taken out of the URL and the body gzip'd, then sealed for the project's key. */
@RunWith(RobolectricTestRunner.class)
public class EventPipelineTest {
    private static EventPipeline pipeline(ConfigProvider config) throws Exception {
        // The proxy answers getHostInfo with the given config and returns null for every other
        // interface method, so the encryptor reads its key from config without a real library
        // behind it.
        LibraryInterface library = (LibraryInterface) Proxy.newProxyInstance(LibraryInterface.class.getClassLoader(),
                new Class<?>[]{LibraryInterface.class}, (proxy, method, args) -> method.getName().equals("getHostInfo") ? config : null);
        return new EventPipeline(new UrlProcessor(), new EventCompressor(), new EventEncryptor(new RsaEncryptor(library, null)));
    }

    private static byte[] gunzip(byte[] bytes) throws Exception {
        // Reads the whole gzip stream into memory; bytes that are not valid gzip make the test
        // throw.
        return new GZIPInputStream(new ByteArrayInputStream(bytes)).readAllBytes();
    }

    @Test
    public void dropsBelow400AndCompressesTheRest() throws Exception {
        ConfigProvider config = new ConfigProvider(new PreferencesStore(RuntimeEnvironment.getApplication()));
        EventPipeline pipeline = pipeline(config);
        byte[] body = "{\"error\":\"seat not available\"}".getBytes(StandardCharsets.UTF_8);

        assertNull(pipeline.transform(new Event2(200, "https://api.example/x", body)));
        // 399 sits just below the cut-off, so an off-by-one in the status check shows up here.
        assertNull(pipeline.transform(new Event2(399, "https://api.example/x", body)));

        Event2 sent = pipeline.transform(new Event2(404, "https://api.example/users/jane.doe%40mail.com?x=1", body));
        // The percent-encoded e-mail path segment becomes a single ellipsis, while scheme, host,
        // the other segments and the query stay as they were.
        assertEquals("https://api.example/users/…?x=1", sent.getUrl());
        assertTrue(sent.isCompressed());
        assertNull(sent.getEncryptedKey()); // no public key configured: compressed only
        assertArrayEquals(body, gunzip(sent.getPayload()));
    }

    @Test
    public void sealsTheBodyForTheProjectKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        ConfigProvider config = new ConfigProvider(new PreferencesStore(RuntimeEnvironment.getApplication()));
        config.setConfiguration("{\"encryptionPublicKey\": \"" + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP) + "\"}");
        byte[] body = "payment declined".getBytes(StandardCharsets.UTF_8);

        Event2 sent = pipeline(config).transform(new Event2(500, "https://api.example/pay", body));

        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        // MGF1 is given SHA-256 explicitly because the transformation name alone leaves the MGF1
        // digest to the provider, and unwrapping fails unless both sides use the same one.
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate(), new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        byte[] aesKey = rsa.doFinal(sent.getEncryptedKey());
        byte[] sealed = sent.getPayload();
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        // The sealed payload starts with a 12-byte GCM nonce; the rest is ciphertext with a
        // 128-bit tag, which doFinal checks before returning anything.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
        byte[] compressed = aes.doFinal(Arrays.copyOfRange(sealed, 12, sealed.length));
        // The decrypted bytes are gzip data, which shows that the pipeline compresses before it
        // encrypts.
        assertArrayEquals(body, gunzip(compressed));
    }
}
