/*
 * Holds fixed lookup tables for styled attributes: each int[] is a list of attribute ids, and each
 * int constant is a position to read from such a list. Nothing in the code links a constant to a
 * list. A caller supplies that pairing, so two constants with equal values need not refer to the
 * same attribute. The int constants are compile-time constants and are copied into each class that
 * reads them. The arrays are built once, when this class is initialized, and then every reader
 * shares the same objects. No methods are declared, so nothing here changes after initialization
 * unless a caller writes into an array.
 */
package app.resources;

/**
 * Styleable attribute tables: int constants are indices into the attribute arrays,
 * and each array lists framework (0x0101xxxx) and app (0x7f04xxxx) attribute ids.
 */
public final class ResourceIds {
    /**
     * Because this is a constant variable, javac copies the value 0 into every class that reads
     * ID_A. Changing the number here does not reach those callers until they are recompiled as
     * well. Reading an ID_ constant also does not trigger initialization of this class, so the
     * arrays below are built only when one of them is first touched. All of the int constants in
     * this class follow the same rule.
     */
    public static final int ID_A = 0;

    /**
     * Positions count from 0, so the value 1 picks the second id of whatever list it is used with.
     * A position is usable only when it is smaller than that list's length. Reading an int[]
     * directly at a position equal to or beyond its length throws ArrayIndexOutOfBoundsException
     * instead of returning a default.
     */
    public static final int ID_A0 = 1;

    public static final int ID_A1 = 4;

    public static final int ID_A3 = 9;

    public static final int ID_A4 = 7;

    public static final int ID_A6 = 2;

    /**
     * ID_B holds 2, the same value as ID_A6 and ID_B0. Matching values here mean only the same
     * offset, not the same attribute, because each constant is meaningful only against the list it
     * is paired with. Merging or renumbering constants because their values match would silently
     * change which id a caller reads.
     */
    public static final int ID_B = 2;

    public static final int ID_B0 = 2;

    public static final int ID_B1 = 5;

    public static final int ID_B3 = 10;

    public static final int ID_B4 = 8;

    public static final int ID_B6 = 3;

    public static final int ID_C = 3;

    public static final int ID_C0 = 3;

    public static final int ID_C1 = 6;

    public static final int ID_C3 = 11;

    public static final int ID_C4 = 9;

    public static final int ID_C6 = 4;

    public static final int ID_D = 4;

    public static final int ID_D0 = 4;

    public static final int ID_D1 = 7;

    public static final int ID_D2 = 0;

    public static final int ID_D3 = 12;

    public static final int ID_D4 = 10;

    public static final int ID_D6 = 5;

    public static final int ID_E = 5;

    public static final int ID_E0 = 5;

    public static final int ID_E2 = 1;

    public static final int ID_E3 = 13;

    public static final int ID_E4 = 11;

    public static final int ID_E6 = 6;

    public static final int ID_F0 = 6;

    public static final int ID_F2 = 2;

    public static final int ID_F3 = 14;

    public static final int ID_F4 = 12;

    public static final int ID_F6 = 7;

    /**
     * The value 0 recurs across many constants (ID_A, ID_G, ID_J, ID_Z, ID_D2 and others). Each of
     * these is the first slot of its own list, so the numbering starts over rather than running on
     * from the constants above.
     */
    public static final int ID_G = 0;

    public static final int ID_G0 = 7;

    public static final int ID_G2 = 3;

    public static final int ID_G3 = 15;

    public static final int ID_G4 = 13;

    public static final int ID_G6 = 8;

    public static final int ID_H = 1;

    public static final int ID_H0 = 8;

    public static final int ID_H2 = 4;

    public static final int ID_H3 = 16;

    public static final int ID_H4 = 15;

    public static final int ID_H5 = 0;

    public static final int ID_H6 = 9;

    public static final int ID_I0 = 9;

    public static final int ID_I2 = 5;

    public static final int ID_I3 = 17;

    public static final int ID_I4 = 16;

    public static final int ID_I5 = 2;

    public static final int ID_I6 = 10;

    public static final int ID_J = 0;

    public static final int ID_J0 = 10;

    public static final int ID_J2 = 6;

    public static final int ID_J3 = 18;

    public static final int ID_J4 = 17;

    public static final int ID_J5 = 3;

    public static final int ID_J6 = 11;

    public static final int ID_K = 1;

    public static final int ID_K0 = 11;

    public static final int ID_K2 = 7;

    public static final int ID_K3 = 19;

    public static final int ID_K4 = 18;

    public static final int ID_K5 = 4;

    public static final int ID_K6 = 12;

    public static final int ID_L = 2;

    public static final int ID_L0 = 12;

    public static final int ID_L2 = 8;

    public static final int ID_L3 = 20;

    public static final int ID_L4 = 19;

    public static final int ID_L6 = 13;

    public static final int ID_M = 4;

    public static final int ID_M0 = 13;

    public static final int ID_M3 = 21;

    public static final int ID_M4 = 20;

    public static final int ID_M6 = 14;

    public static final int ID_N = 5;

    public static final int ID_N0 = 14;

    public static final int ID_N1 = 0;

    public static final int ID_N3 = 22;

    public static final int ID_N4 = 21;

    public static final int ID_N6 = 15;

