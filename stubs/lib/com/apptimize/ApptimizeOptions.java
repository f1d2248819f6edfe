// Stand-in for the Apptimize SDK's setup options (com.apptimize.ApptimizeOptions), not served.
package com.apptimize;

public class ApptimizeOptions {
    private long updateMetadataTimeout;

    public long getUpdateMetadataTimeout() {
        return updateMetadataTimeout;
    }

    public void setUpdateMetadataTimeout(long timeoutMs) {
        updateMetadataTimeout = timeoutMs;
    }
}
