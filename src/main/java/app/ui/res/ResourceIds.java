/*
 * Holds fixed tables of integer attribute ids, one int array per group, together with int
 * constants that name positions inside those arrays. Code that holds an array STYLEABLE_nn picks
 * one of its entries, or an entry of anything laid out in the same order, with a STYLEABLE_nn_i
 * constant, and each such constant's value equals its final suffix i. Every member is a static
 * final value set once when the class loads, nothing changes at run time, and no method here calls
 * another.
 */
package app.ui.res;

/**
 * Attribute id arrays and, for each array, the indices of its entries.
 * The int constants named STYLEABLE_nn_i are positions into the array STYLEABLE_nn.
 */
public final class ResourceIds {
   /**
    * Positions 0 to 7 cover all eight entries of STYLEABLE_01, so STYLEABLE_01_3 selects
    * STYLEABLE_01[3], which is 2130968877. An index only has meaning with its own array: with a
    * different array it selects an unrelated entry, or throws ArrayIndexOutOfBoundsException once
    * it passes that array's length.
    */
   public static final int STYLEABLE_01_0 = 0;
   public static final int STYLEABLE_01_1 = 1;
   public static final int STYLEABLE_01_2 = 2;
   public static final int STYLEABLE_01_3 = 3;
   public static final int STYLEABLE_01_4 = 4;
   public static final int STYLEABLE_01_5 = 5;
   public static final int STYLEABLE_01_6 = 6;
   public static final int STYLEABLE_01_7 = 7;
   /**
    * STYLEABLE_02 has two entries, and these two constants name both of them.
    */
   public static final int STYLEABLE_02_0 = 0;
   public static final int STYLEABLE_02_1 = 1;
   /**
    * STYLEABLE_03 has five entries, all named by positions 0 to 4.
    */
   public static final int STYLEABLE_03_0 = 0;
   public static final int STYLEABLE_03_1 = 1;
   public static final int STYLEABLE_03_2 = 2;
   public static final int STYLEABLE_03_3 = 3;
   public static final int STYLEABLE_03_4 = 4;
   /**
    * STYLEABLE_04 holds eleven entries, but only positions 0 to 9 get a constant here, so its last
    * entry, at position 10, has no name in this class. Position 9 holds 2130969223, and that id
    * takes a different position in each array that contains it.
    */
   public static final int STYLEABLE_04_0 = 0;
   public static final int STYLEABLE_04_1 = 1;
   public static final int STYLEABLE_04_2 = 2;
   public static final int STYLEABLE_04_3 = 3;
   public static final int STYLEABLE_04_4 = 4;
   public static final int STYLEABLE_04_5 = 5;
   public static final int STYLEABLE_04_6 = 6;
   public static final int STYLEABLE_04_7 = 7;
   public static final int STYLEABLE_04_8 = 8;
   public static final int STYLEABLE_04_9 = 9;
   /**
    * STYLEABLE_05 has thirteen entries but gets a single named position, 3, which selects
    * 2130968696.
    */
   public static final int STYLEABLE_05_3 = 3;
   /**
    * STYLEABLE_06 is the second largest array, with forty entries at positions 0 to 39. Positions
    * 35 and 36 hold 2130969223 and 2130969226, the same pair that makes up all of STYLEABLE_19,
    * where the two ids sit at 0 and 1 instead.
    */
   public static final int STYLEABLE_06_0 = 0;
   public static final int STYLEABLE_06_1 = 1;
   public static final int STYLEABLE_06_2 = 2;
   public static final int STYLEABLE_06_3 = 3;
   public static final int STYLEABLE_06_4 = 4;
   public static final int STYLEABLE_06_5 = 5;
   public static final int STYLEABLE_06_6 = 6;
   public static final int STYLEABLE_06_7 = 7;
   public static final int STYLEABLE_06_8 = 8;
   public static final int STYLEABLE_06_9 = 9;
   public static final int STYLEABLE_06_10 = 10;
   public static final int STYLEABLE_06_11 = 11;
   public static final int STYLEABLE_06_12 = 12;
   public static final int STYLEABLE_06_13 = 13;
   public static final int STYLEABLE_06_14 = 14;
   public static final int STYLEABLE_06_15 = 15;
   public static final int STYLEABLE_06_16 = 16;
   public static final int STYLEABLE_06_17 = 17;
   public static final int STYLEABLE_06_18 = 18;
   public static final int STYLEABLE_06_19 = 19;
   public static final int STYLEABLE_06_20 = 20;
   public static final int STYLEABLE_06_21 = 21;
   public static final int STYLEABLE_06_22 = 22;
   public static final int STYLEABLE_06_23 = 23;
   public static final int STYLEABLE_06_24 = 24;
   public static final int STYLEABLE_06_25 = 25;
   public static final int STYLEABLE_06_26 = 26;
   public static final int STYLEABLE_06_27 = 27;
   public static final int STYLEABLE_06_28 = 28;
   public static final int STYLEABLE_06_29 = 29;
   public static final int STYLEABLE_06_30 = 30;
   public static final int STYLEABLE_06_31 = 31;
   public static final int STYLEABLE_06_32 = 32;
   public static final int STYLEABLE_06_33 = 33;
   public static final int STYLEABLE_06_34 = 34;
   public static final int STYLEABLE_06_35 = 35;
   /**
    * The named positions jump from 35 to 37 here, yet STYLEABLE_06_37 still selects
    * STYLEABLE_06[37], which is 2130969232, because each value equals its suffix and not its rank
    * in this list of constants.
    */
   public static final int STYLEABLE_06_37 = 37;
   public static final int STYLEABLE_06_38 = 38;
   public static final int STYLEABLE_06_39 = 39;
   /**
    * STYLEABLE_07 has six entries, all named by positions 0 to 5.
    */
   public static final int STYLEABLE_07_0 = 0;
   public static final int STYLEABLE_07_1 = 1;
   public static final int STYLEABLE_07_2 = 2;
   public static final int STYLEABLE_07_3 = 3;
   public static final int STYLEABLE_07_4 = 4;
   public static final int STYLEABLE_07_5 = 5;
   /**
    * Two positions for the two-entry STYLEABLE_08; its first entry, 2130968646, is also the only
    * entry of STYLEABLE_10.
    */
   public static final int STYLEABLE_08_0 = 0;
   public static final int STYLEABLE_08_1 = 1;
   /**
    * STYLEABLE_09 has sixteen entries; constants name 0 to 11 and then 14 and 15. For example,
    * STYLEABLE_09_14 selects 2130969232, while 12 and 13 hold the 2130969223 and 2130969226 pair.
    */
   public static final int STYLEABLE_09_0 = 0;
   public static final int STYLEABLE_09_1 = 1;
   public static final int STYLEABLE_09_2 = 2;
   public static final int STYLEABLE_09_3 = 3;
   public static final int STYLEABLE_09_4 = 4;
   public static final int STYLEABLE_09_5 = 5;
   public static final int STYLEABLE_09_6 = 6;
   public static final int STYLEABLE_09_7 = 7;
   public static final int STYLEABLE_09_8 = 8;
   public static final int STYLEABLE_09_9 = 9;
   public static final int STYLEABLE_09_10 = 10;
   public static final int STYLEABLE_09_11 = 11;
   public static final int STYLEABLE_09_14 = 14;
   public static final int STYLEABLE_09_15 = 15;
   /**
    * A one-entry array such as STYLEABLE_10 has 0 as its only valid position; any larger index
    * throws ArrayIndexOutOfBoundsException.
    */
   public static final int STYLEABLE_10_0 = 0;
   /**
    * STYLEABLE_11 and STYLEABLE_12 are fully named, with two and three entries respectively.
    */
   public static final int STYLEABLE_11_0 = 0;
   public static final int STYLEABLE_11_1 = 1;
   public static final int STYLEABLE_12_0 = 0;
   public static final int STYLEABLE_12_1 = 1;
   public static final int STYLEABLE_12_2 = 2;
   /**
    * STYLEABLE_13 has twenty entries. Its first four ids, 16843191 to 16843194, also open
    * STYLEABLE_15 in the same order, so positions 0 to 3 select equal ids in both arrays.
    */
   public static final int STYLEABLE_13_0 = 0;
   public static final int STYLEABLE_13_1 = 1;
   public static final int STYLEABLE_13_2 = 2;
   public static final int STYLEABLE_13_3 = 3;
   public static final int STYLEABLE_13_4 = 4;
   public static final int STYLEABLE_13_5 = 5;
   public static final int STYLEABLE_13_6 = 6;
   public static final int STYLEABLE_13_7 = 7;
   public static final int STYLEABLE_13_8 = 8;
   public static final int STYLEABLE_13_9 = 9;
   public static final int STYLEABLE_13_10 = 10;
   public static final int STYLEABLE_13_11 = 11;
   public static final int STYLEABLE_13_12 = 12;
   public static final int STYLEABLE_13_13 = 13;
   public static final int STYLEABLE_13_14 = 14;
   public static final int STYLEABLE_13_15 = 15;
   /**
    * After 15 the named positions resume at 18 and 19, which select 2130969273 and 2130969274;
    * positions 16 and 17 hold the 2130969223 and 2130969226 pair.
    */
   public static final int STYLEABLE_13_18 = 18;
   public static final int STYLEABLE_13_19 = 19;
   /**
    * STYLEABLE_14 has nine entries. Its constants start at 1, so entry 0, 16843277, has no name
    * here, while 1 to 8 cover the rest.
    */
   public static final int STYLEABLE_14_1 = 1;
   public static final int STYLEABLE_14_2 = 2;
   public static final int STYLEABLE_14_3 = 3;
   public static final int STYLEABLE_14_4 = 4;
   public static final int STYLEABLE_14_5 = 5;
   public static final int STYLEABLE_14_6 = 6;
   public static final int STYLEABLE_14_7 = 7;
   public static final int STYLEABLE_14_8 = 8;
   /**
    * STYLEABLE_15 has ten entries, all named by positions 0 to 9.
    */
   public static final int STYLEABLE_15_0 = 0;
   public static final int STYLEABLE_15_1 = 1;
   public static final int STYLEABLE_15_2 = 2;
   public static final int STYLEABLE_15_3 = 3;
   public static final int STYLEABLE_15_4 = 4;
   public static final int STYLEABLE_15_5 = 5;
   public static final int STYLEABLE_15_6 = 6;
   public static final int STYLEABLE_15_7 = 7;
   public static final int STYLEABLE_15_8 = 8;
   public static final int STYLEABLE_15_9 = 9;
   /**
    * STYLEABLE_16 has ten entries, and constants cover 0 to 4 and 8 to 9. Index 8 selects
    * 2130969273, the same id found at position 18 of STYLEABLE_13, which shows that equal ids do
    * not share positions across arrays.
    */
   public static final int STYLEABLE_16_0 = 0;
   public static final int STYLEABLE_16_1 = 1;
   public static final int STYLEABLE_16_2 = 2;
   public static final int STYLEABLE_16_3 = 3;
   public static final int STYLEABLE_16_4 = 4;
   public static final int STYLEABLE_16_8 = 8;
   public static final int STYLEABLE_16_9 = 9;
   /**
    * STYLEABLE_17 ends with 2130969375, which is also the only entry of STYLEABLE_18, so
    * STYLEABLE_17_1 and STYLEABLE_18_0 select the same id from different arrays.
    */
   public static final int STYLEABLE_17_0 = 0;
   public static final int STYLEABLE_17_1 = 1;
   public static final int STYLEABLE_18_0 = 0;
   public static final int STYLEABLE_19_0 = 0;
   public static final int STYLEABLE_19_1 = 1;
   /**
    * STYLEABLE_20 and STYLEABLE_21 end with the same two ids, 16844159 and 2130969083.
    * STYLEABLE_21 adds 16842804 in front, which shifts those ids from positions 0 and 1 to
    * positions 1 and 2.
    */
   public static final int STYLEABLE_20_0 = 0;
   public static final int STYLEABLE_20_1 = 1;
   public static final int STYLEABLE_21_0 = 0;
   public static final int STYLEABLE_21_1 = 1;
   public static final int STYLEABLE_21_2 = 2;
   /**
    * STYLEABLE_22 has twenty-one entries, all named by positions 0 to 20.
    */
   public static final int STYLEABLE_22_0 = 0;
   public static final int STYLEABLE_22_1 = 1;
   public static final int STYLEABLE_22_2 = 2;
   public static final int STYLEABLE_22_3 = 3;
   public static final int STYLEABLE_22_4 = 4;
   public static final int STYLEABLE_22_5 = 5;
   public static final int STYLEABLE_22_6 = 6;
   public static final int STYLEABLE_22_7 = 7;
   public static final int STYLEABLE_22_8 = 8;
   public static final int STYLEABLE_22_9 = 9;
   public static final int STYLEABLE_22_10 = 10;
   public static final int STYLEABLE_22_11 = 11;
   public static final int STYLEABLE_22_12 = 12;
   public static final int STYLEABLE_22_13 = 13;
   public static final int STYLEABLE_22_14 = 14;
   public static final int STYLEABLE_22_15 = 15;
   public static final int STYLEABLE_22_16 = 16;
   public static final int STYLEABLE_22_17 = 17;
   public static final int STYLEABLE_22_18 = 18;
   public static final int STYLEABLE_22_19 = 19;
   public static final int STYLEABLE_22_20 = 20;
   /**
    * STYLEABLE_23 and STYLEABLE_24 each hold one id, so 0 is their only valid position.
    */
   public static final int STYLEABLE_23_0 = 0;
   public static final int STYLEABLE_24_0 = 0;
   /**
    * STYLEABLE_25 holds ten ids, all named, running upward from 2130968798 to 2130968808.
    */
   public static final int STYLEABLE_25_0 = 0;
   public static final int STYLEABLE_25_1 = 1;
   public static final int STYLEABLE_25_2 = 2;
   public static final int STYLEABLE_25_3 = 3;
   public static final int STYLEABLE_25_4 = 4;
   public static final int STYLEABLE_25_5 = 5;
   public static final int STYLEABLE_25_6 = 6;
   public static final int STYLEABLE_25_7 = 7;
   public static final int STYLEABLE_25_8 = 8;
   public static final int STYLEABLE_25_9 = 9;
   /**
    * STYLEABLE_26 has six entries, all named by positions 0 to 5.
    */
   public static final int STYLEABLE_26_0 = 0;
   public static final int STYLEABLE_26_1 = 1;
   public static final int STYLEABLE_26_2 = 2;
   public static final int STYLEABLE_26_3 = 3;
   public static final int STYLEABLE_26_4 = 4;
   public static final int STYLEABLE_26_5 = 5;
   /**
    * STYLEABLE_27 has twenty-five entries, all named by 0 to 24. Up to position 21 each id is
    * 2130969286 plus the index. The value 2130969308 does not appear, so from position 22 on the
    * id is 2130969287 plus the index; for example, position 22 holds 2130969309.
    */
   public static final int STYLEABLE_27_0 = 0;
   public static final int STYLEABLE_27_1 = 1;
   public static final int STYLEABLE_27_2 = 2;
   public static final int STYLEABLE_27_3 = 3;
   public static final int STYLEABLE_27_4 = 4;
   public static final int STYLEABLE_27_5 = 5;
   public static final int STYLEABLE_27_6 = 6;
   public static final int STYLEABLE_27_7 = 7;
   public static final int STYLEABLE_27_8 = 8;
   public static final int STYLEABLE_27_9 = 9;
   public static final int STYLEABLE_27_10 = 10;
   public static final int STYLEABLE_27_11 = 11;
   public static final int STYLEABLE_27_12 = 12;
   public static final int STYLEABLE_27_13 = 13;
   public static final int STYLEABLE_27_14 = 14;
   public static final int STYLEABLE_27_15 = 15;
   public static final int STYLEABLE_27_16 = 16;
   public static final int STYLEABLE_27_17 = 17;
   public static final int STYLEABLE_27_18 = 18;
   public static final int STYLEABLE_27_19 = 19;
   public static final int STYLEABLE_27_20 = 20;
   public static final int STYLEABLE_27_21 = 21;
   public static final int STYLEABLE_27_22 = 22;
   public static final int STYLEABLE_27_23 = 23;
   public static final int STYLEABLE_27_24 = 24;
   /**
    * STYLEABLE_28 has sixteen entries. Constants name 0 to 10, then 12 and 14, so positions 11, 13
    * and 15 have no name here; 12 selects 2130968922 and 14 selects 2130969312.
    */
   public static final int STYLEABLE_28_0 = 0;
   public static final int STYLEABLE_28_1 = 1;
   public static final int STYLEABLE_28_2 = 2;
   public static final int STYLEABLE_28_3 = 3;
   public static final int STYLEABLE_28_4 = 4;
   public static final int STYLEABLE_28_5 = 5;
   public static final int STYLEABLE_28_6 = 6;
   public static final int STYLEABLE_28_7 = 7;
   public static final int STYLEABLE_28_8 = 8;
   public static final int STYLEABLE_28_9 = 9;
   public static final int STYLEABLE_28_10 = 10;
   public static final int STYLEABLE_28_12 = 12;
   public static final int STYLEABLE_28_14 = 14;
   /**
    * STYLEABLE_29 is the largest array, with fifty entries at positions 0 to 49. Constants name 0
    * to 42 and 45 to 49, and positions 43 and 44 hold 2130969223 and 2130969226.
    */
   public static final int STYLEABLE_29_0 = 0;
   public static final int STYLEABLE_29_1 = 1;
   public static final int STYLEABLE_29_2 = 2;
   public static final int STYLEABLE_29_3 = 3;
   public static final int STYLEABLE_29_4 = 4;
   public static final int STYLEABLE_29_5 = 5;
   public static final int STYLEABLE_29_6 = 6;
   public static final int STYLEABLE_29_7 = 7;
   public static final int STYLEABLE_29_8 = 8;
   public static final int STYLEABLE_29_9 = 9;
   public static final int STYLEABLE_29_10 = 10;
   public static final int STYLEABLE_29_11 = 11;
   public static final int STYLEABLE_29_12 = 12;
   public static final int STYLEABLE_29_13 = 13;
   public static final int STYLEABLE_29_14 = 14;
   public static final int STYLEABLE_29_15 = 15;
   public static final int STYLEABLE_29_16 = 16;
   public static final int STYLEABLE_29_17 = 17;
   public static final int STYLEABLE_29_18 = 18;
   public static final int STYLEABLE_29_19 = 19;
   public static final int STYLEABLE_29_20 = 20;
   public static final int STYLEABLE_29_21 = 21;
   public static final int STYLEABLE_29_22 = 22;
   public static final int STYLEABLE_29_23 = 23;
   public static final int STYLEABLE_29_24 = 24;
   public static final int STYLEABLE_29_25 = 25;
   public static final int STYLEABLE_29_26 = 26;
   public static final int STYLEABLE_29_27 = 27;
   public static final int STYLEABLE_29_28 = 28;
   public static final int STYLEABLE_29_29 = 29;
   public static final int STYLEABLE_29_30 = 30;
   public static final int STYLEABLE_29_31 = 31;
   public static final int STYLEABLE_29_32 = 32;
   public static final int STYLEABLE_29_33 = 33;
   public static final int STYLEABLE_29_34 = 34;
   public static final int STYLEABLE_29_35 = 35;
   public static final int STYLEABLE_29_36 = 36;
   public static final int STYLEABLE_29_37 = 37;
   public static final int STYLEABLE_29_38 = 38;
   public static final int STYLEABLE_29_39 = 39;
   public static final int STYLEABLE_29_40 = 40;
   public static final int STYLEABLE_29_41 = 41;
   public static final int STYLEABLE_29_42 = 42;
   /**
    * For example, STYLEABLE_29_45 selects 2130969258, the first of the last five ids, which run
    * from 2130969258 to 2130969262.
    */
   public static final int STYLEABLE_29_45 = 45;
   public static final int STYLEABLE_29_46 = 46;
   public static final int STYLEABLE_29_47 = 47;
   public static final int STYLEABLE_29_48 = 48;
   public static final int STYLEABLE_29_49 = 49;
   /**
    * STYLEABLE_30 has three entries, all named. It begins with 16842804, as STYLEABLE_06 and
    * STYLEABLE_21 also do.
    */
   public static final int STYLEABLE_30_0 = 0;
   public static final int STYLEABLE_30_1 = 1;
   public static final int STYLEABLE_30_2 = 2;
   /**
    * Each array lists its ids in ascending numeric order, and that order fixes every position.
    * Inserting or removing an id therefore shifts every later entry, and every constant that names
    * a shifted entry must change with it. Because final fixes only the array reference, a write to
    * an element would be seen by every reader, so the contents must be treated as read-only.
    */
   public static final int[] STYLEABLE_01 = new int[]{16842964, 16843919, 16844096, 2130968877, 2130968897, 2130969081, 2130969082, 2130969270};
   public static final int[] STYLEABLE_02 = new int[]{2130969078, 2130969079};
   public static final int[] STYLEABLE_03 = new int[]{2130968630, 2130968640, 2130968642, 2130969125, 2130969168};
   public static final int[] STYLEABLE_04 = new int[]{16843840, 2130968638, 2130968648, 2130968649, 2130968650, 2130968651, 2130968653, 2130968654, 2130968655, 2130969223, 2130969226};
   public static final int[] STYLEABLE_05 = new int[]{16843071, 16843072, 2130968695, 2130968696, 2130968697, 2130968699, 2130968700, 2130968701, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794};
   public static final int[] STYLEABLE_06 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968707, 2130968708, 2130968710, 2130968712, 2130968713, 2130968714, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968727, 2130968728, 2130968729, 2130968731, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968889, 2130968943, 2130968975, 2130968979, 2130969212, 2130969223, 2130969226, 2130969232, 2130969337, 2130969340};
   public static final int[] STYLEABLE_07 = new int[]{2130968706, 2130968723, 2130968724, 2130968725, 2130969239, 2130969240};
   public static final int[] STYLEABLE_08 = new int[]{2130968646, 2130968647};
   public static final int[] STYLEABLE_09 = new int[]{2130968638, 2130968639, 2130968658, 2130968877, 2130968889, 2130968912, 2130968913, 2130968943, 2130968973, 2130969126, 2130969189, 2130969212, 2130969223, 2130969226, 2130969232, 2130969374};
   public static final int[] STYLEABLE_10 = new int[]{2130968646};
   public static final int[] STYLEABLE_11 = new int[]{2130969008, 2130969084};
   public static final int[] STYLEABLE_12 = new int[]{16843017, 16843264, 2130968934};
   public static final int[] STYLEABLE_13 = new int[]{16843191, 16843192, 16843193, 16843194, 16843237, 2130968638, 2130968639, 2130968803, 2130968877, 2130968974, 2130968976, 2130968977, 2130968978, 2130968980, 2130968981, 2130969212, 2130969223, 2130969226, 2130969273, 2130969274};
   public static final int[] STYLEABLE_14 = new int[]{16843277, 2130968848, 2130968849, 2130968850, 2130968851, 2130969205, 2130969388, 2130969389, 2130969390};
   public static final int[] STYLEABLE_15 = new int[]{16843191, 16843192, 16843193, 16843194, 2130968992, 2130969001, 2130969002, 2130969009, 2130969010, 2130969014};
   public static final int[] STYLEABLE_16 = new int[]{16843237, 2130968698, 2130968707, 2130968709, 2130969212, 2130969223, 2130969226, 2130969266, 2130969273, 2130969274};
   public static final int[] STYLEABLE_17 = new int[]{2130968693, 2130969375};
   public static final int[] STYLEABLE_18 = new int[]{2130969375};
   /**
    * STYLEABLE_19 is exactly the pair 2130969223 and 2130969226. The same pair also appears in
    * STYLEABLE_04, 06, 09, 13, 16 and 29, where the two ids are adjacent and in this order each
    * time, but at a different starting position in each array.
    */
   public static final int[] STYLEABLE_19 = new int[]{2130969223, 2130969226};
   public static final int[] STYLEABLE_20 = new int[]{16844159, 2130969083};
   public static final int[] STYLEABLE_21 = new int[]{16842804, 16844159, 2130969083};
   public static final int[] STYLEABLE_22 = new int[]{16842964, 16842973, 16843039, 2130968877, 2130968937, 2130968991, 2130968993, 2130968995, 2130968996, 2130968997, 2130968998, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969011, 2130969014, 2130969137};
   public static final int[] STYLEABLE_23 = new int[]{2130968988};
   public static final int[] STYLEABLE_24 = new int[]{2130968652};
   public static final int[] STYLEABLE_25 = new int[]{2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808};
   public static final int[] STYLEABLE_26 = new int[]{16843039, 2130968608, 2130968619, 2130968635, 2130968877, 2130969123};
   public static final int[] STYLEABLE_27 = new int[]{2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969311};
   public static final int[] STYLEABLE_28 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968922, 2130968930, 2130969312, 2130969339};
   /**
    * The fifty ids come in runs of consecutive values, such as 2130968665 to 2130968674 at
    * positions 2 to 11. Within a run, each id equals the run's first id plus its distance from the
    * start of the run, so position 5 holds 2130968668.
    */
   public static final int[] STYLEABLE_29 = new int[]{16842906, 16843088, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968939, 2130968940, 2130968941, 2130968942, 2130968946, 2130968947, 2130968948, 2130968949, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969223, 2130969226, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262};
   public static final int[] STYLEABLE_30 = new int[]{16842804, 2130968887, 2130968888};

   /**
    * Every member is static, so an instance built by this constructor carries no state of its own;
    * the tables are reached through the class name.
    */
   public ResourceIds() {
   }
}
