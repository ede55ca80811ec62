package unnamed;

/**
 * The [*] token, which selects every member of a map or array.
 */
public abstract class WildcardPathToken extends PathToken {
    @Override
    public boolean isDefinite() {
        return false;
    }
}
