/*
 * Holds integer resource identifiers grouped by kind, plus styleable arrays with an index constant
 * for each position. Index fields are plain positions: styleableTenIndex5 is 5, so
 * styleableArrayTen[styleableTenIndex5] yields 2130969094, the same value as Attr.attrId2. All
 * fields are public static and not final.
 */
package resources;

public final class ResourceIds {

    /**
     * Each value here also appears in a Styleable array: attrId1 in styleableArrayFive, attrId3 to
     * attrId8 in styleableArraySeven, and attrId2 plus attrId9 to attrId12 in styleableArrayTen.
     */
    public static final class Attr {
        /**
         * Declared in sorted-name order, so attrId10 to attrId12 come before attrId2; the values
         * still rise with the number suffix.
         */
        public static int attrId1 = 2130968622;
        public static int attrId10 = 2130969104;
        public static int attrId11 = 2130969105;
        public static int attrId12 = 2130969810;
        public static int attrId2 = 2130969094;
        public static int attrId3 = 2130969096;
        public static int attrId4 = 2130969097;
        public static int attrId5 = 2130969098;
        public static int attrId6 = 2130969099;
        public static int attrId7 = 2130969100;
        public static int attrId8 = 2130969101;
        public static int attrId9 = 2130969103;
    }

    /**
     * The values are not contiguous (2131100431, 2131100432, then 2131100447 and 2131100449), so
     * ids must be read by field, not computed from colorId1.
     */
    public static final class Color2 {

        public static int colorId1 = 2131100431;
        public static int colorId2 = 2131100432;
        public static int colorId3 = 2131100447;
        public static int colorId4 = 2131100449;
    }

    /**
     * dimenId1 to dimenId7 are consecutive and dimenId8 to dimenId22 are consecutive, but the two
     * runs are far apart, so no single offset from dimenId1 reaches them all.
     */
    public static final class Dimen {

        public static int dimenId1 = 2131166030;
        public static int dimenId2 = 2131166031;
        public static int dimenId3 = 2131166032;
        public static int dimenId4 = 2131166033;
        public static int dimenId5 = 2131166034;
        public static int dimenId6 = 2131166035;
        public static int dimenId7 = 2131166036;
        public static int dimenId8 = 2131166724;
        public static int dimenId9 = 2131166725;
        public static int dimenId10 = 2131166726;
        public static int dimenId11 = 2131166727;
        public static int dimenId12 = 2131166728;
        public static int dimenId13 = 2131166729;
        public static int dimenId14 = 2131166730;
        public static int dimenId15 = 2131166731;
        public static int dimenId16 = 2131166732;
        public static int dimenId17 = 2131166733;
        public static int dimenId18 = 2131166734;
        public static int dimenId19 = 2131166735;
        public static int dimenId20 = 2131166736;
        public static int dimenId21 = 2131166737;
        public static int dimenId22 = 2131166738;
    }

    /**
     * drawableId9 is 2131231084, skipping 2131231083, so drawableId8 + 1 is not drawableId9.
     */
    public static final class Drawable2 {

        public static int drawableId1 = 2131231075;
        public static int drawableId2 = 2131231076;
        public static int drawableId3 = 2131231077;
        public static int drawableId4 = 2131231078;
        public static int drawableId5 = 2131231079;
        public static int drawableId6 = 2131231080;
        public static int drawableId7 = 2131231081;
        public static int drawableId8 = 2131231082;
        public static int drawableId9 = 2131231084;
        public static int drawableId10 = 2131231085;
        public static int drawableId11 = 2131231086;
        public static int drawableId12 = 2131231087;
    }

    /**
     * Values rise with the suffix but with gaps; for example idId1 is 2131361853 and idId2 is
     * 2131361855.
     */
    public static final class Id {

        public static int idId1 = 2131361853;
        public static int idId2 = 2131361855;
        public static int idId3 = 2131361856;
        public static int idId4 = 2131361862;
        public static int idId5 = 2131361863;
        public static int idId6 = 2131361879;
        public static int idId7 = 2131361889;
        public static int idId8 = 2131361916;
        public static int idId9 = 2131362009;
        public static int idId10 = 2131362036;
        public static int idId11 = 2131362037;
        public static int idId12 = 2131362046;
        public static int idId13 = 2131362049;
        public static int idId14 = 2131362082;
        public static int idId15 = 2131362083;
        public static int idId16 = 2131362191;
        public static int idId17 = 2131362193;
        public static int idId18 = 2131362194;
        public static int idId19 = 2131362195;
        public static int idId20 = 2131362243;
        public static int idId21 = 2131362244;
        public static int idId22 = 2131362329;
        public static int idId23 = 2131362330;
        public static int idId24 = 2131362331;
        public static int idId25 = 2131362334;
        public static int idId26 = 2131362335;
        public static int idId27 = 2131362350;
        public static int idId28 = 2131362351;
    }

