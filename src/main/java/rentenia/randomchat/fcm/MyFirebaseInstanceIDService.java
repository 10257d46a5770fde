/*
 * Receives FCM token refreshes and passes each new token to the app repository.
 */
package rentenia.randomchat.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import rentenia.randomchat.AppClass;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
        // Runs on every refresh, so the repository always gets the latest token the refresh
        // reported.
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // kept as the auth token, which image uploads send back
        AppClass.appRepository.setAuthToken(token);
    }
}
