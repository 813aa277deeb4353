// Replaces the ad library's request builder: what is sent to the ad service.
package requests;

import adsclient.AdRequestParcel;

import android.content.Context;
import android.os.Bundle;

public final class RequestParcels {

    public static Bundle build(Context context, AdRequestParcel request) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", request.keywords);
        bundle.putString("package", context.getPackageName());
        return bundle;
    }
}
