package android.app;

/**
 * A key-value store whose record type is limited to StoreRecord types.
 */
public interface Store<U extends StoreRecord> {
	
	U getRecord();
	void putString(String key, String str);
	void putInt(String key, int val);
	void putBoolean(String key, boolean val);
	void putStringValue(String key, String str);
	
}
