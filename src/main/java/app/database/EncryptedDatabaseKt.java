/*
 * Builds a Room builder for an encrypted database: it first encrypts any existing plaintext file
 * synchronously, then attaches an SQLCipher open-helper factory.
 */
package app.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.IOException;

public final class EncryptedDatabaseKt {
   public static final <T extends RoomDatabase> RoomDatabase.Builder<T> createEncryptedDatabase(Context context, Class<T> dbClass, String dbName, int version) throws IOException {
      DatabaseEncryption databaseEncryption = new DatabaseEncryption(context, dbName, version);
      // Must run before the builder is created; an IOException here propagates out and no builder
      // is returned.
      databaseEncryption.encryptIfNeeded();
      RoomDatabase.Builder<T> builder = Room.databaseBuilder(context.getApplicationContext(), dbClass, dbName);
      builder.openHelperFactory(databaseEncryption.createOpenHelperFactory());

      return builder;
   }
}
