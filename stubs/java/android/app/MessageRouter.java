// Stand-in for Firebase's instance-id RPC (com.google.firebase.iid.zzan, the Rpc): turns the reply bundle
// of a registration request into the token, or into the IOException that the reply names.
package android.app;

import android.os.Bundle;

import java.io.IOException;

public final class MessageRouter {
    static String handleBundle(MessageRouter router, Bundle bundle) throws IOException {
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String token = bundle.getString("registration_id");
        if (token != null) {
            return token;
        }
        String unregistered = bundle.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = bundle.getString("error");
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        throw new IOException(error != null ? error : "SERVICE_NOT_AVAILABLE");
    }
}
