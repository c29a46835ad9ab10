/*
 * Holds one public static int per color resource name, each set once when the class initializes
 * and looked up as ColorIds.name. The values rise strictly from top to bottom, with no value
 * repeated. The fields are not final, so they are not compile-time constants: callers read the
 * current value at run time rather than a copy, and any code that assigns one changes it for every
 * later reader.
 */
package app.res2;

/**
 * Maps shared color resource names to their identifiers.
 */
public final class ColorIds {
    /**
     * Because these ints are not constant expressions, they cannot serve as case labels in a
     * switch statement. Compare them with if/else or a map instead.
     */
    public static int black = 2131099681;
    public static int c_056ef7 = 2131099690;
    public static int c_14ffffff = 2131099692;
    public static int c_1a056ef7 = 2131099693;
    public static int c_1a1a1a = 2131099694;
    public static int c_1a8cff = 2131099695;
    public static int c_1a8cff_b1b1b7_text = 2131099696;
    public static int c_202030 = 2131099697;
    public static int c_222222 = 2131099698;
    public static int c_26000000 = 2131099700;
    public static int c_262626 = 2131099701;
    public static int c_33000000 = 2131099702;
    public static int c_33056ef7 = 2131099703;
    public static int c_333333 = 2131099704;
    public static int c_33ffa826 = 2131099705;
    public static int c_40000000 = 2131099706;
    public static int c_444444 = 2131099708;
    public static int c_595959 = 2131099709;
    public static int c_666666 = 2131099710;
    public static int c_696b6e = 2131099711;
    public static int c_72222222 = 2131099712;
    public static int c_888888 = 2131099713;
    public static int c_99000000 = 2131099714;
    public static int c_999999 = 2131099715;
    public static int c_9a9d9f = 2131099716;
    public static int c_b1b1b7 = 2131099717;
    public static int c_c6c9cc = 2131099718;
    public static int c_c7c7c7 = 2131099719;
    public static int c_cccccc = 2131099720;
    public static int c_d8ffffff = 2131099722;
    public static int c_dff0fe = 2131099723;
    public static int c_e5e5e5 = 2131099724;
    public static int c_e6e7ec = 2131099725;
    public static int c_e8e8e8 = 2131099726;
    public static int c_ededf0 = 2131099727;
    public static int c_eeeeee = 2131099728;
    public static int c_f0840a = 2131099729;
    public static int c_f1f1f1 = 2131099730;
    /**
     * A new entry placed between neighbours needs a value strictly between theirs to keep the
     * rising order, for example between 2131099730 above and 2131099732 here.
     */
    public static int c_f5f5f5 = 2131099732;
    public static int c_f6f6f6 = 2131099733;
    public static int c_f7f7f7 = 2131099734;
    public static int c_f7f8fb = 2131099735;
    public static int c_fa3c0c = 2131099736;
    public static int c_fc2e0a = 2131099737;
    public static int c_fcfcfc = 2131099738;
    public static int c_ff0000 = 2131099739;
    public static int c_ff3030 = 2131099741;
    public static int c_ffa826 = 2131099743;
    public static int c_ffd000 = 2131099744;
    public static int c_fff2d9 = 2131099746;
    public static int c_fff8e6 = 2131099747;
    public static int c_fffdf1 = 2131099748;
    public static int c_ffffff = 2131099749;
    /**
     * The run of values jumps from 2131099749 on the line above to 2131100492 here. The rising
     * order still holds across the jump, up to 2131100519 for white.
     */
    public static int purple_200 = 2131100492;
    public static int purple_500 = 2131100493;
    public static int purple_700 = 2131100494;
    public static int teal_200 = 2131100507;
    public static int teal_700 = 2131100508;
    public static int white = 2131100519;
}
