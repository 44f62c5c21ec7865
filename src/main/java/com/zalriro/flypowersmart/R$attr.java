/*
 * Holds the resource IDs of custom view attributes as named int constants in the 0x7f01 range, for
 * code that reads attribute values set in layouts or styles. Fields are listed alphabetically, so
 * a field's position says nothing about its ID: inside_progress_color, far down the list, holds
 * 0x7f010000, the lowest. Attributes sharing the psts, rv_ or dtl prefix each fill an unbroken run
 * of IDs.
 */
package com.zalriro.flypowersmart;

/**
 * Final and holding only static constants. Each value is a constant expression, so it works
 * wherever Java requires one, such as a switch case label.
 */
public final class R$attr {
    /**
     * MaxBarSize, MidBarSize and MinBarSize hold the consecutive IDs 0x7f010080 to 0x7f010082.
     * Unlike most fields here, their names start with a capital letter.
     */
    public static final int MaxBarSize=0x7f010080;
    public static final int MidBarSize=0x7f010081;
    public static final int MinBarSize=0x7f010082;
    public static final int activeColor=0x7f01001c;
    public static final int activeRadius=0x7f010024;
    public static final int activeType=0x7f010022;
    public static final int alignMode=0x7f010091;
    /**
     * barColor and barColor1 to barColor3 are four distinct attributes, 0x7f010038 to 0x7f01003b,
     * and none is an alias of another.
     */
    public static final int barColor=0x7f010038;
    public static final int barColor1=0x7f010039;
    public static final int barColor2=0x7f01003a;
    public static final int barColor3=0x7f01003b;
    public static final int barNum=0x7f01004a;
    public static final int barSpace=0x7f01004b;
    public static final int barWidth=0x7f01003e;
    /**
     * border_width at 0x7f010002 comes before border_color at 0x7f010003, right after the two
     * progress colours at 0x7f010000 and 0x7f010001.
     */
    public static final int border_color=0x7f010003;
    public static final int border_width=0x7f010002;
    public static final int centerDrawable=0x7f010060;
    public static final int centerText=0x7f010066;
    public static final int centerTextColor=0x7f010069;
    public static final int centerTextSize=0x7f01006c;
    public static final int centerVisible=0x7f010064;
    public static final int centered=0x7f01001f;
    public static final int chartName=0x7f010070;
    public static final int circleSeparation=0x7f010023;
    public static final int contourColor=0x7f010042;
    public static final int contourSize=0x7f010043;
    public static final int dataMode=0x7f01008f;
    public static final int dataSource=0x7f010090;
    public static final int def_value=0x7f010089;
    public static final int drawSelectorOnTop=0x7f010004;
    /**
     * The six dtl attributes run from dtlCollapseOffset at 0x7f010051 to dtlCaptureTop at
     * 0x7f010056.
     */
    public static final int dtlCaptureTop=0x7f010056;
    public static final int dtlCollapseOffset=0x7f010051;
    public static final int dtlDragContentView=0x7f010055;
    public static final int dtlOpen=0x7f010053;
    public static final int dtlOverDrag=0x7f010052;
    public static final int dtlTopView=0x7f010054;
    public static final int external_progress_color=0x7f010001;
    public static final int fadeOut=0x7f010020;
    public static final int fillColor=0x7f010040;
    public static final int frameDrawable=0x7f010073;
    public static final int hasStickyHeaders=0x7f010079;
    public static final int inactiveColor=0x7f01001d;
    public static final int inactiveType=0x7f010021;
    public static final int indicateHeight=0x7f01004c;
    public static final int indicateTextSize=0x7f01004d;
    public static final int indicator=0x7f01004e;
    public static final int indicator_color=0x7f01004f;
    public static final int init_lazy_item_offset=0x7f010047;
    public static final int innerColor=0x7f01005e;
    public static final int innerRadius=0x7f01005c;
    /**
     * innerStorke and outterStorke, 0x7f01005a and 0x7f010059, are separate from innerRadius and
     * outterRadius at 0x7f01005c and 0x7f01005b, and from the inner and outter colours at
     * 0x7f01005e and 0x7f01005d. In each pair, the outter entry has the lower ID.
     */
    public static final int innerStorke=0x7f01005a;
    public static final int inside_progress_color=0x7f010000;
    public static final int isDrawingListUnderStickyHeader=0x7f01007a;
    public static final int isRound=0x7f01006f;
    public static final int leftDrawable=0x7f01005f;
    public static final int leftImageVisible=0x7f010061;
    public static final int leftText=0x7f010065;
    public static final int leftTextColor=0x7f010068;
    public static final int leftTextSize=0x7f01006b;
    public static final int lineColorMax=0x7f01007d;
    public static final int lineColorMid=0x7f01007e;
    public static final int lineColorMin=0x7f01007f;
    public static final int line_divider=0x7f010086;
    public static final int loadingText=0x7f01007b;
    public static final int loadingTextAppearance=0x7f01007c;
    public static final int mask_bg=0x7f01008c;
    /**
     * maxValue (0x7f010037) and max_value (0x7f01008a) are different attributes, so a value set
     * through one is not read through the other's ID.
     */
    public static final int maxValue=0x7f010037;
    public static final int max_value=0x7f01008a;
    public static final int min_value=0x7f01008b;
    public static final int mode=0x7f01008e;
    public static final int numColumns=0x7f010005;
    public static final int numberProgressBarStyle=0x7f01002f;
    public static final int outterColor=0x7f01005d;
    public static final int outterRadius=0x7f01005b;
    public static final int outterStorke=0x7f010059;
    public static final int pop_button_drawable=0x7f010048;
    public static final int pop_push_drawable=0x7f010049;
    public static final int progress_bg=0x7f010057;
    /**
     * progress_current through progress_text_visibility form a run from 0x7f010025 to 0x7f01002e.
     * progress_drawable (0x7f010046) and progress_bg (0x7f010057) fall outside that run.
     */
    public static final int progress_current=0x7f010025;
    public static final int progress_drawable=0x7f010046;
    public static final int progress_max=0x7f010026;
    public static final int progress_reached_bar_height=0x7f010029;
    public static final int progress_reached_color=0x7f010028;
    public static final int progress_text_color=0x7f01002c;
    public static final int progress_text_offset=0x7f01002d;
    public static final int progress_text_size=0x7f01002b;
    public static final int progress_text_visibility=0x7f01002e;
    public static final int progress_unreached_bar_height=0x7f01002a;
    public static final int progress_unreached_color=0x7f010027;
    public static final int pstsDividerColor=0x7f010008;
    public static final int pstsDividerPadding=0x7f01000b;
    public static final int pstsIndicatorColor=0x7f010006;
    public static final int pstsIndicatorHeight=0x7f010009;
    public static final int pstsScrollOffset=0x7f01000d;
    public static final int pstsShouldExpand=0x7f01000f;
    public static final int pstsTabBackground=0x7f01000e;
    public static final int pstsTabPaddingLeftRight=0x7f01000c;
    public static final int pstsTextAllCaps=0x7f010010;
    public static final int pstsUnderlineColor=0x7f010007;
    public static final int pstsUnderlineHeight=0x7f01000a;
    public static final int radius=0x7f01001e;
    public static final int rightDrawable=0x7f010062;
    public static final int rightImageVisible=0x7f010063;
    public static final int rightText=0x7f010067;
    public static final int rightTextColor=0x7f01006a;
    public static final int rightTextSize=0x7f01006d;
    public static final int rimColor=0x7f01003c;
    public static final int rimWidth=0x7f01003d;
    public static final int roundWidth=0x7f010058;
    /**
     * rv_centered (0x7f010016) is distinct from centered (0x7f01001f). The rv_ run ends at
     * rv_zoomScale, 0x7f01001a, and sidebuffer takes the next ID, 0x7f01001b.
     */
    public static final int rv_alpha=0x7f010011;
    public static final int rv_centered=0x7f010016;
    public static final int rv_color=0x7f010015;
    public static final int rv_framerate=0x7f010012;
    public static final int rv_rippleDuration=0x7f010013;
    public static final int rv_ripplePadding=0x7f010018;
    public static final int rv_type=0x7f010017;
    public static final int rv_zoom=0x7f010019;
    public static final int rv_zoomDuration=0x7f010014;
    public static final int rv_zoomScale=0x7f01001a;
    public static final int scaleValueGradient=0x7f01008d;
    public static final int scaleWidth=0x7f010085;
    public static final int seekArrow=0x7f010050;
    public static final int showGradient=0x7f010084;
    public static final int showScaleValue=0x7f010083;
    public static final int showUnit=0x7f010032;
    public static final int sidebuffer=0x7f01001b;
    public static final int sliderDrawable=0x7f010076;
    public static final int spinBarLength=0x7f010041;
    public static final int spinColor=0x7f010036;
    public static final int spinSpeed=0x7f01003f;
    public static final int stateDrawable=0x7f010074;
    public static final int stateMaskDrawable=0x7f010075;
    public static final int stickyListHeadersListViewStyle=0x7f010078;
    public static final int text=0x7f010030;
    public static final int textColor=0x7f010033;
    public static final int textScale=0x7f010044;
    /**
     * textSize (0x7f010035) and text_Size (0x7f010087) differ only in case and an underscore but
     * are distinct IDs. The same holds for textColor (0x7f010033) and text_color (0x7f010088).
     */
    public static final int textSize=0x7f010035;
    public static final int text_Size=0x7f010087;
    public static final int text_center_maginleft=0x7f01006e;
    public static final int text_color=0x7f010088;
    public static final int titleColor=0x7f010072;
    public static final int titleSize=0x7f010071;
    public static final int unit=0x7f010031;
    public static final int unitColor=0x7f010034;
    public static final int unitScale=0x7f010045;
    /**
     * withTextInterval, 0x7f010077, sits between sliderDrawable (0x7f010076) and
     * stickyListHeadersListViewStyle (0x7f010078). The highest ID in this class is alignMode at
     * 0x7f010091.
     */
    public static final int withTextInterval=0x7f010077;
}
