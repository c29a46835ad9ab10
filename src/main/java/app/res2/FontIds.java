package app.res2;

/**
 * Maps font resource names to their identifiers.
 */
public final class FontIds {
    /**
     * Not final, so these cannot appear as switch case labels.
     */
    public static int montserrat_bold = 2131296256;
    public static int montserrat_font_style = 2131296257;
    public static int montserrat_medium = 2131296258;
    public static int montserrat_regular = 2131296259;
}
