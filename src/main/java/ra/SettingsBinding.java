/*
 * Gives typed access to a view hierarchy rooted in a CoordinatorLayout, made up of an app bar, a
 * toolbar, a profile block with name and initials text, eight SettingItemView rows and a logout
 * Button. It offers only bind, so the caller inflates the hierarchy itself and passes the root in.
 * bind checks fourteen ids in a fixed order. It builds the instance only when every one is found,
 * and otherwise it throws a NullPointerException that names the first id it could not find.
 */
package ra;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;

import com.dorbeno.app.R;
import com.dorbeno.app.view.main.progress.SettingItemView;

public final class SettingsBinding {
    /**
     * All public fields come from successful lookups in bind, so none is null on an instance.
     */
    public final SettingItemView courseEnrollment;

    public final TextView fullName;

    public final SettingItemView gender;

    public final SettingItemView general;

    public final SettingItemView helpCenter;

    public final Button logout;

    public final SettingItemView manageYourData;

    /**
     * Requires a ConstraintLayout at the profile id; another view type there makes bind throw
     * ClassCastException.
     */
    public final ConstraintLayout profile;

    public final TextView profileInitials;

    public final SettingItemView share;

    public final SettingItemView subscription;

    public final Toolbar toolbar;

    public final SettingItemView trainingSchedule;

    /**
     * Private, so an instance exists only after bind has found every required view.
     */
    private SettingsBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            SettingItemView courseEnrollment, TextView fullName, SettingItemView gender,
            SettingItemView general, SettingItemView helpCenter, Button logout,
            SettingItemView manageYourData, ConstraintLayout profile, TextView profileInitials,
            SettingItemView share, SettingItemView subscription, Toolbar toolbar,
            SettingItemView trainingSchedule) {
        this.courseEnrollment = courseEnrollment;
        this.fullName = fullName;
        this.gender = gender;
        this.general = general;
        this.helpCenter = helpCenter;
        this.logout = logout;
        this.manageYourData = manageYourData;
        this.profile = profile;
        this.profileInitials = profileInitials;
        this.share = share;
        this.subscription = subscription;
        this.toolbar = toolbar;
        this.trainingSchedule = trainingSchedule;
    }

    /**
     * The view passed in must be a CoordinatorLayout whose descendants include all fourteen ids,
     * each of the type it is cast to. A view inflated from another layout fails at the first id it
     * lacks.
     */
    public static SettingsBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup so the failing id survives the break. The first absent id
        // in this order is the one reported, so missing both gender and toolbar reports gender.
        missingId: {
            id = R.id.app_bar;
            // The app bar must exist and be an AppBarLayout, or bind fails before any later view
            // is checked.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.course_enrollment;
            // findChildViewById searches descendants of rootView and returns null when the id is
            // not found.
            SettingItemView courseEnrollment = (SettingItemView) ViewBindings.findChildViewById(rootView, R.id.course_enrollment);
            if (courseEnrollment == null) {
                break missingId;
            }

            id = R.id.full_name;
            TextView fullName = (TextView) ViewBindings.findChildViewById(rootView, R.id.full_name);
            if (fullName == null) {
                break missingId;
            }

            id = R.id.gender;
            SettingItemView gender = (SettingItemView) ViewBindings.findChildViewById(rootView, R.id.gender);
            if (gender == null) {
                break missingId;
            }

            id = R.id.general;
            SettingItemView general = (SettingItemView) ViewBindings.findChildViewById(rootView, R.id.general);
            if (general == null) {
                break missingId;
            }

            id = R.id.help_center;
            SettingItemView helpCenter = (SettingItemView) ViewBindings.findChildViewById(rootView, R.id.help_center);
            if (helpCenter == null) {
                break missingId;
            }

            id = R.id.logout;
            Button logout = (Button) ViewBindings.findChildViewById(rootView, R.id.logout);
            if (logout == null) {
                break missingId;
            }

            id = R.id.manage_your_data;
            SettingItemView manageYourData = (SettingItemView) ViewBindings.findChildViewById(rootView, R.id.manage_your_data);
            if (manageYourData == null) {
                break missingId;
            }

            id = R.id.profile;
            ConstraintLayout profile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.profile);
            if (profile == null) {
                break missingId;
            }

            id = R.id.profile_initials;
            TextView profileInitials = (TextView) ViewBindings.findChildViewById(rootView, R.id.profile_initials);
            if (profileInitials == null) {
                break missingId;
            }

            id = R.id.share;
            SettingItemView share = (SettingItemView) ViewBindings.findChildViewById(rootView, R.id.share);
            if (share == null) {
                break missingId;
            }

            id = R.id.subscription;
            SettingItemView subscription = (SettingItemView) ViewBindings.findChildViewById(rootView, R.id.subscription);
            if (subscription == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.training_schedule;
            SettingItemView trainingSchedule = (SettingItemView) ViewBindings.findChildViewById(rootView, R.id.training_schedule);
            if (trainingSchedule == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a CoordinatorLayout or
            // the cast throws.
            return new SettingsBinding((CoordinatorLayout) rootView, appBar, courseEnrollment,
                    fullName, gender, general, helpCenter, logout, manageYourData, profile,
                    profileInitials, share, subscription, toolbar, trainingSchedule);
        }
        // getResourceName yields the package:type/entry form, so a missing app bar gives a message
        // ending in id/app_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
