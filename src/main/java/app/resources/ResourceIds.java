/*
 * Holds two kinds of static data: int constants that act as positions, and int arrays of numeric
 * IDs. Nothing here runs logic. An index constant only makes sense next to the array it counts
 * into, and that pairing is not recorded anywhere in this class. The index constants are
 * compile-time constants, so Java copies their values into any class that reads them; changing one
 * means recompiling those readers. The arrays are built once, when the class is first initialized;
 * final fixes each array reference, not the elements inside it.
 */
package app.resources;

/**
 * Resource attribute ID arrays and their index constants.
 */
public final class ResourceIds {
  /**
   * Several constants share a value (styleIndex1 and styleIndex6 are both 19), so a value alone
   * cannot tell which array or slot it was meant for.
   */
  public static final int styleIndex1 = 19;

  /**
   * Zero selects the first entry of any non-empty array. It is out of range for emptyIdList, where
   * reading index 0 throws ArrayIndexOutOfBoundsException.
   */
  public static final int styleIndex2 = 0;

  public static final int styleIndex3 = 18;

  public static final int styleIndex4 = 20;

  public static final int styleIndex5 = 1;

  public static final int styleIndex6 = 19;

  public static final int styleIndex7 = 21;

  public static final int styleIndex8 = 2;

  public static final int styleIndex9 = 0;

  public static final int styleIndex10 = 20;

  public static final int styleIndex11 = 22;

  public static final int styleIndex12 = 3;

  public static final int styleIndex13 = 1;

  public static final int styleIndex14 = 21;

  public static final int styleIndex15 = 23;

  public static final int styleIndex16 = 4;

  public static final int styleIndex17 = 2;

  public static final int styleIndex18 = 22;

  /**
   * The constants do not follow one running count. Here the sequence goes 22, 0, 24, so
   * neighbouring constants must not be assumed to point into the same array.
   */
  public static final int styleIndex19 = 0;

  /**
   * A position of 24 needs an array with at least 25 entries. attributeIdsPrimary (29 entries) and
   * attributeIdsGroup74 (exactly 25) have one. With attributeIdsSecondary (6 entries) the read
   * would throw ArrayIndexOutOfBoundsException.
   */
  public static final int styleIndex20 = 24;

  public static final int styleIndex21 = 8;

  public static final int styleIndex22 = 3;

  public static final int styleIndex23 = 23;

  public static final int styleIndex24 = 1;

  public static final int styleIndex25 = 25;

  public static final int styleIndex26 = 9;

  public static final int styleIndex27 = 4;

  public static final int styleIndex28 = 24;

  public static final int styleIndex29 = 2;

  public static final int styleIndex30 = 26;

  public static final int styleIndex31 = 5;

  public static final int styleIndex32 = 25;

  public static final int styleIndex33 = 3;

  public static final int styleIndex34 = 27;

  public static final int styleIndex35 = 0;

  public static final int styleIndex36 = 6;

  public static final int styleIndex37 = 26;

  public static final int styleIndex38 = 4;

  public static final int styleIndex39 = 28;

  public static final int styleIndex40 = 0;

  public static final int styleIndex41 = 1;

  public static final int styleIndex42 = 7;

  public static final int styleIndex43 = 27;

  public static final int styleIndex44 = 5;

  public static final int styleIndex45 = 29;

  public static final int styleIndex46 = 28;

  public static final int styleIndex47 = 6;

  public static final int styleIndex48 = 30;

  /**
   * Two consecutive constants with the same value 0: each name stands on its own, even when the
   * numbers match.
   */
  public static final int styleIndex49 = 0;

  public static final int styleIndex50 = 0;

  public static final int styleIndex51 = 29;

  public static final int styleIndex52 = 7;

  public static final int styleIndex53 = 31;

  public static final int styleIndex54 = 1;

  public static final int styleIndex55 = 1;

  public static final int styleIndex56 = 30;

  public static final int styleIndex57 = 8;

  public static final int styleIndex58 = 32;

