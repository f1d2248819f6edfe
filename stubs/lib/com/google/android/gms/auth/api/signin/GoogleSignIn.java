// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignIn): there is no Google Play services
// sign-in here, so this plain stand-in keeps the device's one account and the scopes the user granted this app in
// the app's own preferences; asking for more scopes opens a plain consent screen (SignInHubActivity) whose answer
// comes back to the asking activity as its result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    private static final String PREFS = "com.google.android.gms.signin";
    private static final String KEY_SCOPES = "granted_scopes";
    private static final String KEY_ACCOUNT = "account";
    /** The device's account: the stand-in device has one. */
    private static final String DEVICE_ACCOUNT = "user@device.local";

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getAccountForExtension(Context context, GoogleSignInOptionsExtension extension) {
        SharedPreferences prefs = prefs(context);
        Set<Scope> granted = new HashSet<>();
        for (String uri : prefs.getStringSet(KEY_SCOPES, new HashSet<>())) granted.add(new Scope(uri));
        return new GoogleSignInAccount(prefs.getString(KEY_ACCOUNT, DEVICE_ACCOUNT), granted);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getImpliedScopes());
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : extension.getImpliedScopes()) scopes.add(scope.getScopeUri());
        Intent intent = new Intent(activity, SignInHubActivity.class)
            .putExtra(SignInHubActivity.EXTRA_ACCOUNT, account == null ? DEVICE_ACCOUNT : account.getEmail())
            .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, scopes);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Records the scopes the user allowed on the consent screen (SignInHubActivity). */
    public static void grant(Context context, String account, ArrayList<String> scopes) {
        SharedPreferences prefs = prefs(context);
        Set<String> granted = new HashSet<>(prefs.getStringSet(KEY_SCOPES, new HashSet<>()));
        granted.addAll(scopes);
        prefs.edit().putString(KEY_ACCOUNT, account).putStringSet(KEY_SCOPES, granted).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
