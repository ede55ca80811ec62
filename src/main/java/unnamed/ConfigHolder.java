/*
 * Holds an image source together with the attributes read from it at construction and a size spec
 * that starts at 0 by 0.
 */
package unnamed;

public class ConfigHolder
{
    public ImageSource source;
    public AttributeQuery config;
    public SizeSpec size;

    public ConfigHolder(ImageSource image)
    {
        source = image;
        config = image.getAttributes();
        size = new SizeSpec(0, 0);
    }
}
