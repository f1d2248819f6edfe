/*
 * Holds no members; the final class carries no state or behaviour.
 */
package com.dorbeno.kcc.domain.usecase;

public final class UseCaseFactoryHub {
}
