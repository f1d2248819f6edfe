/*
 * Defines an empty final class that exposes no fields or methods.
 */
package com.dorbeno.kcc.domain.usecase;

public final class UseCaseProviderHub {
}
