/*
 * Binds the activity_motion_coach_howto layout to typed fields, including five nested teaser
 * sections, each wrapped by its own TeaserBinding. inflate inflates the layout and gives the root
 * to bind, and bind also accepts a hierarchy inflated elsewhere. bind checks fourteen ids in a
 * fixed order and stops at the first one that is absent. Each teaser container is found first and
 * then bound right away through TeaserBinding.bind, so a child missing inside a teaser surfaces as
 * that method's exception, naming the child's id.
 */
package ra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dorbeno.app.R;
import com.dorbeno.app.view.ProgressButton;

public final class HowToBinding {
    /**
     * Typed as ScrollView because bind casts the given root to that type.
     */
    private final ScrollView rootView;

    public final ImageView closeButton;

    /**
     * Each teaser field holds the binding for the container whose id ends the same way
     * (mcTeaserFive feeds teaserFive), so its views are that container's own children.
     */
    public final TeaserBinding teaserFive;

    public final TeaserBinding teaserFour;

    public final TeaserBinding teaserOne;

    public final TeaserBinding teaserThree;

    public final TeaserBinding teaserTwo;

    /**
     * Every public field is filled only after bind has found it, so none is null on a built
     * instance.
     */
    public final ImageButton playButton;

    public final ProgressButton tryButton;

    public final ImageView videoPreview;

    /**
     * Private, so instances come only from bind once every lookup and every teaser binding has
     * succeeded.
     */
    private HowToBinding(ScrollView rootView, ImageView closeButton, TextView mcHeader,
            ImageView mcIcon, TextView mcTeaser, View mcTeaserDivider, TeaserBinding teaserFive,
            TeaserBinding teaserFour, TeaserBinding teaserOne1, TeaserBinding teaserThree,
            TeaserBinding teaserTwo, TextView mcTitle, ImageButton playButton,
            ProgressButton tryButton, ImageView videoPreview) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.teaserFive = teaserFive;
        this.teaserFour = teaserFour;
        this.teaserOne = teaserOne1;
        this.teaserThree = teaserThree;
        this.teaserTwo = teaserTwo;
        this.playButton = playButton;
        this.tryButton = tryButton;
        this.videoPreview = videoPreview;
    }

    public ScrollView getRootView() {
        return rootView;
    }

    public static HowToBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    public static HowToBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false because attaching here would make inflate return the parent instead of the
        // layout root that bind needs. Adding the root by hand afterwards keeps the parent's
        // layout params on it.
        View root = inflater.inflate(R.layout.activity_motion_coach_howto, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HowToBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is updated before each lookup, so when a break exits the block it still holds the
        // failing id. Teaser children are not tracked here, because TeaserBinding.bind throws on
        // its own.
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.mcHeader;
            TextView mcHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcHeader);
            if (mcHeader == null) {
                break missingId;
            }

            id = R.id.mcIcon;
            ImageView mcIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mcIcon);
            if (mcIcon == null) {
                break missingId;
            }

            id = R.id.mcTeaser;
            TextView mcTeaser = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcTeaser);
            if (mcTeaser == null) {
                break missingId;
            }

            id = R.id.mcTeaserDivider;
            // Looked up as a plain View with no cast, so any view type carrying this id passes the
            // check.
            View mcTeaserDivider = ViewBindings.findChildViewById(rootView, R.id.mcTeaserDivider);
            if (mcTeaserDivider == null) {
                break missingId;
            }

            id = R.id.mcTeaserFive;
            View teaserFiveView = ViewBindings.findChildViewById(rootView, R.id.mcTeaserFive);
            if (teaserFiveView == null) {
                break missingId;
            }
            // TeaserBinding.bind searches only inside this container, so the five teasers can
            // reuse the same child ids and each binding gets its own children. It runs before the
            // later ids are checked.
            TeaserBinding teaserFive = TeaserBinding.bind(teaserFiveView);

            id = R.id.mcTeaserFour;
            View teaserFourView = ViewBindings.findChildViewById(rootView, R.id.mcTeaserFour);
            if (teaserFourView == null) {
                break missingId;
            }
            // Same steps as for teaserFive: require the container first, then bind its children.
            TeaserBinding teaserFour = TeaserBinding.bind(teaserFourView);

            id = R.id.mcTeaserOne;
            View teaserOneView = ViewBindings.findChildViewById(rootView, R.id.mcTeaserOne);
            if (teaserOneView == null) {
                break missingId;
            }
            TeaserBinding teaserOne = TeaserBinding.bind(teaserOneView);

            id = R.id.mcTeaserThree;
            View teaserThreeView = ViewBindings.findChildViewById(rootView, R.id.mcTeaserThree);
            if (teaserThreeView == null) {
                break missingId;
            }
            TeaserBinding teaserThree = TeaserBinding.bind(teaserThreeView);

            id = R.id.mcTeaserTwo;
            View teaserTwoView = ViewBindings.findChildViewById(rootView, R.id.mcTeaserTwo);
            if (teaserTwoView == null) {
                break missingId;
            }
            TeaserBinding teaserTwo = TeaserBinding.bind(teaserTwoView);

            id = R.id.mcTitle;
            TextView mcTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcTitle);
            if (mcTitle == null) {
                break missingId;
            }

            id = R.id.playButton;
            ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.playButton);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.tryButton;
            ProgressButton tryButton = (ProgressButton) ViewBindings.findChildViewById(rootView, R.id.tryButton);
            if (tryButton == null) {
                break missingId;
            }

            id = R.id.videoPreview;
            ImageView videoPreview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.videoPreview);
            if (videoPreview == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups and five teaser bindings succeed; the root
            // must be a ScrollView or the cast throws.
            return new HowToBinding((ScrollView) rootView, closeButton, mcHeader, mcIcon, mcTeaser,
                    mcTeaserDivider, teaserFive, teaserFour, teaserOne, teaserThree, teaserTwo,
                    mcTitle, playButton, tryButton, videoPreview);
        }
        // Resolves the id to its package:type/entry name; for example, a missing play button gives
        // a message ending in id/playButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
