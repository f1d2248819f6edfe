/*
 * Maps each backend environment to its host string; only PRODUCTION counts as production, so the
 * staging and partner entries all report false from isProd.
 */
package com.dorbeno.shared.kcc.remote.api;

public enum ApiEnvironment {
  PRODUCTION("core-correction.prod.api.example"),
  STAGING("core-correction.stage.api.example"),
  DEVELOPMENT("core-correction.dev.api.example"),
  TELEKOM("kccd.partner.example"),
  TELEKOM_STAGING("kccd.stage.partner.example");

  private final String url;

  ApiEnvironment(String url) {
    this.url = url;
  }

  public final String getUrl() {
    return this.url;
  }

  public final boolean isProd() {
    return this == PRODUCTION;
  }
}
