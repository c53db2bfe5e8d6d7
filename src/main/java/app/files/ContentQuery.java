/*
 * Abstraction of a content query: it takes a Uri and returns a Cursor.
 */
package app.files;

import android.database.Cursor;
import android.net.Uri;

interface ContentQuery {
    Cursor query(Uri uri);
}
