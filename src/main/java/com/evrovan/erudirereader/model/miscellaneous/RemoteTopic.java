package com.evrovan.erudirereader.model.miscellaneous;

import java.util.Objects;

/**
 * A category of insights or a genre of books: its name and the image shown for it. Two topics
 * with the same name are the same topic.
 */
public class RemoteTopic {

    public String name;
    public String image;

    public RemoteTopic() {
    }

    public RemoteTopic(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RemoteTopic)) return false;
        return Objects.equals(name, ((RemoteTopic) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
