/*
 * Declares a memberless final class; it performs no work itself.
 */
package com.dorbeno.kcc.domain.usecase;

public final class UseCaseRegistry {
}
