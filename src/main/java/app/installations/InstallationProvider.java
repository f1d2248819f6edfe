package app.installations;

import app.tasks.ExtractJointsUseCase;
import com.google.firebase.installations.InstallationTokenResult;

/**
 * Both methods return an ExtractJointsUseCase wrapper, not the plain value.
 */
public interface InstallationProvider {
    ExtractJointsUseCase<String> getId();

    /**
     * The token comes back as Firebase's InstallationTokenResult, while getId yields a String.
     */
    ExtractJointsUseCase<InstallationTokenResult> getToken(boolean forceRefresh);
}
