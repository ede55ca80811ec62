/*
 * Value object for an asset pack's location: a storage method code plus a path and an assets path,
 * either of which may be null. equals, hashCode and toString are all derived from these three
 * fields, with two nulls counted as equal and a null hashing to 0.
 */
package unnamed;

public final class PackLocationData extends PackLocation {
    public final int packStorageMethod;
    public final String path;
    public final String assetsPath;

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof PackLocation) {
                if (this.packStorageMethod == ((PackLocationData)other).packStorageMethod) {
                    String mine = this.path;
                    String theirs = ((PackLocationData)other).path;
                    if (mine == null ? theirs == null : mine.equals(theirs)) {
                        mine = this.assetsPath;
                        theirs = ((PackLocationData)other).assetsPath;
                        if (mine == null ? theirs == null : mine.equals(theirs)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    public PackLocationData(int packStorageMethod, String path, String assetsPath) {
        this.packStorageMethod = packStorageMethod;
        this.path = path;
        this.assetsPath = assetsPath;
    }

    @Override
    public final int hashCode() {
        int storageMethod = this.packStorageMethod;
        int pathHash = this.path == null ? 0 : this.path.hashCode();
        // Folds the three fields with the multiplier 1000003, starting from the storage method
        // XORed with it. For example, method 1 with both strings null gives 1000002 * 1000003 *
        // 1000003, wrapped to int, because 1 ^ 1000003 is 1000002 and each null contributes 0.
        return ((storageMethod ^ 1000003) * 1000003 ^ pathHash) * 1000003 ^ (this.assetsPath == null ? 0 : this.assetsPath.hashCode());
    }

    @Override
    public final String toString() {
        int storageMethod = this.packStorageMethod;
        String path = this.path;
        String assetsPath = this.assetsPath;
        // The builder's capacity is sized from both string lengths, with a null counted as the
        // four characters of "null", plus 68 for the fixed text.
        int pathLength = String.valueOf(path).length();
        int assetsPathLength = String.valueOf(assetsPath).length();
        return StringUtil.appendAll(new StringBuilder(pathLength + 68 + assetsPathLength).append("AssetPackLocation{packStorageMethod=").append(storageMethod).append(", path=").append(path), ", assetsPath=", assetsPath, "}");
    }
}
