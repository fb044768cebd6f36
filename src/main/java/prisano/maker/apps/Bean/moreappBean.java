package prisano.maker.apps.Bean;

/**
 * One of the maker's other apps in the more-apps list: its package and its icon's address.
 */
public class moreappBean {
    private String app_Package;
    private String IMG_URL;

    public moreappBean(String app_Package, String IMG_URL) {
        this.app_Package = app_Package;
        this.IMG_URL = IMG_URL;
    }

    public String getApp_Package() {
        return app_Package;
    }

    public String getIMG_URL() {
        return IMG_URL;
    }
}
