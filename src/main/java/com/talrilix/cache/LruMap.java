/*
 * Caps a LinkedHashMap at lruSize: after each insert the eldest entry is dropped once the size
 * exceeds it, e.g. the 21st key at size 20; with access order, eldest means least recently used.
 */
package com.talrilix.cache;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
class LruMap extends LinkedHashMap {
	final ReferenceCache owner;
	private final int maxSize;

	LruMap(ReferenceCache owner, int initialCapacity, float loadFactor,
			boolean accessOrder, int lruSize) {
		super(initialCapacity, loadFactor, accessOrder);
		this.owner = owner;
		this.maxSize = lruSize;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		return size() > maxSize;
	}
}
