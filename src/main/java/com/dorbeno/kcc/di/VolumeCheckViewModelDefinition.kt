/*
 * Builds a VolumeCheckViewModel for Koin; each untyped get() resolves by its constructor
 * parameter's type.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.viewmodel.VolumeCheckViewModel

import org.koin.core.definition.Definition

val VolumeCheckViewModelDefinition: Definition<VolumeCheckViewModel> = {
    VolumeCheckViewModel(get(), get())
}
