package prisano.maker.apps.SelectImage.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of photos. Folders are the same when their paths are: the name of a folder need not be
 * unique, and the merged "All" folder has no path.
 */
public class ImageFolder {
    public String name;
    public String dir;
    public String firstImagePath;
    public int count;
    public List<Image> images = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageFolder)) {
            return false;
        }
        String otherDir = ((ImageFolder) o).dir;
        return dir == null ? otherDir == null : dir.equals(otherDir);
    }

    @Override
    public int hashCode() {
        return dir == null ? 0 : dir.hashCode();
    }
}
