// Stand-in for the ad library's ad view: it lays out no ad of its own.
package ads;

import android.content.Context;
import android.view.ViewGroup;

public class BaseAdView extends ViewGroup {

    public AdViewDelegate delegate = new AdViewDelegate();

    public BaseAdView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
