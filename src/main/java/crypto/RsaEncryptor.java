/*
 * Encrypts byte arrays with RSA-OAEP (SHA-256 digest, MGF1 with SHA-256) under a public key read
 * from the host's project configuration on every call, so a changed configuration applies on the
 * next encrypt. The constructor decodes an optional Base64 PKCS#8 private key and stores it apart
 * from that public key. Checked exceptions raised while encrypting are rethrown unchecked through
 * sneakyThrow rather than wrapped.
 */
package crypto;

import android.util.Base64;

import com.solraren.android.core.features.config.model.JsonConfig;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import library.LibraryInterface;
import remoteconfig.ConfigProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RsaEncryptor {
    public static final Companion Companion = new Companion(null);
    private final LibraryInterface libraryInterface;
    private final PrivateKey privateKey;

    /**
     * privateKeyBytes holds Base64 text, not raw DER: it is decoded before being parsed as PKCS#8,
     * so malformed Base64 or key data makes the constructor throw, while null leaves privateKey
     * null.
     */
    public RsaEncryptor(LibraryInterface libraryInterface, byte[] privateKeyBytes)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        this.libraryInterface = libraryInterface;
        PrivateKey key;
        if (privateKeyBytes != null) {
            PKCS8EncodedKeySpec pk = new PKCS8EncodedKeySpec(Base64.decode(privateKeyBytes, Base64.DEFAULT));
            key = KeyFactory.getInstance("RSA").generatePrivate(pk);
        } else {
            key = null;
        }
        privateKey = key;
    }

    public final byte[] encrypt(byte[] data) {
        try {
            ConfigProvider configProvider = libraryInterface.getHostInfo();
            JsonConfig.ProjectConfiguration configuration;
            String publicKeyEncoded;
            // A missing host info or project configuration yields no key, and encrypt then returns
            // null instead of failing.
            if (configProvider != null && (configuration = configProvider.getProjectConfiguration()) != null) {
                publicKeyEncoded = configuration.getEncryptionPublicKey();
            } else {
                publicKeyEncoded = null;
            }
            if (publicKeyEncoded != null && data != null) {
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                // The explicit spec sets MGF1's digest to SHA-256 too, rather than leaving it to
                // the provider's default for this transformation.
                OAEPParameterSpec oaeSpecParams = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256,
                        PSource.PSpecified.DEFAULT);
                byte[] keyBytes = Base64.decode(publicKeyEncoded, Base64.DEFAULT);
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
                cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(keySpec),
                        oaeSpecParams);
                // The whole input goes into one RSA block, so data longer than the key size minus
                // the OAEP overhead (66 bytes for SHA-256) makes doFinal throw, and sneakyThrow
                // passes that on.
                return cipher.doFinal(data);
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public RsaEncryptor(LibraryInterface libraryInterface, byte[] privateKeyBytes, int defaultsMask,
            DefaultConstructorMarker marker) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Only bit 2 of defaultsMask matters: with mask 2 or 3 the key counts as omitted and null
        // is passed; with 0 or 1 the given bytes are used.
        this(libraryInterface, (defaultsMask & 2) != 0 ? null : privateKeyBytes);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
