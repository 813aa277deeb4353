// Replaces the ad library's request: what an app asks for.
package ads;

import adsclient.AdRequestParcel;

public class AdRequest {

    public AdRequestParcel internalRequest;

    public AdRequest(AdRequestParcel internalRequest) {
        this.internalRequest = internalRequest;
    }
}
