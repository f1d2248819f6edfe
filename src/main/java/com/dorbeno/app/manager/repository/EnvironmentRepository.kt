/*
 * Builds the app's web links and exposes environment keys and flags, all read from an
 * EnvironmentSource. Each build method starts a Uri.Builder on the signup or startKaia host, swaps
 * in the configured scheme, then adds paths and query parameters, and most links carry
 * from_app=true. The boolean flags compare the current environment's disease, region and target.
 */
package com.dorbeno.app.manager.repository

import android.net.Uri
import com.dorbeno.app.manager.EnvironmentDisease
import com.dorbeno.app.manager.EnvironmentHolder2
import com.dorbeno.app.manager.EnvironmentRegion
import com.dorbeno.app.manager.EnvironmentSource
import com.dorbeno.app.manager.EnvironmentTarget
import com.dorbeno.app.manager.Environments
import com.dorbeno.app.manager.SnowplowEnvoironment
import com.dorbeno.app.view.general.splash.BrowserLink
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every getter reads environmentProvider.environment again, so values follow whatever environment
 * the source returns at call time.
 * The web front end's links take their scheme from the setting (Environments.webScheme), set
 * after the host.
 */
class EnvironmentRepository(
  private val environmentProvider: EnvironmentSource
) {

  private val environments: Environments
    get() = environmentProvider.environment

  /**
   * Constructing a repository also hands the same provider to EnvironmentHolder2.
   */
  init {
    EnvironmentHolder2.setEnvironmentProvider(environmentProvider)
  }


  val adjustAppToken: String get() = environments.adjustAppToken
  val apiBaseUrl: String get() = environments.apiBaseUrl
  val apptimizeKey: String get() = environments.apptimizeKey
  val deeplinkScheme: String get() = environments.deeplinkScheme

  /**
   * The target name is lowercased, so target PROD gives "com.dorbeno.app.prod".
   */
  val appIdForTarget: String get() = "com.dorbeno.app.${environments.target.name.lowercase()}"
  /**
   * The two literals are equal, so this getter always returns the Collector url.
   */
  val snowplowCollectorUrl: String
    get() = if ("release" == "release") {
      SnowplowEnvoironment.Collector.url
    } else {
      SnowplowEnvoironment.Mini.url
    }
  /**
   * Security comes from the Collector setting, matching the url above.
   */
  val snowplowRequestSecurity get() = SnowplowEnvoironment.Collector.security

  /**
   * Path is static/<device language>/contact/index.html, or contact-copd in a COPD environment;
   * with language "de" and no COPD that gives /static/de/contact/index.html. builddate formats the
   * fixed timestamp as yyyy-MM-dd in the default time zone, so it is the same on every call.
   */
  fun buildContactUrl(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // encodedAuthority inserts signupBaseUrl without percent-encoding, so a value such as
    // host:8080 passes through unchanged.
    return Uri.Builder().scheme("https")
      .encodedAuthority(environments.signupBaseUrl)
      .scheme(environments.webScheme)
      .appendPath("static")
      .appendPath(Locale.getDefault().language)
      .appendPath(if (isCopdDisease) "contact-copd" else "contact")
      .appendPath("index.html")
      .appendQueryParameter("os", "android")
      .appendQueryParameter("version", "2.66.0")
      // build timestamp of this app version
      .appendQueryParameter("builddate", formatter.format(Date(1643403271340L)))
      .build().toString()
  }

  /**
   * With token "t1" the link ends ?from_app=true&login=true&one_time_token=t1; with null the token
   * parameter is left out rather than sent empty.
   */
  fun buildLoginUrl(oneTimeToken: String?): String {
    return Uri.Builder().scheme("https")
      .encodedAuthority(environments.startKaiaBaseUrl)
      .scheme(environments.webScheme)
      .appendQueryParameter("from_app", "true")
      .appendQueryParameter("login", "true")
      .also { builder -> oneTimeToken?.let { builder.appendQueryParameter("one_time_token", it) } }
      .build().toString()
  }

  /**
   * path() sets the whole path to assessment; appendQueryParameter percent-encodes the email, so
   * an @ or + does not break the query.
   */
  fun buildAssessmentUrl(email: String, oneTimeToken: String?): String {
    return Uri.Builder()
      .scheme("https")
      .encodedAuthority(environments.signupBaseUrl)
      .scheme(environments.webScheme)
      .path("assessment")
      .appendQueryParameter("from_app", "true")
      .appendQueryParameter("email", email)
      .also { builder -> oneTimeToken?.let { builder.appendQueryParameter("one_time_token", it) } }
      .build().toString()
  }

  fun buildStartPageUrl(): String {
    return Uri.Builder().scheme("https")
      .encodedAuthority(environments.startKaiaBaseUrl)
      .scheme(environments.webScheme)
      .appendQueryParameter("from_app", "true")
      .appendQueryParameter("startkaia", "true")
      .build().toString()
  }

  fun buildSignupUrl(): String {
    return Uri.Builder()
      .scheme("https")
      .encodedAuthority(environments.signupBaseUrl)
      .scheme(environments.webScheme)
      .appendQueryParameter("from_app", "true")
      .build().toString()
  }

  /**
   * Takes the language from the caller rather than the device locale, and uses authority(), which
   * percent-encodes the host value instead of passing it through.
   */
  fun buildStayLoggedInRisksUrl(language: String): String {
    return Uri.Builder().scheme("https")
      .authority(environments.signupBaseUrl)
      .scheme(environments.webScheme)
      .appendPath("static")
      .appendPath(language)
      .appendPath("stay-logged-in-risks")
      .appendPath("index.html")
      .build().toString()
  }

  /**
   * The first path segment is corporate, or params["corporate"] when corporate is null, and that
   * key is then dropped from the query. Example: corporate = null, login = true, params =
   * {corporate=abc, src=x} gives /abc?from_app=true&login=true&src=x. Other params follow the
   * map's iteration order; login is sent only when non-null.
   */
  fun buildCorporateUrl(login: Boolean? = null, corporate: String? = null, params: Map<String, String>? = null): String {
    return Uri.Builder()
      .scheme("https")
      .encodedAuthority(environments.startKaiaBaseUrl)
      .scheme(environments.webScheme)
      .also { builder -> (corporate ?: params?.get("corporate"))?.let { builder.appendPath(it) } }
      .appendQueryParameter("from_app", "true")
      .also { builder -> login?.let { builder.appendQueryParameter("login", it.toString()) } }
      .also { builder ->
        params?.filterKeys { it != "corporate" }
          ?.forEach { builder.appendQueryParameter(it.key, it.value) }
      }.build().toString()
  }

  fun buildWellnessPartnerLoginUrl(): String {
    return Uri.Builder().scheme("https")
      .encodedAuthority(environments.startKaiaBaseUrl)
      .scheme(environments.webScheme)
      .appendPath("wellness-partner")
      .appendQueryParameter("from_app", "true")
      .appendQueryParameter("login", "true")
      .build().toString()
  }

  /**
   * token and type come from the BrowserLink; one_time_token is added only when the link carries
   * one.
   */
  fun buildInsurerSubscribeUrl(hukSubscribeWebData: BrowserLink): String {
    return Uri.Builder().scheme("https")
      .encodedAuthority(environments.startKaiaBaseUrl)
      .scheme(environments.webScheme)
      .appendPath("insurer-partner")
      .appendQueryParameter("from_app", "true")
      .appendQueryParameter("token", hukSubscribeWebData.token)
      .appendQueryParameter("type", hukSubscribeWebData.type)
      .also {
        // Here it is the builder, hence the named parameter for the token.
        hukSubscribeWebData.oneTimeToken
          ?.let { oneTimeToken -> it.appendQueryParameter("one_time_token", oneTimeToken) }
      }
      .build().toString()
  }

  /**
   * These three values feed ZendeskInitializer as url, app id and OAuth client id.
   */
  fun getZendeskAppId() = environments.zendeskAppID
  fun getZendeskOAuthClientId() = environments.zendeskOAuthClientID
  fun getZendeskUrl() = environments.zendeskURL

  val isCopdDisease: Boolean get() = environments.disease == EnvironmentDisease.COPD
  val isEuRegion: Boolean get() = environments.region == EnvironmentRegion.EU
  /**
   * The literal comparison always holds, so only the PROD target makes this true.
   */
  val isProdRelease: Boolean
    get() = "release" == "release" && environments.target == EnvironmentTarget.PROD
  /**
   * Only PREPROD and PROD count as supported; any other target gives false.
   */
  val isSupportedTarget: Boolean get() = environments.target in SUPPORTED_TARGETS

  companion object {
    private val SUPPORTED_TARGETS = arrayOf(EnvironmentTarget.PREPROD, EnvironmentTarget.PROD)
  }
}
