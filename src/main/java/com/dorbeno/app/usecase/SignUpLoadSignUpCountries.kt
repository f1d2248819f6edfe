package com.dorbeno.app.usecase

import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import java.util.Locale

/**
 * On Sign Up, loads countries for which the users can register
 */
class SignUpLoadSignUpCountries(
    private val loader: SignUpUseCaseImpl,
    private val callback: (List<CountryOption>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // loads all Corporates shown in the list to collect their countries
        val corporates =
            GlobalContext.kaiaDb.corporateDao().loadAllIsShownInList()

        // distinct country codes from all corporates
        val countries = ArrayList<String>()
        corporates.forEach { corporate ->
            countries.addAll(corporate.countries)
        }
        // distinct keeps the first occurrence of each code, so the order follows the DAO result.
        val uniqueCountries = countries.distinct()

        // create full list to start with the US entry on top
        val fullList = ArrayList<CountryOption>()
        // US is always first, even when no corporate lists it.
        val us = CountryOption(Locale.US.country, Locale.US.displayCountry)
        fullList.add(us)

        val listToSort = ArrayList<CountryOption>()

        for (country in uniqueCountries) {
            // skip "US", it is already on top
            if (country == Locale.US.country) continue

            // Takes the first available locale with a matching country; a code with no such locale
            // falls back to the uppercased code itself.
            val name = Locale
                .getAvailableLocales()
                .find { it.country == country }
                ?.displayCountry
                ?: country.uppercase(Locale.getDefault())

            listToSort.add(CountryOption(country, name))
        }

        // Entries are appended in corporate order, between US first and rest of the world last.
        fullList.addAll(listToSort)
        fullList.add(
            CountryOption(
                "REST_OF_THE_WORLD",
                loader.applicationContextManager.context().getString(R.string.registration__label__rest_of_the_world)
            )
        )

        callback.invoke(fullList)
    }

}
