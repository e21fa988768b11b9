// Stand-in for Play services' com.google.android.gms.common.api.internal.zaae, which the decompiled
// GoogleApi calls ApiActivityHelper: remembers, in the activity's lifecycle fragment, the API keys of
// the GoogleApi instances made for that activity.
package android.app;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.HashSet;
import java.util.Set;

public final class ApiActivityHelper extends LifecycleCallback {
    private final Set<ApiKey<?>> apiKeys = new HashSet<>();
    private GoogleApiManager manager;

    private ApiActivityHelper(LifecycleFragment fragment) {
        super(fragment);
        fragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    public static void attachApi(Activity activity, GoogleApiManager manager, ApiKey<?> apiKey) {
        LifecycleFragment fragment = getFragment(activity);
        ApiActivityHelper helper = fragment.getCallbackOfType("ConnectionlessLifecycleHelper", ApiActivityHelper.class);
        if (helper == null) {
            helper = new ApiActivityHelper(fragment);
        }
        helper.manager = manager;
        helper.apiKeys.add(apiKey);
    }

}
