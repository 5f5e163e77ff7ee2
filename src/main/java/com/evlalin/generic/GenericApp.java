/*
 * Sets up process-wide services at startup and tracks whether the app is in the foreground.
 * onCreate stores the singleton and configures Realm with schema version 5 and ModelMigration. It
 * then sets up Fresco with the Api image client, the default font and an anonymous API session,
 * registers listeners, and finally sends the push token. Screen-off broadcasts and UI-hidden
 * memory trims mark the app as backgrounded, and any activity resume marks it as foregrounded. All
 * of these paths go through setBackground, which notifies Api only when the state actually flips
 * to foreground. The static helpers expose the singleton, a lazily created shared thread pool and
 * a wipe of every cached model table.
 */
package com.evlalin.generic;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.google.firebase.iid.FirebaseInstanceId;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.model.viewtype.Article;
import com.evlalin.generic.model.viewtype.Attendance;
import com.evlalin.generic.model.viewtype.Company;
import com.evlalin.generic.model.viewtype.Event;
import com.evlalin.generic.model.viewtype.Formation;
import com.evlalin.generic.model.viewtype.Game;
import com.evlalin.generic.model.viewtype.GameField;
import com.evlalin.generic.model.viewtype.Image;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.model.viewtype.Link;
import com.evlalin.generic.model.viewtype.Links;
import com.evlalin.generic.model.viewtype.Member;
import com.evlalin.generic.model.viewtype.Player;
import com.evlalin.generic.model.viewtype.PlayerClub;
import com.evlalin.generic.model.viewtype.Staff;
import com.evlalin.generic.model.viewtype.TableEntry;
import com.evlalin.generic.model.viewtype.User;
import com.evlalin.generic.model.viewtype.Video;
import com.evlalin.generic.util.Analytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class GenericApp extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static GenericApp instance;

    private static ExecutorService executorService;

    /**
     * Starts as true so that the first activity resume counts as a transition and triggers
     * Api.onAppToForeground.
     */
    private boolean inBackground = true;

    /**
     * Deletes every row of all 18 listed model classes inside one asynchronous transaction. It
     * relies on the default configuration having been set in onCreate.
     */
    public static void cleanDatabase() {
        Timber.w("Database cleared");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(realm1 -> {
            realm1.delete(Article.class);
            realm1.delete(Attendance.class);
            realm1.delete(Company.class);
            realm1.delete(Event.class);
            realm1.delete(Formation.class);
            realm1.delete(Game.class);
            realm1.delete(GameField.class);
            realm1.delete(Image.class);
            realm1.delete(ImageSet.class);
            realm1.delete(Link.class);
            realm1.delete(Links.class);
            realm1.delete(Member.class);
            realm1.delete(Player.class);
            realm1.delete(PlayerClub.class);
            realm1.delete(Staff.class);
            realm1.delete(TableEntry.class);
            realm1.delete(User.class);
            realm1.delete(Video.class);
        });
        realm.close();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Analytics.with(this);

        // Realm.init has to run before a RealmConfiguration is built or set as the default.
        Realm.init(this);
        // The schema version has to match the last step in ModelMigration, which raises version 4
        // to 5; files at a lower version are passed through migrate when opened.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .schemaVersion(5)
                .migration(new ModelMigration())
                .build();

        Realm.setDefaultConfiguration(realmConfig);

        // Fresco loads images through the OkHttp client supplied by Api rather than its own
        // default network stack.
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, Api.getFrescoHttpClient()).build());

        DebugTools.init(this);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_regular))
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Initialize the HttpClient so that an anonymous session is available
        Api.getApiHttpClient(Api.getAnonymousManagedSession());

        registerListeners();

        // Send the current push token
        Api.updatePushToken(Api.getUserManagedSession(), FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * Registers the screen-off receiver, which backgrounds the app, and the screen-on receiver,
     * which only logs. The activity callbacks use only onActivityResumed, to foreground the app.
     */
    private void registerListeners() {
        IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("Screen went off");
                setBackground(true);
            }
        }, screenOffFilter);

        IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("Screen went on");
            }
        }, screenOnFilter);

        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resume calls this, but setBackground ignores repeats, so moving between
                // activities does not notify Api again.
                setBackground(false);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Acts only on a change of state. For example, starting at true, a resume sets false and calls
     * Api.onAppToForeground. A second resume does nothing, and a later screen-off sets true
     * without notifying Api.
     */
    private void setBackground(boolean background) {
        if (inBackground != background) {
            inBackground = background;
            Timber.d("In background %s", background);

            if (!inBackground) {
                Api.onAppToForeground();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_UI_HIDDEN arrives once all of the app's UI is hidden, so it is treated the
        // same as the screen turning off.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            setBackground(true);
        }
    }

    /**
     * Created on first use. The cached pool grows threads on demand and reuses idle ones, and
     * every caller shares the same instance.
     */
    public static ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        return executorService;
    }

    public static GenericApp getInstance() {
        return instance;
    }
}
