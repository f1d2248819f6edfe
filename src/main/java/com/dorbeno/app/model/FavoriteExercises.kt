/*
 * Holds a user's favourite physical exercises as one list.
 */
package com.dorbeno.app.model

class FavoriteExercises(val favoriteExercises: List<PhysExercise>)
