// Stand-in for the Apptimize SDK's enrolled-test description (com.apptimize.ApptimizeTestInfo), not served.
package com.apptimize;

import java.util.Date;

public interface ApptimizeTestInfo {
    String getTestName();

    Long getTestId();

    String getEnrolledVariantName();

    long getEnrolledVariantId();

    Date getTestStartedDate();

    Date getTestEnrolledDate();

    boolean userHasParticipated();

    Integer getCycle();

    Integer getCurrentPhase();

    Integer getParticipationPhase();

    String getCustomerUserId();

    String getAnonymousUserId();
}
