package com.dorbeno.tracking.di

import org.koin.core.KoinApplication

// Default declaration for the Koin application; adds nothing.
val tracking_koinConfigBlock: KoinApplication.() -> Unit =
    {
    }
