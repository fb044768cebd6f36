package prisano.maker.apps.SelectImage.model;

import java.io.Serializable;

/**
 * One photo of the device: its file path, display name and date. A pick in the strip wraps the
 * photo it came from, with the grid position it was picked at.
 */
public class Image implements Serializable {
    public String url;
    public String name;
    public long time;
    public Image image;
    public int position;

    public Image(String path, String name, long dateTime) {
        this.url = path;
        this.name = name;
        this.time = dateTime;
    }

    public Image(Image image, int position) {
        this(image.url, image.name, image.time);
        this.image = image;
        this.position = position;
    }

    /** The same photo: reloads of the album make new objects for it. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Image && url != null && url.equals(((Image) o).url);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
