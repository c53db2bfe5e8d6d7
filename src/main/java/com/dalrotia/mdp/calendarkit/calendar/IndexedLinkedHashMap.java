/*
 * A map that also numbers each put from 0 in call order, so entries can be fetched by position;
 * clear resets the numbering, and remove is refused so the indices never gain gaps.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import java.util.LinkedHashMap;
import java.util.Map;

class IndexedLinkedHashMap<K, V> extends LinkedHashMap<K, V>{
  private final Map<Integer, K> indexToKey = new LinkedHashMap<>();
  private final Map<K, Integer> keyToIndex = new LinkedHashMap<>();
  private int nextIndex = 0;
  /**
   * The key must have been put; for an absent key the null lookup unboxes and throws
   * NullPointerException.
   */
  int indexOf(K key) {
    return keyToIndex.get(key);
  }
  V getByIndex(int index) {
    K  key = indexToKey.get(index);
    return get(key);
  }

  @Override public void clear() {
    super.clear();
    nextIndex = 0;
    indexToKey.clear();
    keyToIndex.clear();
  }

  @Override public V put(K key, V value) {
    indexToKey.put(nextIndex, key);
    keyToIndex.put(key, nextIndex);
    nextIndex++;
    return super.put(key, value);
  }

  @Override public V remove(Object key) {
    throw new UnsupportedOperationException("IndexedLinkedHashMap is put/clear only");
  }
}
