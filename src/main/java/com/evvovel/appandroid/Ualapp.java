package com.evvovel.appandroid;

import android.app.Application;

import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.net.NetKb;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.onesignal.OneSignal;

/**
 * The application: sets up what the code's libraries need and keeps the analytics tracker.
 */
public class Ualapp extends Application {
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        NetKb.init(getString(R.string.apiHost), getString(R.string.language), getString(R.string.userAgent), getString(R.string.auth));
        NetKb.GOOGLE_API = getString(R.string.googleApiUrl);
        FontKb.init(this);
        // Firebase reads its app id and keys from the string resources, as Segment reads its write key.
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        // the push registration: this installation's id, which the loading screen registers for the account
        OneSignal.initWithContext(this);
        SysKb.onesignal_player_id = OneSignal.getUserId();
        // Fresco's native image code can't load on every device: decode in Java memory.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build(), null, false);
    }

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null)
            mTracker = new Tracker(getString(R.string.app_name));
        return mTracker;
    }
}
