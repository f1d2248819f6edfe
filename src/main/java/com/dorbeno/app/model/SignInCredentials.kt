/*
 * Passes sign-in credentials between Android components as a Parcelable; writeToParcel and
 * createFromParcel must handle the email, the password and the flag in this same order.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

class SignInCredentials(val email: String, val password: String, val stay_logged_in: Boolean) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(password)
        out.writeInt(if (stay_logged_in) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SignInCredentials> {
        override fun createFromParcel(parcel: Parcel): SignInCredentials {
            // Fields are read in write order. A null string throws here, and any nonzero int reads
            // back as true.
            return SignInCredentials(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SignInCredentials?> {
            return arrayOfNulls(size)
        }
    }
}
