/*
 * Carries a screen id, an optional name and an optional list of UniversalComponent through a
 * Parcel. The list is encoded as a presence flag, then a size, then each component.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

class Screen(
    val id: Long,
    val name: String?,
    val components: List<UniversalComponent>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)

        // With two components the parcel gets 1, 2 and two parcelables. With null it gets only 0.
        // An empty list gets 1 then 0, and reads back as an empty list, not null.
        if (components == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)

            out.writeInt(components.size)
            components.forEach { component ->
                out.writeParcelable(component, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Screen> {

            override fun createFromParcel(parcel: Parcel): Screen {
                val id = parcel.readLong()
                val name = parcel.readString()

                val components: List<UniversalComponent>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val components = ArrayList<UniversalComponent>(size)
                        (0 until size).forEach {
                            // Uses Screen's class loader to resolve the class of each component
                            // that writeParcelable recorded.
                            components.add(parcel.readParcelable(Screen::class.java.classLoader))
                        }
                        components
                    }

                return Screen(id, name, components)
            }

            override fun newArray(size: Int): Array<Screen?> = arrayOfNulls(size)

        }
    }

}