    public static final int ID_O = 6;

    public static final int ID_O0 = 15;

    public static final int ID_O1 = 1;

    public static final int ID_O4 = 22;

    public static final int ID_O6 = 16;

    public static final int ID_P = 8;

    public static final int ID_P0 = 18;

    public static final int ID_P1 = 2;

    public static final int ID_P2 = 0;

    public static final int ID_P3 = 1;

    public static final int ID_P4 = 23;

    public static final int ID_P6 = 17;

    public static final int ID_Q = 9;

    public static final int ID_Q0 = 19;

    public static final int ID_Q1 = 3;

    public static final int ID_Q2 = 1;

    public static final int ID_Q3 = 5;

    public static final int ID_Q4 = 26;

    public static final int ID_Q5 = 0;

    public static final int ID_Q6 = 18;

    public static final int ID_R3 = 7;

    public static final int ID_R4 = 27;

    public static final int ID_R5 = 1;

    public static final int ID_R6 = 19;

    public static final int ID_S0 = 0;

    public static final int ID_S3 = 8;

    public static final int ID_S5 = 2;

    public static final int ID_S6 = 20;

    public static final int ID_T0 = 1;

    public static final int ID_T5 = 3;

    public static final int ID_T6 = 21;

    public static final int ID_U0 = 8;

    public static final int ID_U5 = 4;

    public static final int ID_U6 = 22;

    public static final int ID_V0 = 16;

    public static final int ID_V5 = 5;

    public static final int ID_V6 = 23;

    public static final int ID_W0 = 26;

    public static final int ID_W4 = 0;

    public static final int ID_W5 = 7;

    public static final int ID_W6 = 24;

    /**
     * An index of 86 fits only a list with at least 87 entries, so this constant cannot be paired
     * with any of the short arrays below. If entries are removed from the list it is used with,
     * this value has to shrink with them, or reads will fail at run time.
     */
    public static final int ID_X0 = 86;

    public static final int ID_X4 = 1;

    public static final int ID_X5 = 8;

    public static final int ID_X6 = 25;

    public static final int ID_Y0 = 102;

    public static final int ID_Y5 = 9;

    public static final int ID_Y6 = 26;

    public static final int ID_Z = 0;

    /**
     * ID_Z0 through ID_j1 climb by one, from 143 to 153. Used together on one list, they cover
     * eleven adjacent slots, and the highest, 153, needs a list of at least 154 entries. Inserting
     * an id anywhere before slot 143 in that list would shift all eleven by one.
     */
    public static final int ID_Z0 = 143;

    public static final int ID_Z5 = 10;

    public static final int ID_Z6 = 27;

    public static final int ID_a0 = 1;

    public static final int ID_a1 = 144;

    public static final int ID_a6 = 11;

    public static final int ID_a7 = 29;

    public static final int ID_b0 = 2;

    public static final int ID_b1 = 145;

    public static final int ID_b6 = 12;

    public static final int ID_b7 = 30;

    public static final int ID_c = 0;

    public static final int ID_c0 = 3;

    public static final int ID_c1 = 146;

    public static final int ID_c6 = 13;

    public static final int ID_c7 = 31;

    public static final int ID_d = 1;

    public static final int ID_d1 = 147;

    public static final int ID_d5 = 0;

    public static final int ID_d6 = 14;

    public static final int ID_e = 2;

    public static final int ID_e0 = 0;

    public static final int ID_e1 = 148;

    public static final int ID_e5 = 1;

    public static final int ID_f = 3;

    public static final int ID_f0 = 1;

    public static final int ID_f1 = 149;

    public static final int ID_f5 = 2;

    public static final int ID_g = 7;

    public static final int ID_g0 = 2;

    public static final int ID_g1 = 150;

    public static final int ID_g5 = 3;

    public static final int ID_h = 9;

    public static final int ID_h0 = 3;

    public static final int ID_h1 = 151;

    public static final int ID_h4 = 0;

    public static final int ID_h5 = 4;

    public static final int ID_i = 10;

    public static final int ID_i0 = 4;

    public static final int ID_i1 = 152;

    public static final int ID_i4 = 2;

    public static final int ID_i5 = 5;

    public static final int ID_i7 = 0;

    public static final int ID_j = 12;

    public static final int ID_j0 = 5;

    public static final int ID_j1 = 153;

    public static final int ID_j4 = 3;

    public static final int ID_j5 = 6;

    public static final int ID_j7 = 3;

    public static final int ID_k = 13;

    public static final int ID_k0 = 6;

    public static final int ID_k3 = 0;

    public static final int ID_k4 = 4;

    public static final int ID_k5 = 7;

    public static final int ID_k6 = 0;

    public static final int ID_k7 = 4;

    public static final int ID_l = 14;

    public static final int ID_l0 = 7;

    public static final int ID_l3 = 1;

    public static final int ID_l5 = 8;

    public static final int ID_l6 = 1;

    public static final int ID_l7 = 6;

    public static final int ID_m = 15;

    public static final int ID_m0 = 8;

    public static final int ID_m3 = 2;

    public static final int ID_m5 = 9;

    public static final int ID_m6 = 2;

    public static final int ID_m7 = 7;

    public static final int ID_n = 17;