  public static final int styleIndex59 = 2;

  public static final int styleIndex60 = 31;

  public static final int styleIndex61 = 9;

  public static final int styleIndex62 = 33;

  public static final int styleIndex63 = 3;

  public static final int styleIndex64 = 0;

  public static final int styleIndex65 = 32;

  public static final int styleIndex66 = 10;

  public static final int styleIndex67 = 34;

  public static final int styleIndex68 = 4;

  public static final int styleIndex69 = 1;

  public static final int styleIndex70 = 33;

  public static final int styleIndex71 = 11;

  public static final int styleIndex72 = 35;

  public static final int styleIndex73 = 5;

  public static final int styleIndex74 = 34;

  public static final int styleIndex75 = 36;

  public static final int styleIndex76 = 6;

  public static final int styleIndex77 = 0;

  public static final int styleIndex78 = 35;

  public static final int styleIndex79 = 0;

  /**
   * The value 38 appears here before 37, which only shows up later as styleIndex89. Values are not
   * assigned in declaration order.
   */
  public static final int styleIndex80 = 38;

  public static final int styleIndex81 = 7;

  public static final int styleIndex82 = 1;

  public static final int styleIndex83 = 0;

  public static final int styleIndex84 = 36;

  public static final int styleIndex85 = 1;

  public static final int styleIndex86 = 39;

  public static final int styleIndex87 = 8;

  public static final int styleIndex88 = 1;

  public static final int styleIndex89 = 37;

  public static final int styleIndex90 = 2;

  public static final int styleIndex91 = 40;

  public static final int styleIndex92 = 9;

  public static final int styleIndex93 = 0;

  public static final int styleIndex94 = 2;

  public static final int styleIndex95 = 38;

  public static final int styleIndex96 = 3;

  public static final int styleIndex97 = 10;

  public static final int styleIndex98 = 1;

  public static final int styleIndex99 = 3;

  public static final int styleIndex100 = 39;

  public static final int styleIndex101 = 4;

  public static final int styleIndex102 = 0;

  public static final int styleIndex103 = 11;

  public static final int styleIndex104 = 2;

  public static final int styleIndex105 = 4;

  public static final int styleIndex106 = 40;

  public static final int styleIndex107 = 5;

  public static final int styleIndex108 = 1;

  public static final int styleIndex109 = 12;

  public static final int styleIndex110 = 5;

  public static final int styleIndex111 = 41;

  public static final int styleIndex112 = 6;

  public static final int styleIndex113 = 2;

  public static final int styleIndex114 = 13;

  public static final int styleIndex115 = 6;

  public static final int styleIndex116 = 42;

  public static final int styleIndex117 = 7;

  public static final int styleIndex118 = 3;

  public static final int styleIndex119 = 14;

  public static final int styleIndex120 = 7;

  public static final int styleIndex121 = 43;

  public static final int styleIndex122 = 8;

  public static final int styleIndex123 = 4;

  public static final int styleIndex124 = 15;

  public static final int styleIndex125 = 8;

  public static final int styleIndex126 = 44;

  public static final int styleIndex127 = 9;

  public static final int styleIndex128 = 5;

  public static final int styleIndex129 = 16;

  public static final int styleIndex130 = 9;

  public static final int styleIndex131 = 45;

  public static final int styleIndex132 = 10;

  public static final int styleIndex133 = 6;

  public static final int styleIndex134 = 19;

  public static final int styleIndex135 = 10;

  public static final int styleIndex136 = 46;

  public static final int styleIndex137 = 11;

  public static final int styleIndex138 = 20;

  public static final int styleIndex139 = 12;

  public static final int styleIndex140 = 47;

  public static final int styleIndex141 = 14;

  public static final int styleIndex142 = 48;

  /**
   * A position of 49 needs at least 50 entries. Among the arrays in this class, only
   * attributeIdsGroup7 and attributeIdsGroup77 are that long.
   */
  public static final int styleIndex143 = 49;

  public static final int styleIndex144 = 3;

  public static final int styleIndex145 = 1;