    public static final class Interpolator {

        public static int interpolatorId1 = 2131427396;
    }

    /**
     * The six layout ids are consecutive, so layoutId6 equals layoutId1 + 5.
     */
    public static final class Layout {

        public static int layoutId1 = 2131558530;
        public static int layoutId2 = 2131558531;
        public static int layoutId3 = 2131558532;
        public static int layoutId4 = 2131558533;
        public static int layoutId5 = 2131558534;
        public static int layoutId6 = 2131558535;
    }

    public static final class Mipmap {

        public static int mipmapId1 = 2131820882;
    }

    /**
     * stringId1 to stringId5 run consecutively; stringId6 and stringId7 form a second, separate
     * run.
     */
    public static final class StringRes {

        public static int stringId1 = 2131886535;
        public static int stringId2 = 2131886536;
        public static int stringId3 = 2131886537;
        public static int stringId4 = 2131886538;
        public static int stringId5 = 2131886539;
        public static int stringId6 = 2131886901;
        public static int stringId7 = 2131886902;
    }

    /**
     * Each array lists its values in ascending order, and each styleableNameIndexK field holds
     * position K of the array with the same name.
     */
    public static final class Styleable {

        /**
         * Only 2130968622 matches an Attr field (attrId1); 2130969201 and the smaller values have
         * no field in Attr.
         */
        public static int[] styleableArrayFive = {16843173, 16843551, 16844359, 2130968622, 2130969201};
        /**
         * Positions 0 to 5 equal Attr.attrId3 to attrId8; the last entry, 2130969102 at
         * styleableSevenIndex6, lies between attrId8 and attrId9 and has no Attr field.
         */
        public static int[] styleableArraySeven = {2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102};
        public static int[] styleableArrayTwo = {16843173, 16844052};
        /**
         * Positions 5 to 9 equal Attr.attrId2, attrId9, attrId10, attrId11 and attrId12, in that
         * order.
         */
        public static int[] styleableArrayTen = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969094, 2130969103, 2130969104, 2130969105, 2130969810};
        /**
         * Twelve entries, reached through styleableTwelveIndex0 to styleableTwelveIndex11; none of
         * them matches an Attr field.
         */
        public static int[] styleableArrayTwelve = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Each index equals its suffix and is valid only for its own array: styleableTwelveIndex11
         * is 11, the last slot of the 12-entry array, and used on styleableArrayTwo it would throw
         * ArrayIndexOutOfBoundsException.
         */
        public static int styleableTwelveIndex0 = 0;
        public static int styleableTwelveIndex1 = 1;
        public static int styleableTwelveIndex2 = 2;
        public static int styleableTwelveIndex3 = 3;
        public static int styleableTwelveIndex4 = 4;
        public static int styleableTwelveIndex5 = 5;
        public static int styleableTwelveIndex6 = 6;
        public static int styleableTwelveIndex7 = 7;
        public static int styleableTwelveIndex8 = 8;
        public static int styleableTwelveIndex9 = 9;
        public static int styleableTwelveIndex10 = 10;
        public static int styleableTwelveIndex11 = 11;
        public static int styleableTwoIndex0 = 0;
        public static int styleableTwoIndex1 = 1;
        /**
         * The Five indices are declared 1 to 4 before 0, but each still equals its suffix;
         * styleableFiveIndex3 is 3 and picks 2130968622, equal to Attr.attrId1.
         */
        public static int styleableFiveIndex1 = 1;
        public static int styleableFiveIndex2 = 2;
        public static int styleableFiveIndex3 = 3;
        public static int styleableFiveIndex4 = 4;
        public static int styleableFiveIndex0 = 0;
        public static int styleableSevenIndex0 = 0;
        public static int styleableSevenIndex1 = 1;
        public static int styleableSevenIndex2 = 2;
        public static int styleableSevenIndex3 = 3;
        public static int styleableSevenIndex4 = 4;
        public static int styleableSevenIndex5 = 5;
        public static int styleableSevenIndex6 = 6;
        /**
         * styleableTenIndex9 is 9 and picks 2130969810, equal to Attr.attrId12.
         */
        public static int styleableTenIndex0 = 0;
        public static int styleableTenIndex1 = 1;
        public static int styleableTenIndex2 = 2;
        public static int styleableTenIndex3 = 3;
        public static int styleableTenIndex4 = 4;
        public static int styleableTenIndex5 = 5;
        public static int styleableTenIndex6 = 6;
        public static int styleableTenIndex7 = 7;
        public static int styleableTenIndex8 = 8;
        public static int styleableTenIndex9 = 9;
    }
}
