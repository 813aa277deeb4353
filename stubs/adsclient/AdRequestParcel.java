// Replaces the ad client's request parcel: what the app asks for.
package adsclient;

public class AdRequestParcel {

    public String keywords;

    public AdRequestParcel(String keywords) {
        this.keywords = keywords;
    }
}
