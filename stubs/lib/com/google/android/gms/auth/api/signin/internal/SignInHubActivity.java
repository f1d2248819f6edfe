// Stand-in for Google sign-in's consent screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity):
// a plain screen listing the account and the scopes asked for, with "Allow" (the scopes are granted and the result
// is RESULT_OK) and "Deny" (RESULT_CANCELED, as is going back).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import java.util.ArrayList;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_SCOPES = "scopes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        ArrayList<String> scopes = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
        if (scopes == null) scopes = new ArrayList<>();
        final ArrayList<String> asked = scopes;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(account + " allows this app to:\n" + String.join("\n", asked));
        layout.addView(text);
        Button allow = new Button(this);
        allow.setText("Allow");
        allow.setOnClickListener(v -> {
            GoogleSignIn.grant(this, account, asked);
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(allow);
        Button deny = new Button(this);
        deny.setText("Deny");
        deny.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(deny);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }
}