  public static final int styleIndex146 = 0;

  public static final int styleIndex147 = 50;

  public static final int styleIndex148 = 2;

  public static final int styleIndex149 = 51;

  public static final int styleIndex150 = 0;

  public static final int styleIndex151 = 3;

  public static final int styleIndex152 = 0;

  /**
   * The values jump from 51 to 54 here. No constant in this class holds 52 or 53.
   */
  public static final int styleIndex153 = 54;

  public static final int styleIndex154 = 2;

  public static final int styleIndex155 = 4;

  public static final int styleIndex156 = 0;

  public static final int styleIndex157 = 1;

  public static final int styleIndex158 = 55;

  public static final int styleIndex159 = 3;

  public static final int styleIndex160 = 5;

  public static final int styleIndex161 = 2;

  public static final int styleIndex162 = 56;

  public static final int styleIndex163 = 0;

  public static final int styleIndex164 = 4;

  public static final int styleIndex165 = 6;

  public static final int styleIndex166 = 3;

  public static final int styleIndex167 = 57;

  public static final int styleIndex168 = 1;

  public static final int styleIndex169 = 5;

  public static final int styleIndex170 = 0;

  public static final int styleIndex171 = 7;

  public static final int styleIndex172 = 0;

  public static final int styleIndex173 = 4;

  public static final int styleIndex174 = 58;

  public static final int styleIndex175 = 2;

  public static final int styleIndex176 = 6;

  public static final int styleIndex177 = 1;

  public static final int styleIndex178 = 8;

  public static final int styleIndex179 = 1;

  public static final int styleIndex180 = 5;

  public static final int styleIndex181 = 59;

  public static final int styleIndex182 = 3;

  public static final int styleIndex183 = 7;

  public static final int styleIndex184 = 2;

  public static final int styleIndex185 = 6;

  public static final int styleIndex186 = 60;

  public static final int styleIndex187 = 4;

  public static final int styleIndex188 = 8;

  public static final int styleIndex189 = 0;

  public static final int styleIndex190 = 3;

  public static final int styleIndex191 = 7;

  /**
   * At 61, this is the largest index constant here. It fits attributeIdsGroup77, whose 62 entries
   * end at index 61 with 2130969544, and the longer attributeIdsGroup7; any other array here is
   * too short for it.
   */
  public static final int styleIndex192 = 61;

  public static final int styleIndex193 = 5;

  public static final int styleIndex194 = 9;

  public static final int styleIndex195 = 0;

  public static final int styleIndex196 = 1;

  public static final int styleIndex197 = 4;

  public static final int styleIndex198 = 8;

  public static final int styleIndex199 = 6;

  public static final int styleIndex200 = 10;

  public static final int styleIndex201 = 2;

  public static final int styleIndex202 = 5;

  public static final int styleIndex203 = 9;

  public static final int styleIndex204 = 0;

  public static final int styleIndex205 = 7;

  public static final int styleIndex206 = 11;

  public static final int styleIndex207 = 0;

  public static final int styleIndex208 = 3;

  public static final int styleIndex209 = 6;

  public static final int styleIndex210 = 10;

  public static final int styleIndex211 = 1;

  public static final int styleIndex212 = 12;

  public static final int styleIndex213 = 1;

  public static final int styleIndex214 = 4;

  public static final int styleIndex215 = 7;

  public static final int styleIndex216 = 11;

  public static final int styleIndex217 = 2;

  public static final int styleIndex218 = 13;

  public static final int styleIndex219 = 5;

  public static final int styleIndex220 = 8;

  public static final int styleIndex221 = 12;

  public static final int styleIndex222 = 0;

  public static final int styleIndex223 = 14;

  public static final int styleIndex224 = 6;

  public static final int styleIndex225 = 9;

  public static final int styleIndex226 = 13;

  public static final int styleIndex227 = 1;

  public static final int styleIndex228 = 15;

  public static final int styleIndex229 = 7;

  public static final int styleIndex230 = 14;

