package org.solvarex.cash.v2.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import org.solvarex.cash.v2.data.models.response.AuthResponse;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The signed-in user's token and flags, kept in shared preferences. Every instance reads the same
 * preferences and the same expiry stream, so each view model learns when the session ends.
 */
public class UserStore {
    private static final String PREFERENCES = "user_store";
    private static final String TOKEN = "token";
    private static final String APPLOVIN = "applovin";
    /**
     * Static, so every instance shares one stream. A PublishSubject replays nothing, so a
     * subscriber added after clear() misses that emission.
     */
    private static final PublishSubject<Boolean> tokenExpired = PublishSubject.create();

    private final SharedPreferences preferences;

    public UserStore(Context context) {
        // The application context keeps no activity alive. Every instance opens the same file.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Nullable
    public String getToken() {
        return preferences.getString(TOKEN, null);
    }

    public void save(AuthResponse authResponse) {
        // commit() blocks until the write is done. Only the access token is kept.
        preferences.edit().putString(TOKEN, authResponse.getAccessToken()).commit();
    }

    /**
     * Empties the store. Only the call that finds a token emits on the expiry stream, so repeated
     * clears end the session once.
     */
    public synchronized void clear() {
        if (getToken() == null) return;
        // This removes every key, including the applovin flag, so the notice counts as unshown
        // again afterwards.
        preferences.edit().clear().commit();
        tokenExpired.onNext(true);
    }

    public Observable<Boolean> getTokenExpired() {
        return tokenExpired;
    }

    /**
     * True when the AppLovin notice was already shown; the first call records it and gives false.
     */
    public boolean applovin() {
        boolean shown = preferences.getBoolean(APPLOVIN, false);
        // apply() writes in the background, but later reads in this process already see true.
        if (!shown) preferences.edit().putBoolean(APPLOVIN, true).apply();
        return shown;
    }
}
