/*
 * Holds a fixed list of science items for the expanded phys card and returns it through a static
 * getter.
 */
package com.dorbeno.app.view.main.training.physcard;

import com.dorbeno.app.R;
import com.dorbeno.app.model.ScienceItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Science section items for the expanded phys card.
 */
public final class PhysCardScienceItems {
	/**
	 * Built once when the class loads. The first two items use the PLAY icon type and the third
	 * uses SPEAKER, and each has its own numbered title string and image resource.
	 */
	private static final List<ScienceItem> scienceItems = CollectionsKt.listOf(new ScienceItem[]{
			new ScienceItem(1L, ScienceItem.IconType.PLAY, "2:00", R.string.card_expanded_phys_science_title_1, R.drawable.expanded_phys_science_image_1),
			new ScienceItem(2L, ScienceItem.IconType.PLAY, "2:35", R.string.card_expanded_phys_science_title_2, R.drawable.expanded_phys_science_image_2),
			new ScienceItem(3L, ScienceItem.IconType.SPEAKER, "1:20", R.string.card_expanded_phys_science_title_3, R.drawable.expanded_phys_science_image_3)
	});

	/**
	 * Returns the same list object on every call, so all callers share one instance.
	 */
	public static final List<ScienceItem> getScienceItems() {
		return scienceItems;
	}
}
