/*
 * Caches values in two layers: an access-ordered LRU map holds strong references to the latest
 * lruSize values, and a second map holds a weak reference to each value put, so a value evicted
 * from the LRU is still returned while something else keeps it alive. Public methods are
 * synchronized, and put, get and remove first purge entries whose values were collected.
 */
package com.talrilix.cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * This is the utility class to implement the memory cache.
 * 
 * @param <K>
 *            The key type.
 * @param <V>
 *            The value type.
 */
public class ReferenceCache<K, V> {

	private final HashMap<K, WeakEntry<K, V>> keyToEntry = new HashMap<K, WeakEntry<K, V>>();
	private final HashMap<K, V> lruMap;
	private ReferenceQueue<V> refQueue = new ReferenceQueue<V>();

	public ReferenceCache(int lruSize) {
		this.lruMap = new LruMap(this, 16, 0.75f, true, lruSize);
	}

	@SuppressWarnings("unchecked")
	private void expungeStale() {
		WeakEntry<K, V> currentEntry = (WeakEntry<K, V>) refQueue.poll();
		while (currentEntry != null) {
			// Removes the key only if the map still holds this very entry; a newer put under the
			// same key has replaced it and must stay.
			if (keyToEntry.get(currentEntry.key) == currentEntry)
				keyToEntry.remove(currentEntry.key);
			currentEntry = (WeakEntry<K, V>) refQueue.poll();
		}
	}

	public synchronized V put(K key, V value) {
		expungeStale();
		lruMap.put(key, value);
		WeakEntry<K, V> entry = keyToEntry.put(key, new WeakEntry<K, V>(key,
				value, refQueue));
		// The previous value comes from the old weak reference, so it is null if that value was
		// already collected.
		return entry == null ? null : entry.get();
	}

	public synchronized V get(K key) {
		expungeStale();
		// Checks the LRU first; because of access order, a hit also makes the key the most
		// recently used.
		V result = lruMap.get(key);
		if (result == null) {
			WeakEntry<K, V> entry = keyToEntry.get(key);
			if (entry == null)
				result = null;
			else
				result = entry.get();
		}
		return result;
	}

	public synchronized void remove(K key) {
		expungeStale();
		lruMap.remove(key);
		keyToEntry.remove(key);
	}

	public synchronized void clear() {
		lruMap.clear();
		keyToEntry.clear();
		refQueue = new ReferenceQueue<V>();
	}

	private static class WeakEntry<K, V> extends WeakReference<V> {
		K key;

		public WeakEntry(K key, V value, ReferenceQueue<V> queue) {
			super(value, queue);
			this.key = key;
		}
	}
}