    public static final int ID_n0 = 9;

    public static final int ID_n3 = 3;

    public static final int ID_n5 = 10;

    public static final int ID_n6 = 3;

    public static final int ID_n7 = 8;

    public static final int ID_o = 20;

    public static final int ID_o0 = 10;

    public static final int ID_o3 = 4;

    public static final int ID_o5 = 11;

    public static final int ID_o6 = 10;

    public static final int ID_p = 22;

    public static final int ID_p0 = 11;

    public static final int ID_p3 = 5;

    public static final int ID_p5 = 12;

    public static final int ID_p6 = 11;

    public static final int ID_p7 = 0;

    public static final int ID_q = 25;

    public static final int ID_q0 = 12;

    public static final int ID_q5 = 13;

    public static final int ID_q6 = 12;

    public static final int ID_q7 = 1;

    public static final int ID_r = 26;

    public static final int ID_r1 = 0;

    public static final int ID_r3 = 0;

    public static final int ID_r5 = 14;

    public static final int ID_r6 = 13;

    public static final int ID_r7 = 2;

    public static final int ID_s = 27;

    public static final int ID_s0 = 0;

    public static final int ID_s3 = 1;

    public static final int ID_s5 = 15;

    public static final int ID_s6 = 14;

    public static final int ID_t = 28;

    public static final int ID_t0 = 1;

    public static final int ID_t3 = 2;

    public static final int ID_t4 = 0;

    public static final int ID_t5 = 16;

    public static final int ID_t6 = 15;

    public static final int ID_u0 = 2;

    public static final int ID_u3 = 3;

    public static final int ID_u4 = 1;

    public static final int ID_u7 = 0;

    public static final int ID_v = 0;

    public static final int ID_v0 = 3;

    public static final int ID_v3 = 4;

    public static final int ID_v4 = 2;

    public static final int ID_v7 = 1;

    public static final int ID_w0 = 4;

    public static final int ID_w1 = 0;

    public static final int ID_w3 = 5;

    public static final int ID_w4 = 3;

    public static final int ID_w5 = 0;

    public static final int ID_w7 = 2;

    public static final int ID_x = 0;

    public static final int ID_x0 = 5;

    public static final int ID_x1 = 1;

    public static final int ID_x3 = 6;

    public static final int ID_x4 = 4;

    public static final int ID_x5 = 1;

    public static final int ID_y0 = 6;

    public static final int ID_y1 = 2;

    public static final int ID_y3 = 7;

    public static final int ID_y4 = 5;

    public static final int ID_y5 = 2;

    public static final int ID_y6 = 0;

    public static final int ID_z1 = 3;

    public static final int ID_z3 = 8;

    public static final int ID_z4 = 6;

    public static final int ID_z5 = 3;

    public static final int ID_z6 = 1;

    /**
     * The array holds seventeen ids in ascending order. The first fourteen lie below 2130968576,
     * which is 0x7f040000, the start of the app range named in the class comment. The last three,
     * at indices 14 to 16, are app ids, so an index of 17 or more is out of range. The final
     * modifier fixes only the reference: the elements can still be written, and a write would be
     * seen by every reader of IDS_a.
     */
    public static final int[] IDS_a = new int[]{16842858, 16842868, 16843003, 16843004, 16843005, 16843006, 16843007,
            16843008, 16843009, 16843051, 16843302, 16843313, 16843573, 16843767, 2130968904, 2130968905, 2130969208};

    /**
     * All twenty-nine entries lie at or above 2130968576, so this list holds only app ids, and its
     * valid indices run from 0 to 28. An index of 29, such as the value held by ID_a7, would fall
     * past its end if used here.
     */
    public static final int[] IDS_b = new int[]{2130968641, 2130968650, 2130968651, 2130968828, 2130968829,
            2130968830, 2130968831, 2130968832, 2130968833, 2130968871, 2130968895, 2130968896, 2130968931, 2130969042,
            2130969049, 2130969055, 2130969056, 2130969061, 2130969074, 2130969100, 2130969217, 2130969306, 2130969358,
            2130969384, 2130969385, 2130969512, 2130969516, 2130969641, 2130969654};

    /**
     * The list has one entry, so only index 0 reads it, and index 1 already throws. Its single id,
     * 16842931, also opens IDS_W1, IDS_d4 and IDS_M2, so index 0 reaches the same id in all four
     * lists.
     */
    public static final int[] IDS_u = new int[]{16842931};

    public static final int[] IDS_w = new int[]{16843071};

    /**
     * This array has length 0, so no index is valid for it, not even 0. It is still a non-null
     * array object, so code that only checks its length or loops over it runs normally and does
     * nothing.
     */
    public static final int[] IDS_y = new int[0];

    /**
     * Five of these six ids also occur in IDS_b, but not always at the same offsets. 2130968650
     * sits at index 1 in both lists, while 2130969042 is index 3 here and index 13 in IDS_b. An
     * index worked out for one list therefore cannot be reused on the other.
     */
    public static final int[] IDS_z = new int[]{2130968641, 2130968650, 2130968767, 2130969042, 2130969516, 2130969654};

    public static final int[] IDS_F = new int[]{2130968957, 2130969081};

