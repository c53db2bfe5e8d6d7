package dao;

import app.model.StringHolder;

import java.util.List;

/**
 * Key/value rows of entryTable: first is the key, second the value. Inserting an existing key
 * replaces its row.
 */
public interface EntryDao {
  long insert(StringHolder entry);

  long[] insertAll(List<StringHolder> entries);

  void deleteByKey(String key);

  /**
   * Returns null when no row has the key.
   */
  StringHolder getByKey(String key);
}
