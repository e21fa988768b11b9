/*
 * Immutable pair of a key string and a flag with value equality: two instances are equal when
 * their flags match and their keys are both null or equal, and hashCode mixes the same two fields
 * so equal instances hash alike.
 */
package android.app;

class FabricAdvertisingInfo {
    public final String key;
    public final boolean flag;

    FabricAdvertisingInfo(String key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FabricAdvertisingInfo other = (FabricAdvertisingInfo) obj;
        if (this.flag != other.flag) {
            return false;
        }
        String key = this.key;
        String otherKey = other.key;
        if (key == null ? otherKey == null : key.equals(otherKey)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        String key = this.key;
        if (key != null) {
            hashCode = key.hashCode();
        } else {
            hashCode = 0;
        }
        // Key hash times 31 plus 1 for true: key "a" (hash 97) with flag true gives 3008, and a
        // null key with false gives 0.
        return (hashCode * 31) + (this.flag ? 1 : 0);
    }
}
