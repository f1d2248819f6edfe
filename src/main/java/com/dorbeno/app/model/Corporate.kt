/*
 * Holds one corporate record that Room stores in the corporate table and that can also travel in a
 * Parcel or through Java serialization. Room writes the countries list as one column through
 * CorporateTypeConverter. writeToParcel and CREATOR.createFromParcel form a pair: fields go out
 * and come back in one fixed order, so adding or reordering a field means changing both sides
 * together.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.io.Serializable

@Entity(tableName = "corporate")
class Corporate(
    @PrimaryKey
    val id: Long?,
    val isShownInList: Boolean,
    val isCustomer: Boolean,
    @TypeConverters(CorporateTypeConverter::class)
    val countries: List<String>,
    val title: String,
    val key: String,
    val proStatusMessage: String?=null,
    val proStatusMessageExpirable: String?=null,
    val subscribeAction: String?=null,
    val mightCoverCostsMessage: String?=null,
    val welcomeProAction: String?=null,
    val allowsPeerToPeerReferral: Boolean?=null,
) : Serializable, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Long gets a 0/1 presence flag first, so id 7 is written as 1 then 7, while
        // null is written as just 0.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeInt(if (isShownInList) 1 else 0)
        out.writeInt(if (isCustomer) 1 else 0)
        out.writeStringList(countries)
        out.writeString(title)
        out.writeString(key)
        out.writeString(proStatusMessage)
        out.writeString(proStatusMessageExpirable)
        out.writeString(subscribeAction)
        out.writeString(mightCoverCostsMessage)
        out.writeString(welcomeProAction)
        // The nullable Boolean uses the same presence-flag scheme: null is 0, false is 1 then 0,
        // and true is 1 then 1.
        if (allowsPeerToPeerReferral == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (allowsPeerToPeerReferral) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Corporate> {
            // Reads back in exactly the write order. countries, title and key are written from
            // non-null values, so the !! assertions hold for parcels produced by writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Corporate(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<Corporate>(size)
        }
    }
}