  public static final int styleIndex231 = 16;

  public static final int styleIndex232 = 0;

  public static final int styleIndex233 = 8;

  public static final int styleIndex234 = 2;

  public static final int styleIndex235 = 15;

  public static final int styleIndex236 = 17;

  public static final int styleIndex237 = 1;

  public static final int styleIndex238 = 9;

  public static final int styleIndex239 = 3;

  public static final int styleIndex240 = 16;

  public static final int styleIndex241 = 18;

  public static final int styleIndex242 = 2;

  public static final int styleIndex243 = 17;

  /**
   * Holds 29 entries in ascending order, so valid positions are 0 to 28. Inserting a value in
   * sorted order shifts every later entry up by one, and any index constant used with this array
   * would have to shift too. For example, 2130969541 sits at index 26 here but at index 4 in
   * attributeIdsSecondary.
   */
  public static final int[] attributeIdsPrimary = {
    2130968650, 2130968657, 2130968658, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968876, 
    2130968912, 2130968915, 2130968958, 2130969053, 2130969059, 2130969065, 2130969066, 2130969069, 2130969089, 2130969109, 
    2130969238, 2130969325, 2130969381, 2130969398, 2130969399, 2130969538, 2130969541, 2130969672, 2130969682
  };

  /**
   * Only index 0 is valid. The same value is also the first entry of attributeIdsGroup21 and
   * attributeIdsGroup35, so index 0 picks it in all three.
   */
  public static final int[] attributeIdsShort = {
    16842931
  };

  /**
   * The same value sits at index 0 of attributeIdsGroup13 but at index 3 of attributeIdsGroup80. A
   * position that works for one of these arrays does not carry over to the others.
   */
  public static final int[] attributeIdsFlags = {
    16843071
  };

  /**
   * Length zero. A loop over it runs no iterations, and reading any index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] emptyIdList = {
  };

  /**
   * Six ascending entries. The first two match attributeIdsPrimary at the same positions 0 and 1,
   * but 2130969682 is at index 5 here and at index 28 there.
   */
  public static final int[] attributeIdsSecondary = {
    2130968650, 2130968657, 2130968792, 2130969053, 2130969541, 2130969682
  };

  public static final int[] attributeIdsPair = {
    2130968984, 2130969094
  };

  /**
   * Mixes the two numeric ranges used across this class. The smaller value comes first, which
   * keeps the ascending order.
   */
  public static final int[] attributeIdsExtended = {
    16842994, 2130968707, 2130968708, 2130969221, 2130969222, 2130969321, 2130969487, 2130969489
  };

  /**
   * Has the same contents, in the same order, as attributeIdsGroup69, but the two are separate
   * array objects. Comparing them with == gives false, Arrays.equals gives true, and writing to an
   * element of one leaves the other unchanged.
   */
  public static final int[] attributeIdsLayout = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  public static final int[] attributeIdsSmall = {
    16842960, 16843161
  };

  /**
   * The first entry, 16843161, is also the second entry of attributeIdsSmall and the only entry of
   * attributeIdsGroup70, so it sits at index 0 here and in attributeIdsGroup70, but at index 1 in
   * attributeIdsSmall.
   */
  public static final int[] attributeIdsBorder = {
    16843161, 16843849, 16843850, 16843851
  };

  /**
   * Eight ascending entries: the three smaller values come first, then the five larger ones.
   */
  public static final int[] attributeIdsText = {
    16842964, 16843919, 16844096, 2130968958, 2130968985, 2130969211, 2130969212, 2130969531
  };

  public static final int[] attributeIdsGroup1 = {
    2130969525, 2130969526, 2130969528, 2130969529
  };

  public static final int[] attributeIdsGroup2 = {
    2130969208, 2130969209
  };

  public static final int[] attributeIdsGroup3 = {
    16843033, 2130969508, 2130969670, 2130969671
  };

  public static final int[] attributeIdsGroup4 = {
    16843074, 2130969646, 2130969647, 2130969648
  };

