/*
 * Shows the day-one coach offer, where the coach avatar URL comes from a view model built with
 * IntegratedDayOneCoachUseCaseImpl and is loaded through Glide with a mask. Tapping schedule
 * tracks the answer and opens CoachScheduleActivity for result with request code 3. When any
 * result for that code returns, or when the user declines, MainActivity opens with the back stack
 * cleared.
 */
package com.dorbeno.app.view.general.integrateddayone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.dorbeno.app.R
import com.dorbeno.app.manager.CoachSessionHolder
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.usecase.IntegratedDayOneCoachUseCaseImpl
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Events
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.coach.schedule.CoachScheduleActivity
import jp.wasabeef.glide.transformations.MaskTransformation
import kotlinx.android.synthetic.main.activity_integrated_day_coach.*

class IntegratedDayOneCoachActivity : CustomActivity() {

    // region companion
    companion object CoachLauncher {

        fun createIntent(context: Context): Intent = Intent(context, IntegratedDayOneCoachActivity::class.java)

    }
    // endregion companion

    // region properties
    override val trackingName: String? = "coach.scheduling.day_1"
    private lateinit var viewModel: IntegratedDayOneCoachViewModel
    // endregion properties

    // region private methods
    private fun setUpViewModel() {
        // The factory lambda lets getViewModel build the view model with its use case wired to
        // GlobalContext and CoachSessionHolder.
        viewModel = getViewModel(IntegratedDayOneCoachViewModel::class.java, CoachViewModelFactory {
            IntegratedDayOneCoachViewModel(IntegratedDayOneCoachUseCaseImpl(GlobalContext, CoachSessionHolder))
        })
        viewModel.init()

        // Each URL the view model posts reloads the icon, so a later emission replaces the earlier
        // image.
        viewModel.getCoachIconUrl().observe(this, Observer<String> {
            loadCoachIcon(it)
        })
    }

    private fun loadCoachIcon(url: String) {
        Glide
                .with(coach_icon)
                .load(url)
                .apply(bitmapTransform(MaskTransformation(R.drawable.coach_icon_mask)))
                .into(coach_icon)
    }

    private fun openMainActivity() {
        startActivity(MainActivity.createIntent(this, clearBackStack = true))
    }
    // endregion private methods

    // region overrides
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Matches the request code passed when scheduling. The result code is not checked, so a
        // cancelled scheduling also leads to the main screen.
        if (requestCode == 3) {
            openMainActivity()
        }

    }
    // endregion overrides

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_integrated_day_coach)

        setUpNavigationBarWithColorResource(R.color.kaiaSky)
        applyStatusBarColorResource(R.color.kaiaWhite)

        setUpViewModel()

        schedule_button.setOnClickListener {
            // Records answer "1" out of the options "1" and "0", while the no button records "0".
            Events.trackCoachSchedulingAnswer("1", listOf("1", "0"))
            startActivityForResult(CoachScheduleActivity.newIntent(this), 3)
        }

        no_button.setOnClickListener {
            Events.trackCoachSchedulingAnswer("0", listOf("1", "0"))
            openMainActivity()
        }
    }
    // endregion lifecycle
}
