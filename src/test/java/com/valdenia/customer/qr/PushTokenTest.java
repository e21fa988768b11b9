/*
 * Checks that a new push token handed to the messaging service is stored on the server for the
 * logged-in user. HomeTest.logIn runs first so there is a user for the token. The user helper
 * reads the result from the stub server's admin state.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** N2: a new push token from Firebase reaches the server for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    /** The server's record of the user, as its admin state shows it. */
    private static JsonObject user(StubServer server, String mobile) {
        for (JsonElement u : new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("users")) {
            if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        // Throwing here, instead of returning null, fails the test with the missing number in its
        // message.
        throw new AssertionError("no user " + mobile);
    }

    @Test
    public void newTokenIsKeptForTheLoggedInUser() throws Exception {
        StubServer server = AppRun.server();
        HomeTest.logIn();

        FireBaseMessagingReceiver service = Robolectric.buildService(FireBaseMessagingReceiver.class).create().get();
        service.onNewToken("fcm-token-7Q2");

        // The server can store the token after onNewToken returns, so the state is polled until
        // the record holds this exact token. That record is then returned for the last check.
        JsonObject user = AppRun.await(() -> {
            JsonObject u = user(server, "0812345678");
            return u.has("fcmToken") && "fcm-token-7Q2".equals(u.get("fcmToken").getAsString()) ? u : null;
        });
        assertTrue(user.get("tokenEnabled").getAsBoolean());
    }
}
