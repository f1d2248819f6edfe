// Stand-in for Google sign-in's options extension (com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension):
// the scopes an extension such as Google Fit's FitnessOptions needs granted.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.List;

public interface GoogleSignInOptionsExtension {
    int FITNESS = 3;

    int getExtensionType();

    List<Scope> getImpliedScopes();
}
