package unnamed;

/**
 * A shortened share link, as {@link ShareLinkModelCreator} reads it from a parcel.
 */
public final class LinkShareModel {
    public final String shortLink;
    public final String link;
    public final boolean hasAppPackage;
    public final boolean hasWebsitePackage;

    public LinkShareModel(String shortLink, String link, boolean hasAppPackage, boolean hasWebsitePackage) {
        this.shortLink = shortLink;
        this.link = link;
        this.hasAppPackage = hasAppPackage;
        this.hasWebsitePackage = hasWebsitePackage;
    }
}
