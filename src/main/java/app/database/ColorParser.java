package app.database;

import java.io.File;

/**
 * SQLCipher helpers for DatabaseEncryption: tells a plain database file from an encrypted one and
 * copies a plain database into an encrypted file.
 */
public final class ColorParser {
   public static final ColorParser instance = new ColorParser();

   public enum EncryptionState { DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED }

   private ColorParser() {
   }

   /**
    * A file that plain SQLite can read is UNENCRYPTED; one it cannot read is taken as ENCRYPTED.
    */
   public final EncryptionState detectEncryption(File dbFile, String passphrase) {
      if (!dbFile.exists()) {
         return EncryptionState.DOES_NOT_EXIST;
      }
      try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
            dbFile.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY)) {
         db.getVersion();
         return EncryptionState.UNENCRYPTED;
      } catch (android.database.sqlite.SQLiteException e) {
         return EncryptionState.ENCRYPTED;
      }
   }

   /**
    * Exports plainFile (tables and user_version) into encryptedFile, keyed with passphrase.
    */
   public final void encryptDatabase(File plainFile, File encryptedFile, byte[] passphrase) {
      System.loadLibrary("sqlcipher");
      net.zetetic.database.sqlcipher.SQLiteDatabase db = net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(
            plainFile.getPath(), "", null, net.zetetic.database.sqlcipher.SQLiteDatabase.OPEN_READWRITE, null, null);
      try {
         db.execSQL("ATTACH DATABASE ? AS encrypted KEY ?", new Object[]{encryptedFile.getPath(), passphrase});
         db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
         db.execSQL("PRAGMA encrypted.user_version = " + db.getVersion());
         db.execSQL("DETACH DATABASE encrypted");
      } finally {
         db.close();
      }
   }
}