  public static final int[] attributeIdsGroup5 = {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };

  /**
   * Twenty-two ascending entries. The last four also close attributeIdsGroup75, but at different
   * positions: 2130969030 is at index 16 here and index 12 there.
   */
  public static final int[] attributeIdsGroup6 = {
    16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968933, 2130968934, 2130968935, 2130968936, 
    2130968938, 2130968939, 2130968940, 2130968941, 2130968961, 2130969008, 2130969030, 2130969039, 2130969133, 2130969214, 
    2130969590, 2130969624
  };

  /**
   * The largest array here, with more than a hundred ascending entries. It is one of only two
   * arrays long enough for index constants above 40. It shares 2130969065 with
   * attributeIdsPrimary, which holds that value at index 15.
   */
  public static final int[] attributeIdsGroup7 = {
    16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 
    2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 
    2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 
    2130968608, 2130968609, 2130968610, 2130968611, 2130968615, 2130968617, 2130968618, 2130968619, 2130968620, 2130968641, 
    2130968683, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968710, 2130968711, 2130968744, 2130968751, 
    2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968811, 2130968812, 2130968819, 
    2130968847, 2130968903, 2130968908, 2130968909, 2130968916, 2130968918, 2130968944, 2130968945, 2130968954, 2130968955, 
    2130968957, 2130969065, 2130969084, 2130969217, 2130969218, 2130969219, 2130969220, 2130969223, 2130969224, 2130969225, 
    2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969353, 2130969354, 2130969355, 2130969380, 
    2130969382, 2130969409, 2130969411, 2130969412, 2130969413, 2130969439, 2130969447, 2130969449, 2130969450, 2130969500, 
    2130969501, 2130969554, 2130969601, 2130969603, 2130969604, 2130969605, 2130969607, 2130969608, 2130969609, 2130969610, 
    2130969618, 2130969619, 2130969684, 2130969685, 2130969686, 2130969687, 2130969739, 2130969754, 2130969755, 2130969756, 
    2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763
  };

  public static final int[] attributeIdsGroup8 = {
    2130968651, 2130968661, 2130968663, 2130969067, 2130969282, 2130969333, 2130969738
  };

  /**
   * Eleven entries. The last three, at indices 8 to 10, are exactly the contents of
   * attributeIdsGroup33, where they sit at indices 0 to 2.
   */
  public static final int[] attributeIdsGroup9 = {
    2130968659, 2130968958, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969060, 2130969347, 2130969349, 
    2130969350
  };

  public static final int[] attributeIdsGroup10 = {
    2130968659, 2130968958, 2130969101, 2130969104, 2130969106, 2130969107, 2130969110, 2130969122, 2130969123, 2130969124, 
    2130969132, 2130969291
  };

  public static final int[] attributeIdsGroup11 = {
    16843840, 2130968659, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968676, 2130968677, 2130968678, 
    2130969045, 2130969454, 2130969457
  };

  public static final int[] attributeIdsGroup12 = {
    2130968625
  };

  /**
   * Starts with the value that makes up attributeIdsFlags, followed by twelve larger values in
   * ascending order.
   */
  public static final int[] attributeIdsGroup13 = {
    16843071, 16843072, 2130968721, 2130968722, 2130968723, 2130968725, 2130968726, 2130968727, 2130968836, 2130968837, 
    2130968838, 2130968839, 2130968840
  };

  /**
   * Forty-one entries, so valid positions run from 0 to 40. Index constants up to 40 fit here; 41
   * and above do not.
   */
  public static final int[] attributeIdsGroup14 = {
    16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968747, 2130968748, 2130968749, 2130968750, 
    2130968752, 2130968753, 2130968754, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 
    2130968767, 2130968768, 2130968769, 2130968771, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 
    2130968791, 2130968972, 2130969058, 2130969070, 2130969075, 2130969427, 2130969454, 2130969457, 2130969483, 2130969620, 
    2130969629
  };

  public static final int[] attributeIdsGroup15 = {
    2130968746, 2130968763, 2130968764, 2130968765, 2130969452, 2130969490, 2130969492
  };

