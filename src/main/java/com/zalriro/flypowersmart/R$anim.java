/*
 * Holds the integer resource IDs of the app's animation resources as named public static final int
 * constants, so other code can refer to an animation by name instead of a raw number. Every value
 * starts with 0x7f04, and the low four hex digits run from 0x0000 to 0x0029 across the 42 entries,
 * rising in the order the fields are listed.
 */
package com.zalriro.flypowersmart;

/**
 * Final, so it cannot be subclassed, and it has no instance state. Every member is a constant
 * expression, so each ID can serve as a case label in a switch.
 */
public final class R$anim {
    public static final int activity_translate_in=0x7f040000;
    public static final int activity_translate_out=0x7f040001;
    public static final int cycle_7=0x7f040002;
    public static final int dialog_enter=0x7f040003;
    public static final int dialog_exit=0x7f040004;
    public static final int fade_in=0x7f040005;
    public static final int fade_out=0x7f040006;
    public static final int head_in=0x7f040007;
    public static final int head_out=0x7f040008;
    public static final int hold=0x7f040009;
    public static final int indicatorrotate=0x7f04000a;
    public static final int popup_enter=0x7f04000b;
    public static final int popup_exit=0x7f04000c;
    public static final int push_bottom_in=0x7f04000d;
    /**
     * push_bottom_in and push_bottom_in_1 are separate animations with adjacent IDs, 0x7f04000d
     * and 0x7f04000e, so swapping one name for the other selects a different resource.
     */
    public static final int push_bottom_in_1=0x7f04000e;
    public static final int push_bottom_out=0x7f04000f;
    public static final int push_left_in=0x7f040010;
    public static final int push_left_in_scale=0x7f040011;
    public static final int push_left_out=0x7f040012;
    public static final int push_left_out_scale=0x7f040013;
    public static final int push_right_in=0x7f040014;
    public static final int push_right_in_scale=0x7f040015;
    public static final int push_right_out=0x7f040016;
    public static final int push_right_out_scale=0x7f040017;
    public static final int push_top_in=0x7f040018;
    public static final int push_top_in2=0x7f040019;
    public static final int push_top_out=0x7f04001a;
    public static final int push_top_out2=0x7f04001b;
    public static final int push_up_in=0x7f04001c;
    public static final int roll=0x7f04001d;
    public static final int roll_down=0x7f04001e;
    public static final int roll_up=0x7f04001f;
    public static final int rotate=0x7f040020;
    public static final int search_rotate=0x7f040021;
    public static final int shake=0x7f040022;
    public static final int slide_in_from_left=0x7f040023;
    public static final int slide_in_from_right=0x7f040024;
    public static final int slide_out_to_left=0x7f040025;
    public static final int slide_out_to_right=0x7f040026;
    public static final int welcome_tranlate_in=0x7f040027;
    public static final int welcome_tranlate_in_logo=0x7f040028;
    public static final int xiaoyualpha=0x7f040029;
}
