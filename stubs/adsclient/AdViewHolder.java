// Replaces the ad client's holder of the container that an ad view goes in.
package adsclient;

import android.view.ViewGroup;

public class AdViewHolder {

    public ViewGroup container;

    public AdViewHolder(ViewGroup container) {
        this.container = container;
    }
}