  public static final int[] attributeIdsGroup16 = {
    2130968795, 2130968796, 2130968841, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 
    2130969286, 2130969434, 2130969436, 2130969532, 2130969672, 2130969673, 2130969683
  };

  public static final int[] attributeIdsGroup17 = {
    2130969146, 2130969147
  };

  public static final int[] attributeIdsGroup18 = {
    16843173, 16843551, 16844359, 2130968626, 2130969129
  };

  public static final int[] attributeIdsGroup19 = {
    16843015, 2130968705, 2130968712, 2130968713
  };

  public static final int[] attributeIdsGroup20 = {
    2130969128, 2130969530
  };

  public static final int[] attributeIdsGroup21 = {
    16842931, 2130969143, 2130969144, 2130969145, 2130969194, 2130969204, 2130969205
  };

  public static final int[] attributeIdsGroup22 = {
    2130968637, 2130968638, 2130968664, 2130968797, 2130968937, 2130969044, 2130969499, 2130969636
  };

  public static final int[] attributeIdsGroup23 = {
    2130968958, 2130968993, 2130969058, 2130969483, 2130969488
  };

  public static final int[] attributeIdsGroup24 = {
    2130968668, 2130968669
  };

  /**
   * Seventeen ascending entries, from index 0 to 16. Several values here also appear in
   * attributeIdsGroup14 and attributeIdsGroup44, at different positions.
   */
  public static final int[] attributeIdsGroup25 = {
    16842766, 2130968659, 2130968660, 2130968682, 2130968958, 2130968972, 2130969000, 2130969001, 2130969058, 2130969068, 
    2130969285, 2130969397, 2130969427, 2130969454, 2130969457, 2130969483, 2130969733
  };

  /**
   * A single entry, equal to the first entry of attributeIdsGroup24, so index 0 reaches the same
   * value in both arrays.
   */
  public static final int[] attributeIdsGroup26 = {
    2130968668
  };

  public static final int[] attributeIdsGroup27 = {
    2130969118, 2130969215
  };

  public static final int[] attributeIdsGroup28 = {
    2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037
  };

