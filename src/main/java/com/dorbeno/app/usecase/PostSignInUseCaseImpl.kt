/*
 * Picks the post-sign-in step from the user's checkups. It dismisses when the list is null. It
 * opens the deep link directly unless there is exactly one checkup and it is not completed. In
 * that one case it loads checkup web info and passes the link on with that email and name.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.view.general.deeplink.DeepLink

class PostSignInUseCaseImpl(
  private val checkupUseCase: CheckupUseCase,
  private val checkupExpandedUseCase: CheckupExpandedUseCase
) : DeepLinkHandler {

  override fun handleDeepLink(
    link: DeepLink?,
    callback: (SealedBaseX) -> Unit
  ) {
    checkupUseCase.observeCheckups { checkups ->
      when {
        checkups == null -> callback.invoke(DismissedState)
        checkups.size != 1 || checkups.first().completedAt != null ->
          callback.invoke(OpenDeepLink(link))
        else ->
          checkupExpandedUseCase.loadCheckupWebInfo {
            callback.invoke(CheckupLoadedState(EmailDeepLinkParams(link, it.email, it.name)))
          }
      }
    }
  }
}
