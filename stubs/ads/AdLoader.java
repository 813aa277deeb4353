// Stand-in for the ad library's loader: it holds the remote ad service that loads the ads.
package ads;

import android.content.Context;

public class AdLoader {

    public Context context;

    public AdService service;

    public AdLoader(Context context, AdService service) {
        this.context = context;
        this.service = service;
    }
}