    public static final int[] IDS_I = new int[]{16842994, 2130968703, 2130968704, 2130969059, 2130969205, 2130969206, 2130969302, 2130969388, 2130969470, 2130969472};

    /**
     * IDS_M5 further down lists the same six ids in the same order. Because each field calls new
     * int[] separately, the two fields hold different objects. That means IDS_R == IDS_M5 is false
     * while Arrays.equals(IDS_R, IDS_M5) is true, and a write into one does not show up in the
     * other.
     */
    public static final int[] IDS_R = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] IDS_S = new int[]{16842960, 16843161};

    public static final int[] IDS_T = new int[]{16843161, 16843849, 16843850, 16843851};

    public static final int[] IDS_U = new int[]{16842964, 16842969, 16843919, 16844096, 2130968931, 2130968958, 2130969194, 2130969195, 2130969434, 2130969452, 2130969453, 2130969502};

    @Deprecated
    public static final int[] IDS_V = new int[]{2130969496, 2130969497, 2130969499, 2130969500};

    public static final int[] IDS_W = new int[]{2130969191, 2130969192, 2130969193};

    /**
     * Like IDS_y, this array is empty, so no index is valid. It is a separate object from IDS_y
     * and from the three empty arrays further down, so identity comparison between any two of them
     * is false even though all have length 0.
     */
    public static final int[] IDS_X = new int[0];

    public static final int[] IDS_Y = new int[]{16843033, 2130969487, 2130969639, 2130969640};

    public static final int[] IDS_d0 = new int[]{16843074, 16843075, 16843852, 16843889, 16843890, 2130969440, 2130969449, 2130969450, 2130969451, 2130969635, 2130969636, 2130969637, 2130969688};

    public static final int[] IDS_r0 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    public static final int[] IDS_z0 = new int[]{16842804, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968910, 2130968911, 2130968912, 2130968913, 2130968915, 2130968916, 2130968917, 2130968918, 2130968935, 2130968990, 2130969021, 2130969030, 2130969127, 2130969197, 2130969566, 2130969615};

    /**
     * The first thirteen entries, at indices 0 to 12, are framework ids. Index 13 holds
     * 2130968576, the lowest value of the app range, and the remaining entries are app ids. Large
     * indices such as 143 through 153 can fit only a list of this length, so any insertion before
     * such a slot must be matched by raising every index that points past it.
     */
    public static final int[] IDS_R0 = new int[]{16842803, 16842839, 16842852, 16842853, 16842871, 16842872, 16842873, 16842874, 16842926, 16843279, 16843399, 16843400, 16843401, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968613, 2130968615, 2130968616, 2130968617, 2130968618, 2130968634, 2130968676, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968701, 2130968705, 2130968706, 2130968723, 2130968732, 2130968780, 2130968781, 2130968782, 2130968784, 2130968785, 2130968786, 2130968787, 2130968804, 2130968806, 2130968816, 2130968843, 2130968886, 2130968891, 2130968892, 2130968898, 2130968903, 2130968922, 2130968923, 2130968927, 2130968928, 2130968930, 2130969055, 2130969071, 2130969072, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969207, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969333, 2130969334, 2130969335, 2130969357, 2130969359, 2130969383, 2130969386, 2130969387, 2130969389, 2130969393, 2130969395, 2130969396, 2130969397, 2130969408, 2130969415, 2130969416, 2130969417, 2130969418, 2130969422, 2130969424, 2130969425, 2130969429, 2130969443, 2130969483, 2130969485, 2130969524, 2130969530, 2130969589, 2130969591, 2130969592, 2130969593, 2130969595, 2130969596, 2130969597, 2130969598, 2130969604, 2130969605, 2130969656, 2130969657, 2130969659, 2130969660, 2130969695, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714};

    public static final int[] IDS_k1 = new int[]{16843534, 2130969424};

    public static final int[] IDS_l1 = new int[]{2130968642, 2130968654, 2130968655, 2130968657, 2130968658, 2130968659, 2130969057, 2130969058, 2130969260, 2130969313, 2130969693, 2130969694};

    public static final int[] IDS_m1 = new int[]{16843065, 2130969047, 2130969076, 2130969271, 2130969462, 2130969464, 2130969668, 2130969671, 2130969674};

    public static final int[] IDS_n1 = new int[]{2130968652, 2130968931, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130969050, 2130969305, 2130969326, 2130969328, 2130969329};

    public static final int[] IDS_o1 = new int[]{16842964, 16843072, 16843699, 16843700, 2130969094, 2130969428};

    public static final int[] IDS_p1 = new int[]{16843039, 16843040, 16843840, 2130968652, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130969037, 2130969326, 2130969328, 2130969329, 2130969332, 2130969455, 2130969458};

    public static final int[] IDS_q1 = new int[]{2130968622};

    public static final int[] IDS_s1 = new int[]{2130969392, 2130969460};

    public static final int[] IDS_t1 = new int[]{16843071, 16843072, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968834, 2130968835, 2130968837, 2130968838, 2130968840};

    public static final int[] IDS_u1 = new int[]{16843247, 16843248, 16843249, 2130968894, 2130969522, 2130969523};

    public static final int[] IDS_v1 = new int[]{16843014, 16843016, 16843943, 16843944, 2130968719, 2130968720, 2130968721, 2130968722};

    public static final int[] IDS_E1 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968726, 2130968727, 2130968730, 2130968731, 2130968733, 2130968734, 2130968735, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968748, 2130968749, 2130968750, 2130968752, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968947, 2130969048, 2130969062, 2130969067, 2130969405, 2130969455, 2130969458, 2130969466, 2130969606, 2130969616};

    public static final int[] IDS_F1 = new int[]{2130968725, 2130968744, 2130968745, 2130968746, 2130969426, 2130969473, 2130969475};

    public static final int[] IDS_G1 = new int[]{2130969077, 2130969079, 2130969080};

    public static final int[] IDS_H1 = new int[]{2130968756, 2130968759};

    public static final int[] IDS_I1 = new int[]{2130968757, 2130969248, 2130969427};

    public static final int[] IDS_J1 = new int[]{2130968771, 2130968772, 2130968773, 2130968841, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968974, 2130968975, 2130968976, 2130968977, 2130969032, 2130969263, 2130969410, 2130969412, 2130969503, 2130969512, 2130969641, 2130969643, 2130969644, 2130969651, 2130969655};

    public static final int[] IDS_K1 = new int[]{2130969084, 2130969135, 2130969136};

    public static final int[] IDS_L1 = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969123};

    public static final int[] IDS_M1 = new int[]{16843015, 2130968700, 2130968707, 2130968708};

    /**
     * IDS_U1 below repeats most of these ids but inserts 16843189 and 16843190 after 16843072, and
     * ends without 2130969696. From that insertion point on, the same id sits at a higher index
     * there. For example, 16843551 is index 13 here but index 15 in IDS_U1, so indices for the two
     * lists are not interchangeable.
     */
    public static final int[] IDS_R1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968661, 2130968662, 2130968663, 2130968717, 2130968823, 2130968824, 2130968909, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969296, 2130969297, 2130969341, 2130969349, 2130969678, 2130969680, 2130969696};

    public static final int[] IDS_S1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968661, 2130968662, 2130968663, 2130968717, 2130968820, 2130968823, 2130968824, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969129, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969190};

    public static final int[] IDS_T1 = new int[]{2130968826, 2130969353};

    /**
     * Compared with IDS_R1, this list gains 16843189, 16843190 and 2130968885 and lacks
     * 2130969696. The first thirteen entries, at indices 0 to 12, match IDS_R1 slot for slot.
     * Later positions differ, starting with index 13.
     */
    public static final int[] IDS_U1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968661, 2130968662, 2130968663, 2130968717, 2130968823, 2130968824, 2130968885, 2130968909, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969296, 2130969297, 2130969341, 2130969349, 2130969678, 2130969680};

    public static final int[] IDS_V1 = new int[]{2130969122, 2130969501};

    public static final int[] IDS_W1 = new int[]{16842931, 2130969132, 2130969133, 2130969134, 2130969179, 2130969188, 2130969189};

    public static final int[] IDS_X1 = new int[]{2130968633, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968872, 2130968873};

    public static final int[] IDS_Y1 = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968887, 2130968888, 2130968889, 2130968893, 2130969309, 2130969361};

    public static final int[] IDS_Z1 = new int[]{2130968631, 2130968632, 2130968660, 2130968779, 2130968914, 2130969036, 2130969482, 2130969619};

    public static final int[] IDS_a2 = new int[]{2130968931};

    public static final int[] IDS_b2 = new int[]{2130969691};

    public static final int[] IDS_c2 = new int[]{2130968770, 2130968931, 2130968968, 2130969048, 2130969466, 2130969471};

    public static final int[] IDS_d2 = new int[]{2130968664, 2130968665};

    public static final int[] IDS_e2 = new int[]{16842804, 16842901, 16842904, 16842965, 16843071, 16843072, 2130968647, 2130968649, 2130969360, 2130969621, 2130969623, 2130969624, 2130969625, 2130969672};

    public static final int[] IDS_f2 = new int[]{16842766, 2130968652, 2130968653, 2130968675, 2130968931, 2130968947, 2130968983, 2130968984, 2130969048, 2130969060, 2130969262, 2130969382, 2130969405, 2130969455, 2130969458, 2130969466, 2130969687};

    /**
     * Both IDS_d2 and this list start with 2130968664, so index 0 reads the same id from either
     * one. Index 1 is valid only on IDS_d2, whose second entry is 2130968665, because this list
     * has length 1.
     */
    public static final int[] IDS_g2 = new int[]{2130968664};

    public static final int[] IDS_h2 = new int[]{2130969111, 2130969198};

    public static final int[] IDS_i2 = new int[]{2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028};

    public static final int[] IDS_j2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969020, 2130969029, 2130969030, 2130969031, 2130969685};

    public static final int[] IDS_k2 = new int[]{16843017, 16843264, 2130969033};

    public static final int[] IDS_l2 = new int[]{16842755, 16842960, 16842961};

    /**
     * This list is IDS_l2 with 16842960 removed. As a result, 16842961 moves from index 2 there to
     * index 1 here, and index 2 is out of range for this list.
     */
    public static final int[] IDS_m2 = new int[]{16842755, 16842961};

    public static final int[] IDS_n2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] IDS_o2 = new int[]{16843173, 16844052};

    public static final int[] IDS_p2 = new int[]{16842927, 16843028, 16843029, 16843030, 16843031, 16843032};

    public static final int[] IDS_q2 = new int[]{2130968625, 2130968693, 2130968842, 2130968862, 2130969324, 2130969406, 2130969407, 2130969409, 2130969698};

    public static final int[] IDS_r2 = new int[]{2130969075};

    public static final int[] IDS_s2 = new int[]{2130969326, 2130969328, 2130969329, 2130969332};

    public static final int[] IDS_t2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968864, 2130969035, 2130969296, 2130969298, 2130969678, 2130969680};

    /**
     * Both IDS_u2 and IDS_z2 have twenty entries, and their first sixteen, indices 0 to 15, match.
     * From index 16 they differ: index 16 holds 2130969700 here but 2130969699 in IDS_z2. IDS_t2
     * above also keeps 16843552 and 16843553, so 16843554 is index 3 there but index 1 here.
     */
    public static final int[] IDS_u2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968864, 2130969035, 2130969296, 2130969298, 2130969678, 2130969680, 2130969700, 2130969701, 2130969702, 2130969703};

    /**
     * IDS_v2, IDS_w2 and IDS_x2 are all empty. Each has length 0, so any index throws if read
     * directly, and each is a distinct object.
     */
    public static final int[] IDS_v2 = new int[0];

    public static final int[] IDS_w2 = new int[0];

    public static final int[] IDS_x2 = new int[0];

    public static final int[] IDS_y2 = new int[]{2130968864, 2130968909, 2130969035, 2130969120, 2130969298, 2130969341, 2130969343, 2130969344, 2130969345, 2130969346, 2130969476, 2130969678};

    public static final int[] IDS_z2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968864, 2130969035, 2130969296, 2130969298, 2130969678, 2130969680, 2130969699, 2130969700, 2130969701, 2130969702};

    public static final int[] IDS_A2 = new int[]{2130969035, 2130969298, 2130969299, 2130969300, 2130969315, 2130969317, 2130969318, 2130969682, 2130969683, 2130969684};

    public static final int[] IDS_B2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968661, 2130968662, 2130968663, 2130968717, 2130968823, 2130968824, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969261, 2130969265, 2130969270, 2130969274};

    public static final int[] IDS_C2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968896, 2130968901, 2130969266, 2130969465};

    public static final int[] IDS_M2 = new int[]{16842931, 16842996, 16842997, 16843137};

    public static final int[] IDS_N2 = new int[]{2130969073, 2130969078};

    public static final int[] IDS_O2 = new int[]{16843436, 16843437};

    public static final int[] IDS_R2 = new int[]{16842930, 16843256, 2130968948, 2130968949, 2130969691};

    public static final int[] IDS_S2 = new int[]{16842930, 16843049, 16843050, 16843310, 16843311, 16843458, 16843459};

    public static final int[] IDS_T2 = new int[]{2130968643, 2130968644, 2130968645, 2130968646};

    public static final int[] IDS_U2 = new int[]{2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225};

    public static final int[] IDS_V2 = new int[]{16843296};

    public static final int[] IDS_W2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968850, 2130968931, 2130969061, 2130969063, 2130969064, 2130969065, 2130969068, 2130969069, 2130969405, 2130969455, 2130969458, 2130969504, 2130969505};

    public static final int[] IDS_X2 = new int[]{2130968724, 2130969426, 2130969475};

    public static final int[] IDS_Y2 = new int[]{16843277, 2130968874, 2130968875, 2130968876, 2130968877, 2130969312, 2130969394, 2130969715, 2130969716, 2130969717};

    public static final int[] IDS_Z2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969092, 2130969104, 2130969105, 2130969112, 2130969113, 2130969117};

    public static final int[] IDS_a3 = new int[]{16843237, 2130968712, 2130968726, 2130968728, 2130968729, 2130968730, 2130969405, 2130969455, 2130969458, 2130969498, 2130969504, 2130969505};

    public static final int[] IDS_b3 = new int[]{2130968707, 2130969690};

    public static final int[] IDS_c3 = new int[]{2130968897, 2130968899, 2130968900, 2130968902};

    /**
     * Same two ids in the same order as IDS_b3 but a separate array. 2130969690 is index 1 here,
     * while in IDS_e6 it is the only entry, at index 0.
     */
    public static final int[] IDS_d3 = new int[]{2130968707, 2130969690};

    /**
     * These two ids appear next to each other in several other lists, including IDS_E1, IDS_f2,
     * IDS_W2, IDS_a3 and IDS_p1, each time at different offsets. Here 2130969455 is index 0 and
     * 2130969458 is index 1.
     */
    public static final int[] IDS_e3 = new int[]{2130969455, 2130969458};

    public static final int[] IDS_f3 = new int[]{16843958, 16844159, 2130969197};

    /**
     * This list matches IDS_f3 except at index 0, where it holds 16842804 instead of 16843958.
     * Indices 1 and 2 read the same ids from either list.
     */
    public static final int[] IDS_g3 = new int[]{16842804, 16844159, 2130969197};

    public static final int[] IDS_h3 = new int[]{2130968758, 2130969121};

    public static final int[] IDS_i3 = new int[]{2130969305, 2130969513, 2130969642};

    public static final int[] IDS_j3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * Thirteen framework ids fill indices 0 to 12, and app ids begin at index 13 with 2130968589.
     * IDS_R0 also switches to app ids at index 13, although the ids themselves differ.
     */
    public static final int[] IDS_q3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968610, 2130968612, 2130968624, 2130968827, 2130969068, 2130969069, 2130969314, 2130969463, 2130969662};

    public static final int[] IDS_O3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969381, 2130969506};

    public static final int[] IDS_T3 = new int[]{2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280};

    public static final int[] IDS_U3 = new int[]{2130968626, 2130968909, 2130969295, 2130969297, 2130969341, 2130969678};

    public static final int[] IDS_V3 = new int[]{2130969316, 2130969319};

    public static final int[] IDS_W3 = new int[]{2130968629, 2130968863, 2130969129, 2130969281, 2130969296, 2130969467};

    public static final int[] IDS_X3 = new int[]{2130968878, 2130969130};

    public static final int[] IDS_Y3 = new int[]{2130969563, 2130969564, 2130969565};

    public static final int[] IDS_Z3 = new int[]{16842930, 16843256, 2130968948, 2130968949};

    public static final int[] IDS_a4 = new int[]{16843093, 16843097, 16843173, 2130969219, 2130969455};

    public static final int[] IDS_b4 = new int[]{2130968652, 2130968931, 2130969090, 2130969091, 2130969096, 2130969097, 2130969101, 2130969102, 2130969103, 2130969115, 2130969116, 2130969117, 2130969126, 2130969267, 2130969436, 2130969454};

    public static final int[] IDS_c4 = new int[]{2130969041, 2130969099, 2130969268};

    public static final int[] IDS_d4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968678, 2130968899, 2130968900, 2130968920, 2130968931, 2130969041, 2130969091, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969114, 2130969117, 2130969118, 2130969267, 2130969455, 2130969458, 2130969507, 2130969508, 2130969509, 2130969510, 2130969663};

    public static final int[] IDS_e4 = new int[]{2130968755, 2130969562};

    public static final int[] IDS_f4 = new int[]{2130968906, 2130968907, 2130968908, 2130969196, 2130969257, 2130969264, 2130969301, 2130969310, 2130969320, 2130969664, 2130969665, 2130969666};

    public static final int[] IDS_g4 = new int[]{16843126, 16843465, 2130969323, 2130969354, 2130969355};

    public static final int[] IDS_l4 = new int[]{2130969495};

    /**
     * Sixteen framework ids occupy indices 0 to 15, and the first app id, 2130968619, is at index
     * 16. An index below 16 therefore reaches a framework id in this list.
     */
    public static final int[] IDS_m4 = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968619, 2130968621, 2130968881, 2130968884, 2130968936, 2130968938, 2130969034, 2130969061, 2130969066, 2130969085, 2130969089, 2130969119, 2130969128, 2130969321, 2130969348, 2130969423, 2130969461, 2130969474, 2130969521, 2130969641, 2130969704};

    public static final int[] IDS_n4 = new int[]{16842994, 16843049, 16843050, 2130968620};

    /**
     * This list holds the same four ids in the same order as IDS_n4 but is a separate object. A
     * write into one does not change the other, and an == test between them is false.
     */
    public static final int[] IDS_o4 = new int[]{16842994, 16843049, 16843050, 2130968620};

    public static final int[] IDS_p4 = new int[]{16843239, 2130969082, 2130969322};

    public static final int[] IDS_q4 = new int[]{16843039, 16843040, 2130969261, 2130969265};

    /**
     * The last id here, 2130968576 plus 1142 (0x7f040476), equals 2130969718. This is below
     * Integer.MAX_VALUE, 2147483647, so every app id shown fits a signed int as a positive literal
     * without overflow.
     */
    public static final int[] IDS_r4 = new int[]{2130968718, 2130968890, 2130968924, 2130968929, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969404, 2130969419, 2130969421, 2130969528, 2130969529, 2130969718};

    /**
     * Twenty-eight entries: twenty-seven framework ids at indices 0 to 26 and one app id,
     * 2130969689, at index 27, which is also the last valid index.
     */
    public static final int[] IDS_s4 = new int[]{16843039, 16843040, 16843062, 16843063, 16843064, 16843065, 16843066, 16843067, 16843068, 16843069, 16843070, 16843071, 16843072, 16843073, 16843546, 16843726, 16843875, 16843876, 16843877, 16843878, 16843879, 16843880, 16843881, 16843882, 16843883, 16843884, 16844089, 2130969689};

    public static final int[] IDS_S4 = new int[]{16842972, 16843551, 2130969168, 2130969296, 2130969696};

    public static final int[] IDS_T4 = new int[]{2130969248};

    public static final int[] IDS_U4 = new int[]{2130969272, 2130969692};

    public static final int[] IDS_V4 = new int[]{2130969325, 2130969331};

    public static final int[] IDS_Y4 = new int[]{16842948, 16842987, 16842993, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130969131, 2130969403, 2130969481, 2130969488};

    public static final int[] IDS_Z4 = new int[]{16843257, 16843258, 16843259};

    public static final int[] IDS_a5 = new int[]{2130969083};

    public static final int[] IDS_b5 = new int[]{2130968671};

    public static final int[] IDS_c5 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968760, 2130968819, 2130968879, 2130969038, 2130969070, 2130969128, 2130969390, 2130969391, 2130969413, 2130969414, 2130969511, 2130969520, 2130969697};

    public static final int[] IDS_u5 = new int[]{16842994, 16843062, 2130968614, 2130969269, 2130969420, 2130969468, 2130969686};

    public static final int[] IDS_v5 = new int[]{2130969441, 2130969442, 2130969444, 2130969445};

    public static final int[] IDS_A5 = new int[]{2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855};

    public static final int[] IDS_B5 = new int[]{2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130969455, 2130969458, 2130969504, 2130969505};

    public static final int[] IDS_C5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969039, 2130969040, 2130969124, 2130969125, 2130969620, 2130969622, 2130969626, 2130969627, 2130969628, 2130969632, 2130969633, 2130969634, 2130969638, 2130969668, 2130969669, 2130969670, 2130969673};

    public static final int[] IDS_D5 = new int[]{2130969430, 2130969431, 2130969432, 2130969433, 2130969435, 2130969437, 2130969438, 2130969439};

    public static final int[] IDS_E5 = new int[]{2130969478, 2130969479, 2130969480};

    public static final int[] IDS_F5 = new int[]{16843039, 2130968611, 2130968627, 2130968648, 2130968652, 2130968653, 2130968931, 2130969258};

    public static final int[] IDS_G5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969358, 2130969484};

    public static final int[] IDS_L5 = new int[]{16842960, 2130968825};

    public static final int[] IDS_M5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * The single entry 16843161 is index 0 here, index 1 in IDS_S and index 0 in IDS_T. The same
     * id therefore needs different indices depending on which of these lists it is read from.
     */
    public static final int[] IDS_N5 = new int[]{16843161};

    public static final int[] IDS_O5 = new int[]{2130968880};

    public static final int[] IDS_P5 = new int[]{16843044, 16843045, 16843074, 2130969469, 2130969486, 2130969525, 2130969526, 2130969527, 2130969531, 2130969629, 2130969630, 2130969631, 2130969667, 2130969675, 2130969676};

    public static final int[] IDS_e6 = new int[]{2130969690};

    public static final int[] IDS_f6 = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968894, 2130969522, 2130969523, 2130969532, 2130969533};

    /**
     * IDS_f6 and this list hold identical contents in separate objects. Both extend IDS_u1's six
     * ids with 16843627, 16843628, 2130969532 and 2130969533. That moves 2130968894 from index 3
     * in IDS_u1 to index 5 in these lists.
     */
    public static final int[] IDS_g6 = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968894, 2130969522, 2130969523, 2130969532, 2130969533};

    public static final int[] IDS_h6 = new int[]{16842754, 16842994, 16843087};

    @Deprecated
    public static final int[] IDS_i6 = new int[]{2130969446, 2130969447, 2130969448, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969557, 2130969559, 2130969560, 2130969561};

    public static final int[] IDS_j6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969021, 2130969030, 2130969566, 2130969615};

    public static final int[] IDS_u6 = new int[]{2130969610};

    public static final int[] IDS_v6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968959, 2130969043, 2130969044, 2130969045, 2130969046, 2130969051, 2130969052, 2130969053, 2130969054, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969350, 2130969351, 2130969352, 2130969378, 2130969379, 2130969380, 2130969455, 2130969458, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969517, 2130969518, 2130969519};

    public static final int[] IDS_w6 = new int[]{16842804, 2130968945, 2130968946};

    @Deprecated
    public static final int[] IDS_x6 = new int[]{16842927, 16843072, 2130968641, 2130968702, 2130968768, 2130968769, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130969217, 2130969218, 2130969259, 2130969267, 2130969303, 2130969304, 2130969358, 2130969512, 2130969514, 2130969515, 2130969641, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969652, 2130969653, 2130969662};

    public static final int[] IDS_d7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652};

    public static final int[] IDS_e7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};

    public static final int[] IDS_f7 = new int[]{16842960, 2130968640, 2130968821, 2130968822, 2130968925, 2130969130, 2130969293, 2130969341, 2130969489, 2130969677, 2130969679};

    public static final int[] IDS_g7 = new int[]{2130968825, 2130969399, 2130969400, 2130969401, 2130969402};

    public static final int[] IDS_h7 = new int[]{16842752, 16842964, 16842970, 16843071, 16843072, 16843379, 2130969327, 2130969330, 2130969617};

    public static final int[] IDS_o7 = new int[]{16842964, 2130968652, 2130968653};

    /**
     * The single id 16842948 is also the first entry, at index 0, of IDS_R1, IDS_S1, IDS_U1,
     * IDS_B2 and IDS_Y4. Index 0 therefore reads the same id from each of those lists.
     */
    public static final int[] IDS_s7 = new int[]{16842948};

    /**
     * Three framework ids, with valid indices 0 to 2. 16842960 is index 0 here but index 1 in
     * IDS_l2, IDS_S and IDS_j3.
     */
    public static final int[] IDS_t7 = new int[]{16842960, 16842994, 16842995};

}
