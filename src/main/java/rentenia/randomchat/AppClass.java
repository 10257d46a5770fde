/*
 * At process start, stores the application context and an AppPreferences instance in static fields
 * for the rest of the app to read, and installs the iOS emoji set into EmojiManager.
 */
package rentenia.randomchat;

import android.app.Application;
import android.content.Context;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import rentenia.randomchat.prefs.AppPreferences;

public class AppClass extends Application {

    public static AppPreferences appRepository;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        appRepository = new AppPreferences(appContext);
        EmojiManager.install(new IosEmojiProvider());
    }

}