  public static final int[] attributeIdsGroup29 = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969029, 2130969038, 2130969039, 2130969040, 2130969720
  };

  public static final int[] attributeIdsGroup30 = {
    16843017, 16843264, 2130969041
  };

  public static final int[] attributeIdsGroup31 = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
    16844050, 16844051
  };

  public static final int[] attributeIdsGroup32 = {
    16843173, 16844052
  };

  public static final int[] attributeIdsGroup33 = {
    2130969347, 2130969349, 2130969350
  };

  public static final int[] attributeIdsGroup34 = {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130968915, 2130968917, 2130969290, 2130969482
  };

  public static final int[] attributeIdsGroup35 = {
    16842931, 16842996, 16842997, 16843137
  };

  public static final int[] attributeIdsGroup36 = {
    16843436, 16843437
  };

  public static final int[] attributeIdsGroup37 = {
    2130968652, 2130968653, 2130968654, 2130968655
  };

  public static final int[] attributeIdsGroup38 = {
    2130969259, 2130969260, 2130969261, 2130969262, 2130969263
  };

  public static final int[] attributeIdsGroup39 = {
    16843296
  };

  /**
   * The run 16843191 to 16843194 sits at indices 1 to 4 here, because 16842964 comes first. In
   * attributeIdsGroup43 the same run sits at indices 0 to 3. An index for one array is therefore
   * off by one in the other.
   */
  public static final int[] attributeIdsGroup40 = {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 
    2130968854, 2130968958, 2130969069, 2130969071, 2130969072, 2130969073, 2130969076, 2130969077, 2130969427, 2130969454, 
    2130969457, 2130969534, 2130969535
  };

  public static final int[] attributeIdsGroup41 = {
    2130968745, 2130969452, 2130969492
  };

  public static final int[] attributeIdsGroup42 = {
    16843277, 2130968887, 2130968888, 2130968889, 2130968890, 2130969410, 2130969764, 2130969765, 2130969766
  };

  public static final int[] attributeIdsGroup43 = {
    16843191, 16843192, 16843193, 16843194, 2130969102, 2130969111, 2130969112, 2130969119, 
    2130969120, 2130969124
  };

  public static final int[] attributeIdsGroup44 = {
    16843237, 2130968724, 2130968747, 2130968749, 2130969427, 2130969454, 2130969457, 2130969527, 2130969534, 2130969535
  };

  /**
   * Same contents as attributeIdsGroup46, but a separate array object, so an element written into
   * one does not show up in the other.
   */
  public static final int[] attributeIdsGroup45 = {
    2130968712, 2130969734
  };

  public static final int[] attributeIdsGroup46 = {
    2130968712, 2130969734
  };

  /**
   * These two values are also the first two entries of attributeIdsGroup64, at the same positions
   * 0 and 1.
   */
  public static final int[] attributeIdsGroup47 = {
    2130969454, 2130969457
  };

  /**
   * Holds the last two entries of attributeIdsGroup49. That array adds 16842804 at the front, so
   * each shared value sits one position later there.
   */
  public static final int[] attributeIdsGroup48 = {
    16844159, 2130969214
  };

  public static final int[] attributeIdsGroup49 = {
    16842804, 16844159, 2130969214
  };

  public static final int[] attributeIdsGroup50 = {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };

  /**
   * Twenty-three ascending entries, with thirteen smaller values before ten larger ones. Positions
   * run from 0 to 22.
   */
  public static final int[] attributeIdsGroup51 = {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 
    16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968627, 2130968829, 2130969076, 2130969077, 
    2130969334, 2130969481, 2130969689
  };

  public static final int[] attributeIdsGroup52 = {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969396, 2130969536
  };

  /**
   * Twenty-one entries. It shares values with attributeIdsGroup10 at different positions; for
   * example, 2130969101 is at index 5 here and index 2 there.
   */
  public static final int[] attributeIdsGroup53 = {
    16842964, 16842973, 16843039, 2130968958, 2130969052, 2130969101, 2130969103, 2130969105, 2130969106, 2130969107, 
    2130969108, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969121, 2130969124, 
    2130969291
  };

  public static final int[] attributeIdsGroup54 = {
    16843126, 16843465, 2130969344
  };

  public static final int[] attributeIdsGroup55 = {
    2130969524
  };

  public static final int[] attributeIdsGroup56 = {
    16843065, 2130968774, 2130968775, 2130969048, 2130969090, 2130969091, 2130969092, 2130969093, 2130969097, 2130969216, 2130969694
  };

  public static final int[] attributeIdsGroup57 = {
    2130969737
  };

  public static final int[] attributeIdsGroup58 = {
    2130969346, 2130969352
  };

  public static final int[] attributeIdsGroup59 = {
    16842948, 16842987, 16842993, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969142, 2130969426, 
    2130969498, 2130969516
  };

  public static final int[] attributeIdsGroup60 = {
    2130969096
  };

  public static final int[] attributeIdsGroup61 = {
    2130968675
  };

  /**
   * Seventeen entries. The value 16843296 is at index 2 here but at index 0 in
   * attributeIdsGroup39, where it is the only entry.
   */
  public static final int[] attributeIdsGroup62 = {
    16842970, 16843039, 16843296, 16843364, 2130968785, 2130968820, 2130968893, 2130969046, 2130969079, 2130969139, 
    2130969406, 2130969407, 2130969437, 2130969438, 2130969537, 2130969545, 2130969745
  };

  public static final int[] attributeIdsGroup63 = {
    2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859
  };

  public static final int[] attributeIdsGroup64 = {
    2130969454, 2130969457, 2130969534, 2130969535
  };

  public static final int[] attributeIdsGroup65 = {
    16842788, 16843078, 16843486, 16843487, 2130969050, 2130969051, 2130969130, 2130969131, 2130969637, 2130969638, 
    2130969639, 2130969643, 2130969644, 2130969645, 2130969694, 2130969695, 2130969696, 2130969697
  };

  public static final int[] attributeIdsGroup66 = {
    2130969495, 2130969496, 2130969497
  };

  public static final int[] attributeIdsGroup67 = {
    16843039, 2130968613, 2130968632, 2130968656, 2130968659, 2130968660, 2130968958, 2130969280
  };

  public static final int[] attributeIdsGroup68 = {
    16842930, 16843126, 16843131, 16843362, 2130969381
  };

  public static final int[] attributeIdsGroup69 = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  public static final int[] attributeIdsGroup70 = {
    16843161
  };

  public static final int[] attributeIdsGroup71 = {
    16843044, 16843045, 16843074, 2130969486, 2130969502, 2130969550, 2130969551, 2130969555, 2130969640, 2130969641, 
    2130969642, 2130969693, 2130969698, 2130969699
  };

  /**
   * Its only value is the second entry of attributeIdsGroup45 and attributeIdsGroup46, so it is at
   * index 0 here and index 1 there.
   */
  public static final int[] attributeIdsGroup72 = {
    2130969734
  };

  public static final int[] attributeIdsGroup73 = {
    16842754, 16842994, 16843087
  };

  /**
   * Twenty-five ascending values with gaps, so a value's position is not its distance from the
   * first value. 2130969569 is absent, which puts 2130969570 at index 11, not 12.
   */
  public static final int[] attributeIdsGroup74 = {
    2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 
    2130969568, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 
    2130969579, 2130969580, 2130969582, 2130969583, 2130969584
  };

  public static final int[] attributeIdsGroup75 = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 
    16843692, 16844165, 2130969030, 2130969039, 2130969590, 2130969624
  };

  public static final int[] attributeIdsGroup76 = {
    2130969622
  };

  /**
   * Sixty-two entries, indices 0 to 61. The last, 2130969544, is the one styleIndex192 reaches if
   * that constant is used with this array.
   */
  public static final int[] attributeIdsGroup77 = {
    16842766, 16842906, 16843088, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 
    2130968695, 2130968696, 2130968697, 2130968698, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 
    2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968976, 2130968977, 2130968978, 2130968979, 
    2130968980, 2130968981, 2130968982, 2130969054, 2130969055, 2130969056, 2130969057, 2130969061, 2130969062, 2130969063, 
    2130969064, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969370, 2130969371, 2130969372, 2130969393, 
    2130969394, 2130969395, 2130969454, 2130969457, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969542, 
    2130969543, 2130969544
  };

  public static final int[] attributeIdsGroup78 = {
    16842804, 2130968970, 2130968971
  };

  /**
   * Thirty entries. Values 2130968830 to 2130968835 occupy indices 5 to 10 here, but indices 3 to
   * 8 in attributeIdsPrimary.
   */
  public static final int[] attributeIdsGroup79 = {
    16842927, 16843072, 2130968706, 2130968793, 2130968794, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 
    2130968835, 2130969238, 2130969239, 2130969281, 2130969291, 2130969323, 2130969324, 2130969381, 2130969538, 2130969539, 
    2130969540, 2130969672, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681
  };

  public static final int[] attributeIdsGroup80 = {
    16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659
  };

  public static final int[] attributeIdsGroup81 = {
    16842752, 16842970, 2130969348, 2130969351, 2130969634
  };

  public static final int[] attributeIdsGroup82 = {
    16842964, 2130968659, 2130968660
  };

  /**
   * A single value, which also appears at index 0 of attributeIdsGroup59 and index 1 of
   * attributeIdsGroup34.
   */
  public static final int[] attributeIdsGroup83 = {
    16842948
  };

  /**
   * Three ascending entries, so only positions 0 to 2 are valid. The first value also appears in
   * attributeIdsSmall and attributeIdsGroup50.
   */
  public static final int[] attributeIdsGroup84 = {
    16842960, 16842994, 16842995
  };
}
