package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

/**
 * Both methods return a Task wrapper, not the plain value.
 */
public interface InstallationProvider {
    Task<String> getId();

    /**
     * The token comes back as Firebase's InstallationTokenResult, while getId yields a String.
     */
    Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
