// Stand-in for Tag Manager's evaluation cache interface; compile-only.
package android.app;

interface Cache<K, V> {
    V get(K key);

    void put(K key, V value);
}
