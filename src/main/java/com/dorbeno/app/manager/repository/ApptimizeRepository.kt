/*
 * Adapts the Apptimize SDK to the app settings interface. After enable has set the SDK up, feature
 * flags, integer variables, event tracking, test enrollment info, the user id and the corporate
 * attribute all go through Apptimize's static API. The three flag objects are chosen once, at
 * construction, from useStubs: constant stub flags when it is true, otherwise toggle classes that
 * receive this repository. updateTimestamp has to run off the main thread.
 */
package com.dorbeno.app.manager.repository

import android.content.Context
import android.os.Looper
import com.apptimize.Apptimize
import com.apptimize.ApptimizeOptions
import com.apptimize.ApptimizeTestInfo
import com.apptimize.ApptimizeVar
import com.dorbeno.app.model.InternalApptimizeTestInfo
import com.dorbeno.app.utils.ErrorReporter
import java.util.EnumSet

class ApptimizeRepository(private val context: Context) :
    AppSettingsRepository {

    /**
     * User attribute that remove writes and clear resets to an empty string.
     */
    private val corporateAttributeKey = "corporate"
    /**
     * Declared above the flag fields, so it is already set when they are initialized; putDouble
     * also reads it on each call.
     */
    private var useStubs: Boolean = false

    override fun clear() {
        Apptimize.setCustomerUserId(null)
        Apptimize.setUserAttribute(corporateAttributeKey, "")
    }

    override fun remove(corporateName: String) {
        Apptimize.setUserAttribute(corporateAttributeKey, corporateName)
    }

    override fun getInt(name: String, defaultValue: Int): Int {
        val apVar: ApptimizeVar<Int> = ApptimizeVar.createInteger(name, defaultValue)
        return apVar.value().toInt()
    }

    override fun putDouble(eventName: String, d: Double?) {
        if (useStubs) {
            return
        }
        // A null value tracks the bare event; otherwise the value goes with it, so putDouble("x",
        // 2.5) tracks x with 2.5.
        if (d == null) {
            Apptimize.track(eventName)
        } else Apptimize.track(eventName, d)
    }

    override fun isEnabled(name: String): Boolean {
        return Apptimize.isFeatureFlagOn(name)
    }

    override fun getTrackingFlag(): TrackingFlag {
        return tertiaryFlag
    }

    override fun getApptimizeTests(): Map<String, InternalApptimizeTestInfo> {
        val result =
            (Apptimize.getTestInfo() ?: emptyMap<String, ApptimizeTestInfo>()).mapValues {
                val testInfo = it.value
                InternalApptimizeTestInfo(
                    testInfo.testName,
                    testInfo.testId,
                    testInfo.enrolledVariantName,
                    testInfo.enrolledVariantId,
                    testInfo.testStartedDate,
                    testInfo.testEnrolledDate,
                    testInfo.userHasParticipated(),
                    testInfo.cycle,
                    testInfo.currentPhase,
                    testInfo.participationPhase,
                    testInfo.customerUserId,
                    testInfo.anonymousUserId
                )
            }
        return result
    }

    override fun getDebugFlag(): DebugFlag {
        return secondaryFlag
    }

    override fun enable(apptimizeKey: String) {
        val options = ApptimizeOptions()
        options.updateMetadataTimeout = 2000
        Apptimize.setup(context, apptimizeKey, options)
        Apptimize.addMetadataStateChangedListener(object :
            Apptimize.MetadataStateChangedListener {
            override fun onApptimizeForegrounded(appLaunched: Boolean) {}
            override fun onMetadataStateChanged(flags: EnumSet<Apptimize.ApptimizeMetadataStateFlags>) {
                ErrorReporter.log("Apptimize. ApptimizeMetadataStateFlags: $flags")
            }
        })
    }

    override fun getExperimentFlag(): ExperimentFlag {
        return primaryFlag
    }

    override fun updateTimestamp(customerUserId: Long?, userId: Long) {
        // Fails fast with IllegalAccessException when called on the main looper's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalAccessException("The setCustomerUserId is called from main thread. This method should run only from background thread")
        }
        // Sets the id when the passed ids differ or Apptimize has none. customerUserId 5 with
        // userId 5 and an id already set does nothing, while null with userId 7 sets "7".
        if (customerUserId != userId || Apptimize.getCustomerUserId() == null) {
            Apptimize.setCustomerUserId(userId.toString())
            ErrorReporter.log("Apptimize metadata loaded: " + Apptimize.getMetadataState())
        }
    }

    class FalseFlag : ExperimentFlag {
        override fun isEnabled(): Boolean {
            return false
        }
    }

    class TrueFlag : DebugFlag {
        override fun isEnabled(): Boolean {
            return true
        }

    }

    class DisabledFlag : TrackingFlag{
        override fun isEnabled(): Boolean {
            return false
        }
    }

    /**
     * Each flag is fixed here for the life of the instance; with stubs, the experiment, debug and
     * tracking flags answer false, true and false.
     */
    private val primaryFlag =
        if (useStubs) FalseFlag() else KccBenchmarkToggle(
            this
        )

    private val secondaryFlag =
        if (useStubs) TrueFlag() else PhysRoundsPreselectionToggle(
            this
        )

    private val tertiaryFlag =
        if (useStubs) DisabledFlag() else MotionCoachEntryToggle(
            this
        )

    companion object {

    }

}
