/*
 * Declares an empty final class with no members or behaviour.
 */
package com.dorbeno.kcc.domain.usecase;

public final class UseCaseCatalog {
}
