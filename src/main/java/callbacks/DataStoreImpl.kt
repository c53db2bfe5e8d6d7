package callbacks

import android.content.Context
import android.util.Base64
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts and decrypts small secrets (the OAuth token, the stored password) with an AES-GCM key
 * made once per install and kept in the app's private preferences. The result goes to the
 * DataStore callback under the caller's tag: saveBytes on success, saveString with the error.
 * The encrypted form is the 12-byte IV followed by the cipher text.
 */
object DataStoreImpl {
    private const val PREFS = "datastore"
    private const val KEY = "aes_key"
    private const val IV_SIZE = 12

    private fun key(context: Context): SecretKeySpec {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY, null)
        val raw = if (stored != null) Base64.decode(stored, Base64.NO_WRAP) else
            KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().encoded.also {
                prefs.edit().putString(KEY, Base64.encodeToString(it, Base64.NO_WRAP)).apply()
            }
        return SecretKeySpec(raw, "AES")
    }

    @JvmStatic
    fun save(context: Context, tag: String, data: ByteArray, callback: DataStore) {
        try {
            val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, key(context), GCMParameterSpec(128, iv))
            callback.saveBytes(tag, iv + cipher.doFinal(data))
        } catch (e: GeneralSecurityException) {
            callback.saveString(tag, e.toString())
        }
    }

    @JvmStatic
    fun decrypt(context: Context, tag: String, data: ByteArray, callback: DataStore) {
        try {
            if (data.size <= IV_SIZE) throw GeneralSecurityException("nothing stored")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key(context), GCMParameterSpec(128, data, 0, IV_SIZE))
            callback.saveBytes(tag, cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE))
        } catch (e: GeneralSecurityException) {
            callback.saveString(tag, e.toString())
        }
    }
}
