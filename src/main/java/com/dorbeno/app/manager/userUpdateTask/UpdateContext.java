/*
 * Bundles the inputs that update task factories read when building results. Five values are fixed
 * at construction: the user, the card offer and three booleans. Three values are read afresh on
 * each call from shared sources: the last shown time of CorporateExpiryDialog, the last sync time
 * of VisitDoctorDialog, and the user held in GlobalContext's live data.
 */
package com.dorbeno.app.manager.userUpdateTask;

import com.dorbeno.app.manager.GlobalContext;
import com.dorbeno.app.model.CardOffer;
import com.dorbeno.app.model.User;
import com.dorbeno.app.view.dialogs.CorporateExpiryDialog;
import com.dorbeno.app.view.dialogs.VisitDoctorDialog;

public class UpdateContext {
  private final User user;
  private final CardOffer cardOffer;
  private final boolean visitDoctorEnabled;
  private final boolean notificationsEnabled;
  private final boolean onboardingComplete;

  public UpdateContext(final User user, CardOffer cardOffer, boolean visitDoctorEnabled, final boolean notificationsEnabled, final boolean onboardingComplete) {
    this.user = user;
    this.cardOffer = cardOffer;
    this.visitDoctorEnabled = visitDoctorEnabled;
    this.notificationsEnabled = notificationsEnabled;
    this.onboardingComplete = onboardingComplete;
  }

  /**
   * Read from CorporateExpiryDialog on each call rather than fixed at construction, so repeated calls
   * may differ.
   */
  public long getLastDialogTime() {
    return CorporateExpiryDialog.Companion.getLastShownTime();
  }

  public final CardOffer getCardOffer() {
    return cardOffer;
  }

  /**
   * Like getLastDialogTime, this is read from VisitDoctorDialog on each call and is not captured
   * by the constructor.
   */
  public long getVisitDoctorTime() {
    return VisitDoctorDialog.Companion.getLastSyncTime();
  }

  public final boolean isOnboardingComplete() {
    return onboardingComplete;
  }

  public final boolean isVisitDoctorEnabled() {
    return visitDoctorEnabled;
  }

  /**
   * Unlike getUser, which returns the user passed at construction, this reads GlobalContext's live
   * data on every call, so the two may differ.
   */
  public User getCurrentUser() {
    return GlobalContext.INSTANCE.getUserLiveData().getValue();
  }

  public final boolean isNotificationsEnabled() {
    return notificationsEnabled;
  }

  public final User getUser() {
    return user;
  }
}
