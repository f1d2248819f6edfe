package app.resources;

import com.dorbeno.app.R;

/**
 * Each STYLEABLE_ array is named after its first element in hex, for example 0x7F040026 = 2130968614.
 * Elements within an array are strictly ascending and never repeat. Inserting one shifts the
 * position of every later element. A value such as 16843087 may recur across arrays.
 */
public final class StyleableAttributes {
    public static final int[] STYLEABLE_7F040026 = {2130968614, 2130968697, 2130968726, 2130969204, 2130969395, 2130969481};
    public static final int[] STYLEABLE_0101014F = {16843087, 2130969701};
    public static final int[] STYLEABLE_01010097 = {16842903, 16842904, 16843087, 2130968946, 2130969085, 2130969226, 2130969455};
    public static final int[] STYLEABLE_7F040070 = {2130968688, 2130968906, 2130968942, 2130968943, 2130968964};
    public static final int[] STYLEABLE_01010150 = {16843088, 16843364, 2130969083};
    public static final int[] STYLEABLE_7F040149 = {2130968905, 2130969047, 2130969633, 2130969677};
    public static final int[] STYLEABLE_7F040332 = {2130969394};
    public static final int[] STYLEABLE_0101000E = {16842766, 16843091, 2130968666, 2130968834, 2130968945, 2130968953, 2130969226, 2130969425, 2130969504, 2130969567};
    public static final int[] STYLEABLE_7F0401FD = {2130969085, 2130969402, 2130969567};
    public static final int[] STYLEABLE_7F040056 = {2130968662, 2130968784, 2130969028, 2130969424, 2130969517};
    public static final int[] STYLEABLE_01010119 = {16843033, 16843087, 2130969047};
    public static final int[] STYLEABLE_01010153 = {16843091, 2130969514, 2130969515, 2130969563};

    /*
     * The styleables the custom views read by position; the attribute order is kept in
     * res/values/attrs.xml.
     */
    public static final int[] BottomButtonView = R.styleable.BottomButtonView;
    public static final int[] ProgressButton = R.styleable.ProgressButton;
    public static final int[] SettingItemView = R.styleable.SettingItemView;
    public static final int[] custom_text_field = R.styleable.custom_text_field;
    public static final int[] level_slider = R.styleable.level_slider;
    public static final int[] step_completion_progress_view = R.styleable.step_completion_progress_view;
}
