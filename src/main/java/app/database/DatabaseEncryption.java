/*
 * Converts an existing plaintext database file to an encrypted one in place and supplies the
 * matching SupportOpenHelperFactory. encryptIfNeeded asks ColorParser about the file and runs
 * migrateDatabase only when the file is reported unencrypted. The factory uses the same passphrase
 * bytes as the migration, so it should be used only after encryptIfNeeded has finished.
 */
package app.database;

import kotlin.text.Charsets;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

public final class DatabaseEncryption {
   public static final Companion companion;
   private final Context context;
   private final File databaseFile;
   private final int version;

   public DatabaseEncryption(Context context, String dbName, int version) {
      this.context = context;
      this.version = version;
      // getDatabasePath only resolves the name under the app's database directory; the file need
      // not exist yet.
      this.databaseFile = context.getDatabasePath(dbName);
   }

   // Encrypts the plain database into a temp file, then swaps it in place of the original
   private final void migrateDatabase(int version) throws IOException {
      File tempFile = this.context.getDatabasePath("_temp" + version + ".db");
      // Removes any temp file left behind by an earlier run, so the encrypt step starts from an
      // empty target.
      if (tempFile.exists()) {
         tempFile.delete();
      }

      ColorParser parser = ColorParser.instance;
      File dbFile = this.databaseFile;
      byte[] passphrase = "DB_PASSPHRASE_PLACEHOLDER".getBytes(Charsets.UTF_8);
      parser.encryptDatabase(dbFile, tempFile, passphrase);
      File backupFile = this.context.getDatabasePath("_backup" + version + ".db");
      // The original is moved aside first; if that fails, the temp copy is deleted and the
      // original is left untouched. If moving the temp copy into place fails, the backup is
      // renamed back so the original name still holds the plaintext data. The backup is deleted
      // only after both renames succeed.
      if (!this.databaseFile.renameTo(backupFile)) {
         tempFile.delete();
         throw new IOException("Could not rename " + this.databaseFile + " to " + backupFile);
      } else if (!tempFile.renameTo(this.databaseFile)) {
         File originalFile = this.databaseFile;
         backupFile.renameTo(originalFile);
         throw new IOException("Could not rename " + tempFile + " to " + originalFile);
      } else {
         backupFile.delete();
      }
   }

   private final boolean isUnencrypted() {
      ColorParser parser = ColorParser.instance;
      File dbFile = this.databaseFile;
      boolean unencrypted;
      // Any state other than UNENCRYPTED is treated as needing no migration.
      if (parser.detectEncryption(dbFile, "DB_PASSPHRASE_PLACEHOLDER") == ColorParser.EncryptionState.UNENCRYPTED) {
         unencrypted = true;
      } else {
         unencrypted = false;
      }

      return unencrypted;
   }

   public final SupportOpenHelperFactory createOpenHelperFactory() {
      byte[] passphrase = "DB_PASSPHRASE_PLACEHOLDER".getBytes(Charsets.UTF_8);
      return new SupportOpenHelperFactory(passphrase);
   }

   public final void encryptIfNeeded() throws IOException {
      if (this.isUnencrypted()) {
         // The version is used only to name the scratch files; for example, version 3 gives
         // "_temp3.db" and "_backup3.db".
         this.migrateDatabase(this.version);
      }

   }

   static {
      companion = new Companion();
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
