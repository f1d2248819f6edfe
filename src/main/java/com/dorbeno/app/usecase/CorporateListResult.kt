package com.dorbeno.app.usecase

import com.dorbeno.app.model.Corporate

/**
 * The corporates shown in the list for a country; never empty.
 */
class CorporateListResult(val corporates: List<Corporate>, val country: String)
