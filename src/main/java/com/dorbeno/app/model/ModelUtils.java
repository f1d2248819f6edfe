/*
 * Declares a final class with no fields or methods.
 */
package com.dorbeno.app.model;

public final class ModelUtils {}
