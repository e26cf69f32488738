/*
 * Holds 484 int constants with small values (CONST_1 to CONST_484) and 165 int arrays of large ids
 * (IDS_1 to IDS_165). It has no methods and no state beyond these fields. Nothing in the class
 * links a constant to an array, so a caller pairs them itself by reading an array at a constant,
 * and that constant must be below the array's length. The constants are compile-time constants
 * that other classes copy in when they are compiled. The arrays are built once when the class is
 * initialized and are shared by every reader.
 */
package app.ids;

// Styleable attribute id arrays and the attribute indices into them.
public final class ResourceIds {
	/**
	 * Zero is the first valid index of any non-empty array here. Against the empty arrays IDS_5,
	 * IDS_15, IDS_71, IDS_72 and IDS_73, the same read throws ArrayIndexOutOfBoundsException,
	 * because a zero-length array has no index at all. CONST_6, CONST_15, CONST_24 and others also
	 * hold zero, but each is a separate constant, so editing one leaves the rest at zero.
	 */
	public static final int CONST_1 = 0x00000000;
	/**
	 * 0x3 is 3. As an index it is the last slot of the four-entry IDS_16 and one past the end of
	 * the three-entry IDS_14. The bounds check happens only when the array is read at run time;
	 * neither this declaration nor the compiler checks it.
	 */
	public static final int CONST_2 = 0x00000003;
	/**
	 * 0x1f is 31. IDS_2 has 29 entries (indices 0 to 28), so reading IDS_2 at 31 throws. IDS_32
	 * (42 entries) and IDS_20 (154 entries) are long enough to hold index 31.
	 */
	public static final int CONST_3 = 0x0000001f;
	/**
	 * 0x16 is 22. IDS_19 has exactly 22 entries, so 22 is one past its last index, 21. An
	 * off-by-one value like this fails only at the read, never here.
	 */
	public static final int CONST_4 = 0x00000016;
	/**
	 * Each constant is a static final int with a literal initializer, so javac copies its value
	 * into every class that names it. After a value changes here, each class that uses it must be
	 * recompiled, or it keeps the old number. Reading these constants from another class also does
	 * not start this class's initialization.
	 */
	public static final int CONST_5 = 0x0000000d;
	/**
	 * Because these are compile-time constants, they can serve as case labels. Two constants with
	 * the same value in one switch, such as CONST_1 and CONST_6 (both 0), are a compile error: a
	 * duplicate case label.
	 */
	public static final int CONST_6 = 0x00000000;
	public static final int CONST_7 = 0x0000001b;
	/**
	 * 0x21 is 33, and CONST_20 has the same value. Equal values are not aliases: each name is
	 * inlined on its own, so editing one keeps the other at 0x21.
	 */
	public static final int CONST_8 = 0x00000021;
	public static final int CONST_9 = 0x00000001;
	public static final int CONST_10 = 0x00000004;
	public static final int CONST_11 = 0x00000020;
	public static final int CONST_12 = 0x00000018;
	public static final int CONST_13 = 0x0000000e;
	public static final int CONST_14 = 0x00000001;
	public static final int CONST_15 = 0x00000000;
	public static final int CONST_16 = 0x0000001c;
	public static final int CONST_17 = 0x00000022;
	public static final int CONST_18 = 0x00000002;
	public static final int CONST_19 = 0x00000005;
	/**
	 * 0x21 again, independent of CONST_8. For an array of length L, index i is readable only when
	 * 0 <= i < L, so 33 needs at least 34 entries; IDS_32 (42) qualifies and IDS_2 (29) does not.
	 */
	public static final int CONST_20 = 0x00000021;
	public static final int CONST_21 = 0x00000019;
	public static final int CONST_22 = 0x0000000f;
	public static final int CONST_23 = 0x00000001;
	public static final int CONST_24 = 0x00000000;
	public static final int CONST_25 = 0x00000000;
	public static final int CONST_26 = 0x00000023;
	public static final int CONST_27 = 0x00000006;
	public static final int CONST_28 = 0x00000022;
	public static final int CONST_29 = 0x0000001a;
	public static final int CONST_30 = 0x00000000;
	public static final int CONST_31 = 0x00000010;
	public static final int CONST_32 = 0x00000000;
	public static final int CONST_33 = 0x00000002;
	public static final int CONST_34 = 0x00000001;
	public static final int CONST_35 = 0x00000000;
	public static final int CONST_36 = 0x00000024;
	public static final int CONST_37 = 0x00000007;
	public static final int CONST_38 = 0x00000023;
	public static final int CONST_39 = 0x00000001;
	public static final int CONST_40 = 0x00000013;
	public static final int CONST_41 = 0x00000001;
	public static final int CONST_42 = 0x00000003;
	public static final int CONST_43 = 0x00000000;
	public static final int CONST_44 = 0x00000002;
	public static final int CONST_45 = 0x00000001;
	public static final int CONST_46 = 0x00000025;
	public static final int CONST_47 = 0x00000008;
	public static final int CONST_48 = 0x00000024;
	public static final int CONST_49 = 0x00000000;
	public static final int CONST_50 = 0x00000002;
	public static final int CONST_51 = 0x00000014;
	public static final int CONST_52 = 0x00000002;
	public static final int CONST_53 = 0x00000004;
	public static final int CONST_54 = 0x00000003;
	public static final int CONST_55 = 0x00000002;
	public static final int CONST_56 = 0x00000026;
	public static final int CONST_57 = 0x00000009;
	public static final int CONST_58 = 0x00000025;
	public static final int CONST_59 = 0x00000001;
	public static final int CONST_60 = 0x00000005;
	public static final int CONST_61 = 0x00000004;
	public static final int CONST_62 = 0x00000003;
	public static final int CONST_63 = 0x00000027;
	public static final int CONST_64 = 0x0000000a;
	public static final int CONST_65 = 0x00000027;
	public static final int CONST_66 = 0x00000002;
	public static final int CONST_67 = 0x00000000;
	public static final int CONST_68 = 0x00000000;
	public static final int CONST_69 = 0x00000006;
	public static final int CONST_70 = 0x00000005;
	public static final int CONST_71 = 0x00000004;
	public static final int CONST_72 = 0x00000028;
	public static final int CONST_73 = 0x0000000b;
	public static final int CONST_74 = 0x00000028;
	public static final int CONST_75 = 0x00000001;
	public static final int CONST_76 = 0x00000001;
	public static final int CONST_77 = 0x00000007;
	public static final int CONST_78 = 0x00000006;
	public static final int CONST_79 = 0x00000005;
	/**
	 * 0x29 is 41, the last valid index of the 42-entry IDS_32. One more, 0x2a (CONST_90), would
	 * already be past the end of that array.
	 */
	public static final int CONST_80 = 0x00000029;
	/**
	 * 0x92 is 146, the largest value among the constants. IDS_20, with 154 entries (indices 0 to
	 * 153), is long enough to be read at 146. IDS_44 and IDS_41, with 112 and 110 entries, are too
	 * short, so the same read on them throws ArrayIndexOutOfBoundsException.
	 */
	public static final int CONST_81 = 0x00000092;
	public static final int CONST_82 = 0x0000000c;
	public static final int CONST_83 = 0x00000029;
	public static final int CONST_84 = 0x00000002;
	public static final int CONST_85 = 0x00000002;
	public static final int CONST_86 = 0x00000008;
	public static final int CONST_87 = 0x00000000;
	public static final int CONST_88 = 0x00000007;
	public static final int CONST_89 = 0x00000006;
	public static final int CONST_90 = 0x0000002a;
	public static final int CONST_91 = 0x0000000d;
	public static final int CONST_92 = 0x00000009;
	public static final int CONST_93 = 0x00000001;
	public static final int CONST_94 = 0x00000007;
	public static final int CONST_95 = 0x0000002b;
	public static final int CONST_96 = 0x0000000e;
	public static final int CONST_97 = 0x00000000;
	public static final int CONST_98 = 0x00000001;
	public static final int CONST_99 = 0x0000000a;
	public static final int CONST_100 = 0x00000002;
	public static final int CONST_101 = 0x00000008;
	public static final int CONST_102 = 0x0000002c;
	public static final int CONST_103 = 0x00000000;
	public static final int CONST_104 = 0x0000000f;
	public static final int CONST_105 = 0x00000001;
	public static final int CONST_106 = 0x00000002;
	public static final int CONST_107 = 0x00000000;
	public static final int CONST_108 = 0x0000000b;
	public static final int CONST_109 = 0x00000003;
	public static final int CONST_110 = 0x00000009;
	public static final int CONST_111 = 0x0000002d;
	public static final int CONST_112 = 0x00000001;
	public static final int CONST_113 = 0x00000010;
	public static final int CONST_114 = 0x00000002;
	public static final int CONST_115 = 0x00000003;
	public static final int CONST_116 = 0x00000001;
	public static final int CONST_117 = 0x0000000c;
	public static final int CONST_118 = 0x00000004;
	public static final int CONST_119 = 0x0000000a;
	public static final int CONST_120 = 0x0000002e;
	public static final int CONST_121 = 0x00000002;
	public static final int CONST_122 = 0x00000011;
	public static final int CONST_123 = 0x00000003;
	public static final int CONST_124 = 0x00000000;
	public static final int CONST_125 = 0x00000004;
	public static final int CONST_126 = 0x00000002;
	public static final int CONST_127 = 0x0000000d;
	public static final int CONST_128 = 0x00000005;
	public static final int CONST_129 = 0x0000000c;
	public static final int CONST_130 = 0x0000002f;
	public static final int CONST_131 = 0x00000003;
	public static final int CONST_132 = 0x00000004;
	public static final int CONST_133 = 0x00000001;
	public static final int CONST_134 = 0x00000006;
	public static final int CONST_135 = 0x0000000e;
	public static final int CONST_136 = 0x00000006;
	public static final int CONST_137 = 0x0000000e;
	public static final int CONST_138 = 0x00000030;
	public static final int CONST_139 = 0x00000004;
	public static final int CONST_140 = 0x00000005;
	public static final int CONST_141 = 0x00000002;
	public static final int CONST_142 = 0x00000007;
	public static final int CONST_143 = 0x0000000f;
	public static final int CONST_144 = 0x00000007;
	public static final int CONST_145 = 0x00000031;
	public static final int CONST_146 = 0x00000005;
	public static final int CONST_147 = 0x00000006;
	public static final int CONST_148 = 0x00000008;
	public static final int CONST_149 = 0x00000010;
	public static final int CONST_150 = 0x00000008;
	public static final int CONST_151 = 0x00000000;
	public static final int CONST_152 = 0x00000000;
	public static final int CONST_153 = 0x00000032;
	public static final int CONST_154 = 0x00000006;
	public static final int CONST_155 = 0x00000003;
	public static final int CONST_156 = 0x00000009;
	public static final int CONST_157 = 0x00000011;
	public static final int CONST_158 = 0x00000009;
	public static final int CONST_159 = 0x00000033;
	public static final int CONST_160 = 0x00000007;
	public static final int CONST_161 = 0x00000000;
	public static final int CONST_162 = 0x00000012;
	public static final int CONST_163 = 0x00000000;
	public static final int CONST_164 = 0x00000034;
	public static final int CONST_165 = 0x00000008;
	public static final int CONST_166 = 0x00000001;
	public static final int CONST_167 = 0x00000000;
	public static final int CONST_168 = 0x00000013;
	public static final int CONST_169 = 0x00000000;
	public static final int CONST_170 = 0x00000001;
	public static final int CONST_171 = 0x00000035;
	public static final int CONST_172 = 0x00000009;
	public static final int CONST_173 = 0x00000002;
	public static final int CONST_174 = 0x00000001;
	public static final int CONST_175 = 0x00000014;
	public static final int CONST_176 = 0x00000001;
	public static final int CONST_177 = 0x00000000;
	public static final int CONST_178 = 0x00000002;
	public static final int CONST_179 = 0x00000036;
	public static final int CONST_180 = 0x0000000a;
	public static final int CONST_181 = 0x00000000;
	public static final int CONST_182 = 0x00000000;
	public static final int CONST_183 = 0x00000002;
	public static final int CONST_184 = 0x00000015;
	public static final int CONST_185 = 0x00000002;
	public static final int CONST_186 = 0x00000001;
	public static final int CONST_187 = 0x00000003;
	/**
	 * 0x39 is 57. Arrays of 58 or more entries accept it, for example IDS_155 (65), IDS_77 (68)
	 * and IDS_20 (154); IDS_42 also qualifies.
	 */
	public static final int CONST_188 = 0x00000039;
	public static final int CONST_189 = 0x0000000b;
	public static final int CONST_190 = 0x00000001;
	public static final int CONST_191 = 0x00000000;
	public static final int CONST_192 = 0x00000002;
	public static final int CONST_193 = 0x00000003;
	public static final int CONST_194 = 0x00000016;
	public static final int CONST_195 = 0x00000003;
	public static final int CONST_196 = 0x00000002;
	public static final int CONST_197 = 0x00000004;
	public static final int CONST_198 = 0x0000003a;
	public static final int CONST_199 = 0x00000003;
	public static final int CONST_200 = 0x00000001;
	public static final int CONST_201 = 0x00000003;
	public static final int CONST_202 = 0x00000004;
	public static final int CONST_203 = 0x00000017;
	public static final int CONST_204 = 0x00000004;
	public static final int CONST_205 = 0x00000005;
	public static final int CONST_206 = 0x0000003b;
	public static final int CONST_207 = 0x00000001;
	public static final int CONST_208 = 0x00000004;
	public static final int CONST_209 = 0x00000004;
	public static final int CONST_210 = 0x00000005;
	public static final int CONST_211 = 0x00000018;
	public static final int CONST_212 = 0x00000005;
	public static final int CONST_213 = 0x00000000;
	public static final int CONST_214 = 0x00000006;
	public static final int CONST_215 = 0x0000003c;
	public static final int CONST_216 = 0x00000002;
	public static final int CONST_217 = 0x00000005;
	public static final int CONST_218 = 0x00000000;
	public static final int CONST_219 = 0x00000005;
	public static final int CONST_220 = 0x00000006;
	public static final int CONST_221 = 0x00000000;
	public static final int CONST_222 = 0x00000019;
	public static final int CONST_223 = 0x00000006;
	public static final int CONST_224 = 0x00000001;
	public static final int CONST_225 = 0x00000007;
	public static final int CONST_226 = 0x0000003d;
	public static final int CONST_227 = 0x00000003;
	public static final int CONST_228 = 0x00000006;
	public static final int CONST_229 = 0x00000001;
	public static final int CONST_230 = 0x00000007;
	public static final int CONST_231 = 0x00000001;
	public static final int CONST_232 = 0x0000001a;
	public static final int CONST_233 = 0x00000009;
	public static final int CONST_234 = 0x00000002;
	public static final int CONST_235 = 0x00000008;
	public static final int CONST_236 = 0x0000003e;
	public static final int CONST_237 = 0x00000004;
	public static final int CONST_238 = 0x00000007;
	public static final int CONST_239 = 0x00000002;
	public static final int CONST_240 = 0x00000000;
	public static final int CONST_241 = 0x00000008;
	public static final int CONST_242 = 0x00000002;
	public static final int CONST_243 = 0x0000001d;
	public static final int CONST_244 = 0x0000000a;
	public static final int CONST_245 = 0x00000003;
	public static final int CONST_246 = 0x00000009;
	public static final int CONST_247 = 0x0000003f;
	public static final int CONST_248 = 0x00000005;
	public static final int CONST_249 = 0x00000008;
	public static final int CONST_250 = 0x00000001;
	public static final int CONST_251 = 0x00000000;
	public static final int CONST_252 = 0x00000009;
	public static final int CONST_253 = 0x00000003;
	public static final int CONST_254 = 0x0000001e;
	public static final int CONST_255 = 0x00000004;
	public static final int CONST_256 = 0x0000000a;
	/**
	 * 0x40 is 64, the largest constant after CONST_81. It is exactly the last index of the
	 * 65-entry IDS_155. A value one higher would overflow that array.
	 */
	public static final int CONST_257 = 0x00000040;
	public static final int CONST_258 = 0x00000006;
	public static final int CONST_259 = 0x00000009;
	public static final int CONST_260 = 0x00000000;
	public static final int CONST_261 = 0x00000001;
	public static final int CONST_262 = 0x00000004;
	public static final int CONST_263 = 0x0000001f;
	public static final int CONST_264 = 0x00000000;
	public static final int CONST_265 = 0x00000005;
	public static final int CONST_266 = 0x0000000b;
	public static final int CONST_267 = 0x00000007;
	public static final int CONST_268 = 0x0000000a;
	public static final int CONST_269 = 0x00000001;
	public static final int CONST_270 = 0x00000000;
	public static final int CONST_271 = 0x00000020;
	public static final int CONST_272 = 0x00000002;
	public static final int CONST_273 = 0x00000006;
	public static final int CONST_274 = 0x0000000c;
	public static final int CONST_275 = 0x00000000;
	public static final int CONST_276 = 0x00000008;
	public static final int CONST_277 = 0x0000000b;
	public static final int CONST_278 = 0x00000002;
	public static final int CONST_279 = 0x00000000;
	public static final int CONST_280 = 0x00000001;
	public static final int CONST_281 = 0x00000000;
	public static final int CONST_282 = 0x00000021;
	public static final int CONST_283 = 0x00000003;
	public static final int CONST_284 = 0x00000007;
	public static final int CONST_285 = 0x0000000d;
	public static final int CONST_286 = 0x00000001;
	public static final int CONST_287 = 0x0000000c;
	public static final int CONST_288 = 0x00000003;
	public static final int CONST_289 = 0x00000001;
	public static final int CONST_290 = 0x00000002;
	public static final int CONST_291 = 0x00000001;
	public static final int CONST_292 = 0x00000004;
	public static final int CONST_293 = 0x00000008;
	public static final int CONST_294 = 0x0000000e;
	public static final int CONST_295 = 0x00000002;
	public static final int CONST_296 = 0x00000000;
	public static final int CONST_297 = 0x0000000d;
	public static final int CONST_298 = 0x00000004;
	public static final int CONST_299 = 0x00000002;
	public static final int CONST_300 = 0x00000003;
	public static final int CONST_301 = 0x00000002;
	public static final int CONST_302 = 0x00000005;
	public static final int CONST_303 = 0x00000009;
	public static final int CONST_304 = 0x0000000f;
	public static final int CONST_305 = 0x00000001;
	public static final int CONST_306 = 0x0000000e;
	public static final int CONST_307 = 0x00000005;
	public static final int CONST_308 = 0x00000003;
	public static final int CONST_309 = 0x00000004;
	public static final int CONST_310 = 0x00000003;
	public static final int CONST_311 = 0x00000006;
	public static final int CONST_312 = 0x0000000a;
	public static final int CONST_313 = 0x00000010;
	public static final int CONST_314 = 0x00000002;
	public static final int CONST_315 = 0x0000000f;
	public static final int CONST_316 = 0x00000006;
	public static final int CONST_317 = 0x00000004;
	public static final int CONST_318 = 0x00000005;
	public static final int CONST_319 = 0x00000004;
	public static final int CONST_320 = 0x00000007;
	public static final int CONST_321 = 0x0000000b;
	public static final int CONST_322 = 0x00000011;
	public static final int CONST_323 = 0x00000000;
	public static final int CONST_324 = 0x00000003;
	public static final int CONST_325 = 0x00000010;
	public static final int CONST_326 = 0x00000007;
	public static final int CONST_327 = 0x00000005;
	public static final int CONST_328 = 0x00000000;
	public static final int CONST_329 = 0x00000006;
	public static final int CONST_330 = 0x00000005;
	public static final int CONST_331 = 0x00000008;
	public static final int CONST_332 = 0x0000000c;
	public static final int CONST_333 = 0x00000012;
	public static final int CONST_334 = 0x00000001;
	public static final int CONST_335 = 0x00000000;
	public static final int CONST_336 = 0x00000004;
	public static final int CONST_337 = 0x00000011;
	public static final int CONST_338 = 0x00000008;
	public static final int CONST_339 = 0x00000006;
	public static final int CONST_340 = 0x0000000a;
	public static final int CONST_341 = 0x00000006;
	public static final int CONST_342 = 0x00000009;
	public static final int CONST_343 = 0x0000000d;
	public static final int CONST_344 = 0x00000013;
	public static final int CONST_345 = 0x00000002;
	public static final int CONST_346 = 0x00000001;
	public static final int CONST_347 = 0x00000005;
	public static final int CONST_348 = 0x00000012;
	public static final int CONST_349 = 0x00000009;
	public static final int CONST_350 = 0x00000007;
	public static final int CONST_351 = 0x00000000;
	public static final int CONST_352 = 0x0000000b;
	public static final int CONST_353 = 0x00000007;
	public static final int CONST_354 = 0x0000000a;
	@Deprecated
	public static final int CONST_355 = 0x0000000e;
	public static final int CONST_356 = 0x00000014;
	public static final int CONST_357 = 0x00000003;
	public static final int CONST_358 = 0x00000002;
	public static final int CONST_359 = 0x00000006;
	public static final int CONST_360 = 0x00000013;
	public static final int CONST_361 = 0x0000000a;
	public static final int CONST_362 = 0x00000008;
	public static final int CONST_363 = 0x00000001;
	public static final int CONST_364 = 0x00000008;
	public static final int CONST_365 = 0x0000000b;
	public static final int CONST_366 = 0x0000000f;
	public static final int CONST_367 = 0x00000015;
	public static final int CONST_368 = 0x00000004;
	public static final int CONST_369 = 0x00000003;
	public static final int CONST_370 = 0x00000007;
	public static final int CONST_371 = 0x00000014;
	public static final int CONST_372 = 0x0000000b;
	public static final int CONST_373 = 0x00000009;
	public static final int CONST_374 = 0x00000002;
	public static final int CONST_375 = 0x00000000;
	public static final int CONST_376 = 0x00000009;
	public static final int CONST_377 = 0x0000000c;
	public static final int CONST_378 = 0x00000010;
	public static final int CONST_379 = 0x00000016;
	public static final int CONST_380 = 0x00000005;
	public static final int CONST_381 = 0x00000004;
	public static final int CONST_382 = 0x00000008;
	public static final int CONST_383 = 0x00000015;
	public static final int CONST_384 = 0x0000000c;
	public static final int CONST_385 = 0x0000000a;
	public static final int CONST_386 = 0x00000003;
	public static final int CONST_387 = 0x00000001;
	public static final int CONST_388 = 0x0000000a;
	public static final int CONST_389 = 0x0000000d;
	public static final int CONST_390 = 0x00000011;
	public static final int CONST_391 = 0x00000017;
	public static final int CONST_392 = 0x00000006;
	public static final int CONST_393 = 0x00000005;
	public static final int CONST_394 = 0x00000009;
	public static final int CONST_395 = 0x00000016;
	public static final int CONST_396 = 0x0000000d;
	public static final int CONST_397 = 0x0000000b;
	public static final int CONST_398 = 0x00000004;
	public static final int CONST_399 = 0x0000000b;
	public static final int CONST_400 = 0x0000000e;
	public static final int CONST_401 = 0x00000012;
	public static final int CONST_402 = 0x00000018;
	public static final int CONST_403 = 0x00000007;
	public static final int CONST_404 = 0x00000006;
	public static final int CONST_405 = 0x0000000a;
	public static final int CONST_406 = 0x00000017;
	public static final int CONST_407 = 0x0000000e;
	public static final int CONST_408 = 0x0000000c;
	public static final int CONST_409 = 0x00000005;
	public static final int CONST_410 = 0x00000000;
	public static final int CONST_411 = 0x0000000c;
	public static final int CONST_412 = 0x0000000f;
	public static final int CONST_413 = 0x00000013;
	public static final int CONST_414 = 0x00000019;
	public static final int CONST_415 = 0x00000007;
	public static final int CONST_416 = 0x0000000b;
	public static final int CONST_417 = 0x00000018;
	public static final int CONST_418 = 0x0000000f;
	public static final int CONST_419 = 0x0000000f;
	public static final int CONST_420 = 0x00000006;
	public static final int CONST_421 = 0x00000001;
	public static final int CONST_422 = 0x0000000d;
	public static final int CONST_423 = 0x00000010;
	public static final int CONST_424 = 0x00000014;
	public static final int CONST_425 = 0x0000001a;
	public static final int CONST_426 = 0x00000008;
	public static final int CONST_427 = 0x00000019;
	public static final int CONST_428 = 0x00000010;
	public static final int CONST_429 = 0x00000010;
	public static final int CONST_430 = 0x00000007;
	public static final int CONST_431 = 0x00000002;
	public static final int CONST_432 = 0x0000000e;
	public static final int CONST_433 = 0x00000000;
	public static final int CONST_434 = 0x00000011;
	public static final int CONST_435 = 0x00000015;
	public static final int CONST_436 = 0x0000001b;
	public static final int CONST_437 = 0x00000009;
	public static final int CONST_438 = 0x00000004;
	public static final int CONST_439 = 0x0000001a;
	public static final int CONST_440 = 0x00000011;
	public static final int CONST_441 = 0x00000008;
	public static final int CONST_442 = 0x00000003;
	public static final int CONST_443 = 0x0000000f;
	public static final int CONST_444 = 0x00000012;
	public static final int CONST_445 = 0x00000016;
	public static final int CONST_446 = 0x0000001c;
	public static final int CONST_447 = 0x0000000a;
	public static final int CONST_448 = 0x0000001b;
	public static final int CONST_449 = 0x00000012;
	public static final int CONST_450 = 0x00000000;
	public static final int CONST_451 = 0x00000009;
	public static final int CONST_452 = 0x00000000;
	public static final int CONST_453 = 0x00000013;
	public static final int CONST_454 = 0x00000017;
	public static final int CONST_455 = 0x0000001d;
	public static final int CONST_456 = 0x0000000b;
	public static final int CONST_457 = 0x00000000;
	public static final int CONST_458 = 0x0000001c;
	public static final int CONST_459 = 0x00000013;
	public static final int CONST_460 = 0x0000000a;
	public static final int CONST_461 = 0x00000000;
	public static final int CONST_462 = 0x00000000;
	public static final int CONST_463 = 0x00000001;
	public static final int CONST_464 = 0x00000014;
	public static final int CONST_465 = 0x00000018;
	public static final int CONST_466 = 0x0000001e;
	public static final int CONST_467 = 0x00000001;
	public static final int CONST_468 = 0x0000001d;
	public static final int CONST_469 = 0x00000014;
	public static final int CONST_470 = 0x00000000;
	public static final int CONST_471 = 0x0000000b;
	public static final int CONST_472 = 0x00000001;
	public static final int CONST_473 = 0x00000001;
	public static final int CONST_474 = 0x00000015;
	/**
	 * Deprecated like CONST_355, with value 0x19 (25). Any array of 26 or more entries can be read
	 * at this index. Compiling against it only raises a warning; it is not an error.
	 */
	@Deprecated
	public static final int CONST_475 = 0x00000019;
	public static final int CONST_476 = 0x0000001f;
	public static final int CONST_477 = 0x00000002;
	public static final int CONST_478 = 0x0000001e;
	public static final int CONST_479 = 0x00000015;
	public static final int CONST_480 = 0x00000001;
	public static final int CONST_481 = 0x0000000c;
	public static final int CONST_482 = 0x00000002;
	public static final int CONST_483 = 0x0000001a;
	public static final int CONST_484 = 0x00000020;
	/**
	 * IDS_1 has 17 entries in ascending order, so its indices run 0 to 16. The array fields are
	 * not compile-time constants. The first read of any IDS_ field runs this class's static
	 * initializer, which allocates every array in declaration order. Until then, no array exists,
	 * even if CONST_ values have been used.
	 */
	public static final int[] IDS_1 = {16842858,16842868,16843003,16843004,16843005,16843006,16843007,16843008,16843009,16843051,16843302,16843313,16843573,16843767,2130968904,2130968905,2130969208};
	/**
	 * IDS_2 has 29 entries. The value 2130968931 sits at index 12 here but at index 0 in IDS_50,
	 * and appears in other arrays too. A position found in one array therefore never carries over
	 * to another; each index belongs to the array it was taken from.
	 */
	public static final int[] IDS_2 = {2130968641,2130968650,2130968651,2130968828,2130968829,2130968830,2130968831,2130968832,2130968833,2130968871,2130968895,2130968896,2130968931,2130969042,2130969049,2130969055,2130969056,2130969061,2130969074,2130969100,2130969217,2130969306,2130969358,2130969384,2130969385,2130969512,2130969516,2130969641,2130969654};
	/**
	 * final fixes only the reference held by IDS_3, not its contents. Any code can assign
	 * IDS_3[0], and since all readers share this one array, every later read in the process sees
	 * the new value.
	 */
	public static final int[] IDS_3 = {16842931};
	public static final int[] IDS_4 = {16843071};
	/**
	 * IDS_5 has length 0. A for loop over it runs zero times and Arrays.binarySearch on it returns
	 * -1, but any indexed read throws. IDS_5 and IDS_15 are distinct empty arrays, so == between
	 * them is false.
	 */
	public static final int[] IDS_5 = {};
	/**
	 * IDS_6 has six entries. Its first two, 2130968641 and 2130968650, are also IDS_2's entries at
	 * indices 0 and 1, so for these two values the positions happen to match across the arrays.
	 */
	public static final int[] IDS_6 = {2130968641,2130968650,2130968767,2130969042,2130969516,2130969654};
	public static final int[] IDS_7 = {2130968957,2130969081};
	public static final int[] IDS_8 = {16842994,2130968703,2130968704,2130969059,2130969205,2130969206,2130969302,2130969388,2130969470,2130969472};
	/**
	 * IDS_9 and IDS_144 hold the same six values but are two separate arrays. Arrays.equals
	 * reports them equal, == does not, and a write into one does not appear in the other.
	 */
	public static final int[] IDS_9 = {16843036,16843156,16843157,16843158,16843532,16843533};
	/**
	 * 16843161 is at index 1 here, at index 0 in the one-entry IDS_145, and at index 0 in IDS_11.
	 * The same value therefore needs a different index in each of the three arrays.
	 */
	public static final int[] IDS_10 = {16842960,16843161};
	public static final int[] IDS_11 = {16843161,16843849,16843850,16843851};
	public static final int[] IDS_12 = {16842964,16842969,16843919,16844096,2130968931,2130968958,2130969194,2130969195,2130969434,2130969452,2130969453,2130969502};
	/**
	 * Deprecated array of four entries. The annotation only produces compile-time warnings where
	 * the field is named. The array is still allocated during class initialization like every
	 * other IDS_ field.
	 */
	@Deprecated
	public static final int[] IDS_13 = {2130969496,2130969497,2130969499,2130969500};
	public static final int[] IDS_14 = {2130969191,2130969192,2130969193};
	public static final int[] IDS_15 = {};
	/**
	 * IDS_16 has four entries, so 3 (for example CONST_2) is its last readable index, and 4
	 * throws.
	 */
	public static final int[] IDS_16 = {16843033,2130969487,2130969639,2130969640};
	public static final int[] IDS_17 = {16843074,16843075,16843852,16843889,16843890,2130969440,2130969449,2130969450,2130969451,2130969635,2130969636,2130969637,2130969688};
	public static final int[] IDS_18 = {16842804,16843117,16843118,16843119,16843120,16843666,16843667};
	/**
	 * IDS_19 has 22 entries, indices 0 to 21. Its last two values, 2130969566 and 2130969615, are
	 * also the last two of IDS_153, at indices 14 and 15 there.
	 */
	public static final int[] IDS_19 = {16842804,2130968635,2130968636,2130968637,2130968638,2130968639,2130968910,2130968911,2130968912,2130968913,2130968915,2130968916,2130968917,2130968918,2130968935,2130968990,2130969021,2130969030,2130969127,2130969197,2130969566,2130969615};
	/**
	 * IDS_20 is the longest array at 154 entries, and its values ascend throughout. Because of
	 * that order, Arrays.binarySearch works on it. For example, a search for 2130968576 returns
	 * 13, since exactly 13 smaller values come first. A search for a value not present returns a
	 * negative insertion point instead.
	 */
	public static final int[] IDS_20 = {16842803,16842839,16842852,16842853,16842871,16842872,16842873,16842874,16842926,16843279,16843399,16843400,16843401,2130968576,2130968577,2130968578,2130968579,2130968580,2130968581,2130968582,2130968583,2130968584,2130968585,2130968586,2130968587,2130968588,2130968590,2130968591,2130968592,2130968593,2130968594,2130968595,2130968596,2130968597,2130968598,2130968599,2130968600,2130968601,2130968602,2130968603,2130968604,2130968605,2130968606,2130968607,2130968608,2130968609,2130968613,2130968615,2130968616,2130968617,2130968618,2130968634,2130968676,2130968694,2130968695,2130968696,2130968697,2130968698,2130968699,2130968701,2130968705,2130968706,2130968723,2130968732,2130968780,2130968781,2130968782,2130968784,2130968785,2130968786,2130968787,2130968804,2130968806,2130968816,2130968843,2130968886,2130968891,2130968892,2130968898,2130968903,2130968922,2130968923,2130968927,2130968928,2130968930,2130969055,2130969071,2130969072,2130969200,2130969201,2130969202,2130969203,2130969204,2130969207,2130969209,2130969210,2130969211,2130969212,2130969213,2130969214,2130969215,2130969216,2130969333,2130969334,2130969335,2130969357,2130969359,2130969383,2130969386,2130969387,2130969389,2130969393,2130969395,2130969396,2130969397,2130969408,2130969415,2130969416,2130969417,2130969418,2130969422,2130969424,2130969425,2130969429,2130969443,2130969483,2130969485,2130969524,2130969530,2130969589,2130969591,2130969592,2130969593,2130969595,2130969596,2130969597,2130969598,2130969604,2130969605,2130969656,2130969657,2130969659,2130969660,2130969695,2130969705,2130969706,2130969707,2130969708,2130969709,2130969710,2130969711,2130969712,2130969713,2130969714};
	public static final int[] IDS_21 = {16843534,2130969424};
	public static final int[] IDS_22 = {2130968642,2130968654,2130968655,2130968657,2130968658,2130968659,2130969057,2130969058,2130969260,2130969313,2130969693,2130969694};
	public static final int[] IDS_23 = {16843065,2130969047,2130969076,2130969271,2130969462,2130969464,2130969668,2130969671,2130969674};
	/**
	 * IDS_24 has 12 entries and ends with 2130969305, 2130969326, 2130969328 and 2130969329. The
	 * last three are also the first three of IDS_68, at indices 0 to 2 there rather than 9 to 11.
	 */
	public static final int[] IDS_24 = {2130968652,2130968931,2130968978,2130968979,2130968980,2130968981,2130968982,2130969050,2130969305,2130969326,2130969328,2130969329};
	public static final int[] IDS_25 = {16842964,16843072,16843699,16843700,2130969094,2130969428};
	public static final int[] IDS_26 = {16843039,16843040,16843840,2130968652,2130968666,2130968667,2130968668,2130968669,2130968670,2130968672,2130968673,2130968674,2130969037,2130969326,2130969328,2130969329,2130969332,2130969455,2130969458};
	public static final int[] IDS_27 = {2130968622};
	/**
	 * IDS_28 has two entries, so only 0 and 1 are readable. Any of the larger constants, such as
	 * CONST_3 (31), throws here.
	 */
	public static final int[] IDS_28 = {2130969392,2130969460};
	public static final int[] IDS_29 = {16843071,16843072,2130968709,2130968710,2130968711,2130968713,2130968714,2130968715,2130968834,2130968835,2130968837,2130968838,2130968840};
	public static final int[] IDS_30 = {16843247,16843248,16843249,2130968894,2130969522,2130969523};
	public static final int[] IDS_31 = {16843014,16843016,16843943,16843944,2130968719,2130968720,2130968721,2130968722};
	/**
	 * IDS_32 has 42 entries. The pair 2130969455 and 2130969458 sits at indices 37 and 38 here,
	 * and at indices 0 and 1 in IDS_95, which holds only that pair.
	 */
	public static final int[] IDS_32 = {16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130968726,2130968727,2130968730,2130968731,2130968733,2130968734,2130968735,2130968737,2130968738,2130968739,2130968740,2130968741,2130968742,2130968743,2130968748,2130968749,2130968750,2130968752,2130968760,2130968761,2130968762,2130968763,2130968764,2130968765,2130968766,2130968947,2130969048,2130969062,2130969067,2130969405,2130969455,2130969458,2130969466,2130969606,2130969616};
	public static final int[] IDS_33 = {2130968725,2130968744,2130968745,2130968746,2130969426,2130969473,2130969475};
	public static final int[] IDS_34 = {2130969077,2130969079,2130969080};
	public static final int[] IDS_35 = {2130968756,2130968759};
	public static final int[] IDS_36 = {2130968757,2130969248,2130969427};
	public static final int[] IDS_37 = {2130968771,2130968772,2130968773,2130968841,2130968960,2130968961,2130968962,2130968963,2130968964,2130968965,2130968966,2130968967,2130968974,2130968975,2130968976,2130968977,2130969032,2130969263,2130969410,2130969412,2130969503,2130969512,2130969641,2130969643,2130969644,2130969651,2130969655};
	public static final int[] IDS_38 = {2130969084,2130969135,2130969136};
	public static final int[] IDS_39 = {16843173,16843551,16844359,2130968623,2130969123};
	public static final int[] IDS_40 = {16843015,2130968700,2130968707,2130968708};
	/**
	 * IDS_41 has 110 entries in ascending order, indices 0 to 109. It and IDS_44 share most
	 * values, but not at the same positions, so an index valid for one is not interchangeable with
	 * the other.
	 */
	public static final int[] IDS_41 = {16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968626,2130968661,2130968662,2130968663,2130968717,2130968823,2130968824,2130968909,2130969001,2130969002,2130969003,2130969004,2130969005,2130969006,2130969007,2130969008,2130969009,2130969010,2130969011,2130969012,2130969013,2130969015,2130969016,2130969017,2130969018,2130969019,2130969137,2130969138,2130969139,2130969140,2130969141,2130969142,2130969143,2130969144,2130969145,2130969146,2130969147,2130969148,2130969149,2130969150,2130969151,2130969152,2130969153,2130969154,2130969155,2130969156,2130969157,2130969158,2130969159,2130969160,2130969161,2130969162,2130969163,2130969164,2130969165,2130969166,2130969167,2130969168,2130969169,2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,2130969176,2130969177,2130969178,2130969180,2130969181,2130969182,2130969183,2130969184,2130969185,2130969186,2130969187,2130969296,2130969297,2130969341,2130969349,2130969678,2130969680,2130969696};
	public static final int[] IDS_42 = {16842948,16842965,16842966,16842967,16842968,16842969,16842972,16843039,16843040,16843071,16843072,16843699,16843700,16843840,2130968661,2130968662,2130968663,2130968717,2130968820,2130968823,2130968824,2130969001,2130969002,2130969003,2130969004,2130969005,2130969006,2130969007,2130969008,2130969009,2130969010,2130969011,2130969012,2130969013,2130969015,2130969016,2130969017,2130969018,2130969019,2130969129,2130969137,2130969138,2130969139,2130969140,2130969141,2130969142,2130969143,2130969144,2130969145,2130969146,2130969147,2130969148,2130969149,2130969150,2130969151,2130969152,2130969153,2130969154,2130969155,2130969156,2130969157,2130969158,2130969159,2130969160,2130969161,2130969162,2130969163,2130969164,2130969165,2130969166,2130969167,2130969168,2130969169,2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,2130969176,2130969177,2130969178,2130969180,2130969181,2130969182,2130969183,2130969184,2130969185,2130969186,2130969187,2130969190};
	public static final int[] IDS_43 = {2130968826,2130969353};
	/**
	 * IDS_44 has 112 entries. Compared with IDS_41, it adds 16843189, 16843190 and 2130968885 and
	 * lacks 2130969696. The insertions shift positions: 16843551 is at index 13 in IDS_41 but at
	 * index 15 here.
	 */
	public static final int[] IDS_44 = {16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843189,16843190,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968626,2130968661,2130968662,2130968663,2130968717,2130968823,2130968824,2130968885,2130968909,2130969001,2130969002,2130969003,2130969004,2130969005,2130969006,2130969007,2130969008,2130969009,2130969010,2130969011,2130969012,2130969013,2130969015,2130969016,2130969017,2130969018,2130969019,2130969137,2130969138,2130969139,2130969140,2130969141,2130969142,2130969143,2130969144,2130969145,2130969146,2130969147,2130969148,2130969149,2130969150,2130969151,2130969152,2130969153,2130969154,2130969155,2130969156,2130969157,2130969158,2130969159,2130969160,2130969161,2130969162,2130969163,2130969164,2130969165,2130969166,2130969167,2130969168,2130969169,2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,2130969176,2130969177,2130969178,2130969180,2130969181,2130969182,2130969183,2130969184,2130969185,2130969186,2130969187,2130969296,2130969297,2130969341,2130969349,2130969678,2130969680};
	public static final int[] IDS_45 = {2130969122,2130969501};
	public static final int[] IDS_46 = {16842931,2130969132,2130969133,2130969134,2130969179,2130969188,2130969189};
	public static final int[] IDS_47 = {2130968633,2130968865,2130968866,2130968867,2130968868,2130968869,2130968870,2130968872,2130968873};
	public static final int[] IDS_48 = {16843250,16843251,16843252,16843253,16843254,16843255,2130968887,2130968888,2130968889,2130968893,2130969309,2130969361};
	public static final int[] IDS_49 = {2130968631,2130968632,2130968660,2130968779,2130968914,2130969036,2130969482,2130969619};
	public static final int[] IDS_50 = {2130968931};
	public static final int[] IDS_51 = {2130969691};
	public static final int[] IDS_52 = {2130968770,2130968931,2130968968,2130969048,2130969466,2130969471};
	public static final int[] IDS_53 = {2130968664,2130968665};
	/**
	 * IDS_54 has 14 entries, indices 0 to 13. Its first three values, 16842804, 16842901 and
	 * 16842904, also open IDS_32, where they take the same indices 0 to 2.
	 */
	public static final int[] IDS_54 = {16842804,16842901,16842904,16842965,16843071,16843072,2130968647,2130968649,2130969360,2130969621,2130969623,2130969624,2130969625,2130969672};
	public static final int[] IDS_55 = {16842766,2130968652,2130968653,2130968675,2130968931,2130968947,2130968983,2130968984,2130969048,2130969060,2130969262,2130969382,2130969405,2130969455,2130969458,2130969466,2130969687};
	public static final int[] IDS_56 = {2130968664};
	public static final int[] IDS_57 = {2130969111,2130969198};
	public static final int[] IDS_58 = {2130969022,2130969023,2130969024,2130969025,2130969026,2130969027,2130969028};
	public static final int[] IDS_59 = {16844082,16844083,16844095,16844143,16844144,2130969020,2130969029,2130969030,2130969031,2130969685};
	public static final int[] IDS_60 = {16843017,16843264,2130969033};
	public static final int[] IDS_61 = {16842755,16842960,16842961};
	/**
	 * IDS_62 is IDS_61 without its middle value. 16842961 is therefore at index 2 in IDS_61 but at
	 * index 1 here, another case where one value needs a different index per array.
	 */
	public static final int[] IDS_62 = {16842755,16842961};
	public static final int[] IDS_63 = {16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
	public static final int[] IDS_64 = {16843173,16844052};
	public static final int[] IDS_65 = {16842927,16843028,16843029,16843030,16843031,16843032};
	public static final int[] IDS_66 = {2130968625,2130968693,2130968842,2130968862,2130969324,2130969406,2130969407,2130969409,2130969698};
	public static final int[] IDS_67 = {2130969075};
	public static final int[] IDS_68 = {2130969326,2130969328,2130969329,2130969332};
	public static final int[] IDS_69 = {16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968864,2130969035,2130969296,2130969298,2130969678,2130969680};
	/**
	 * IDS_70 and IDS_75 have 20 entries each and agree on indices 0 to 15. They then diverge:
	 * 2130969700 is at index 16 here and at index 17 in IDS_75, and the final values are
	 * 2130969703 here and 2130969702 there.
	 */
	public static final int[] IDS_70 = {16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968864,2130969035,2130969296,2130969298,2130969678,2130969680,2130969700,2130969701,2130969702,2130969703};
	/**
	 * IDS_71, IDS_72 and IDS_73 are all empty, like IDS_5 and IDS_15. Length is 0, iteration does
	 * nothing, and every index, including 0, throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] IDS_71 = {};
	public static final int[] IDS_72 = {};
	public static final int[] IDS_73 = {};
	public static final int[] IDS_74 = {2130968864,2130968909,2130969035,2130969120,2130969298,2130969341,2130969343,2130969344,2130969345,2130969346,2130969476,2130969678};
	/**
	 * IDS_75 begins its last four entries one value lower than IDS_70, with 2130969699 at index
	 * 16. Reading both arrays at the same index from 16 on therefore returns different values.
	 */
	public static final int[] IDS_75 = {16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968864,2130969035,2130969296,2130969298,2130969678,2130969680,2130969699,2130969700,2130969701,2130969702};
	public static final int[] IDS_76 = {2130969035,2130969298,2130969299,2130969300,2130969315,2130969317,2130969318,2130969682,2130969683,2130969684};
	/**
	 * IDS_77 has 68 entries in ascending order. Unlike IDS_41, it leaves out 2130969168 between
	 * 2130969167 and 2130969169, so the values after that point sit at different offsets from
	 * their neighbours than they do in IDS_41.
	 */
	public static final int[] IDS_77 = {16842948,16842996,16842997,16842999,16843000,16843001,16843002,16843701,16843702,2130968661,2130968662,2130968663,2130968717,2130968823,2130968824,2130969137,2130969138,2130969139,2130969140,2130969141,2130969142,2130969143,2130969144,2130969145,2130969146,2130969147,2130969148,2130969149,2130969150,2130969151,2130969152,2130969153,2130969154,2130969155,2130969156,2130969157,2130969158,2130969159,2130969160,2130969161,2130969162,2130969163,2130969164,2130969165,2130969166,2130969167,2130969169,2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,2130969176,2130969177,2130969178,2130969180,2130969181,2130969182,2130969183,2130969184,2130969185,2130969186,2130969187,2130969261,2130969265,2130969270,2130969274};
	public static final int[] IDS_78 = {16842927,16842948,16843046,16843047,16843048,2130968896,2130968901,2130969266,2130969465};
	public static final int[] IDS_79 = {16842931,16842996,16842997,16843137};
	public static final int[] IDS_80 = {2130969073,2130969078};
	public static final int[] IDS_81 = {16843436,16843437};
	public static final int[] IDS_82 = {16842930,16843256,2130968948,2130968949,2130969691};
	public static final int[] IDS_83 = {16842930,16843049,16843050,16843310,16843311,16843458,16843459};
	public static final int[] IDS_84 = {2130968643,2130968644,2130968645,2130968646};
	public static final int[] IDS_85 = {2130969220,2130969221,2130969222,2130969223,2130969224,2130969225};
	public static final int[] IDS_86 = {16843296};
	public static final int[] IDS_87 = {16842964,16843191,16843192,16843193,16843194,16843237,2130968652,2130968653,2130968850,2130968931,2130969061,2130969063,2130969064,2130969065,2130969068,2130969069,2130969405,2130969455,2130969458,2130969504,2130969505};
	public static final int[] IDS_88 = {2130968724,2130969426,2130969475};
	public static final int[] IDS_89 = {16843277,2130968874,2130968875,2130968876,2130968877,2130969312,2130969394,2130969715,2130969716,2130969717};
	public static final int[] IDS_90 = {16843191,16843192,16843193,16843194,2130969092,2130969104,2130969105,2130969112,2130969113,2130969117};
	public static final int[] IDS_91 = {16843237,2130968712,2130968726,2130968728,2130968729,2130968730,2130969405,2130969455,2130969458,2130969498,2130969504,2130969505};
	public static final int[] IDS_92 = {2130968707,2130969690};
	public static final int[] IDS_93 = {2130968897,2130968899,2130968900,2130968902};
	/**
	 * IDS_94 holds the same two values as IDS_92, but the two are separate arrays. 2130969690 is
	 * at index 1 in both, and it is the only entry, at index 0, of IDS_148.
	 */
	public static final int[] IDS_94 = {2130968707,2130969690};
	public static final int[] IDS_95 = {2130969455,2130969458};
	public static final int[] IDS_96 = {16843958,16844159,2130969197};
	public static final int[] IDS_97 = {16842804,16844159,2130969197};
	public static final int[] IDS_98 = {2130968758,2130969121};
	public static final int[] IDS_99 = {2130969305,2130969513,2130969642};
	public static final int[] IDS_100 = {16842766,16842960,16843156,16843230,16843231,16843232};
	public static final int[] IDS_101 = {16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,16843235,16843236,16843237,16843375,2130968589,2130968610,2130968612,2130968624,2130968827,2130969068,2130969069,2130969314,2130969463,2130969662};
	public static final int[] IDS_102 = {16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130969381,2130969506};
	public static final int[] IDS_103 = {2130969275,2130969276,2130969277,2130969278,2130969279,2130969280};
	public static final int[] IDS_104 = {2130968626,2130968909,2130969295,2130969297,2130969341,2130969678};
	public static final int[] IDS_105 = {2130969316,2130969319};
	public static final int[] IDS_106 = {2130968629,2130968863,2130969129,2130969281,2130969296,2130969467};
	public static final int[] IDS_107 = {2130968878,2130969130};
	public static final int[] IDS_108 = {2130969563,2130969564,2130969565};
	public static final int[] IDS_109 = {16842930,16843256,2130968948,2130968949};
	public static final int[] IDS_110 = {16843093,16843097,16843173,2130969219,2130969455};
	public static final int[] IDS_111 = {2130968652,2130968931,2130969090,2130969091,2130969096,2130969097,2130969101,2130969102,2130969103,2130969115,2130969116,2130969117,2130969126,2130969267,2130969436,2130969454};
	public static final int[] IDS_112 = {2130969041,2130969099,2130969268};
	public static final int[] IDS_113 = {16842931,16842964,16842973,16843039,2130968678,2130968899,2130968900,2130968920,2130968931,2130969041,2130969091,2130969093,2130969095,2130969096,2130969097,2130969098,2130969104,2130969105,2130969106,2130969107,2130969108,2130969109,2130969110,2130969114,2130969117,2130969118,2130969267,2130969455,2130969458,2130969507,2130969508,2130969509,2130969510,2130969663};
	public static final int[] IDS_114 = {2130968755,2130969562};
	public static final int[] IDS_115 = {2130968906,2130968907,2130968908,2130969196,2130969257,2130969264,2130969301,2130969310,2130969320,2130969664,2130969665,2130969666};
	public static final int[] IDS_116 = {16843126,16843465,2130969323,2130969354,2130969355};
	public static final int[] IDS_117 = {2130969495};
	public static final int[] IDS_118 = {16842754,16842765,16842766,16842994,16843233,16843238,16843240,16843241,16843242,16843243,16843244,16843245,16843246,16843491,16844124,16844129,2130968619,2130968621,2130968881,2130968884,2130968936,2130968938,2130969034,2130969061,2130969066,2130969085,2130969089,2130969119,2130969128,2130969321,2130969348,2130969423,2130969461,2130969474,2130969521,2130969641,2130969704};
	public static final int[] IDS_119 = {16842994,16843049,16843050,2130968620};
	/**
	 * IDS_120 matches IDS_119 value for value. Arrays.equals(IDS_119, IDS_120) is true, yet each
	 * field names its own array, so assigning an element of one leaves the other unchanged.
	 */
	public static final int[] IDS_120 = {16842994,16843049,16843050,2130968620};
	public static final int[] IDS_121 = {16843239,2130969082,2130969322};
	public static final int[] IDS_122 = {16843039,16843040,2130969261,2130969265};
	/**
	 * IDS_123 has 26 entries. Indices 4 to 19 hold the consecutive values 2130969362 to
	 * 2130969377, so within that range the value equals 2130969362 plus (index minus 4); for
	 * example, index 10 gives 2130969368.
	 */
	public static final int[] IDS_123 = {2130968718,2130968890,2130968924,2130968929,2130969362,2130969363,2130969364,2130969365,2130969366,2130969367,2130969368,2130969369,2130969370,2130969371,2130969372,2130969373,2130969374,2130969375,2130969376,2130969377,2130969404,2130969419,2130969421,2130969528,2130969529,2130969718};
	/**
	 * IDS_124 has 28 entries. The first 27 are the smaller-valued ids in ascending order, so the
	 * single larger value 2130969689 sits at index 27, the last one.
	 */
	public static final int[] IDS_124 = {16843039,16843040,16843062,16843063,16843064,16843065,16843066,16843067,16843068,16843069,16843070,16843071,16843072,16843073,16843546,16843726,16843875,16843876,16843877,16843878,16843879,16843880,16843881,16843882,16843883,16843884,16844089,2130969689};
	public static final int[] IDS_125 = {16842972,16843551,2130969168,2130969296,2130969696};
	public static final int[] IDS_126 = {2130969248};
	public static final int[] IDS_127 = {2130969272,2130969692};
	public static final int[] IDS_128 = {2130969325,2130969331};
	public static final int[] IDS_129 = {16842948,16842987,16842993,2130968985,2130968986,2130968987,2130968988,2130968989,2130969131,2130969403,2130969481,2130969488};
	public static final int[] IDS_130 = {16843257,16843258,16843259};
	public static final int[] IDS_131 = {2130969083};
	public static final int[] IDS_132 = {2130968671};
	public static final int[] IDS_133 = {16842970,16843039,16843296,16843364,2130968760,2130968819,2130968879,2130969038,2130969070,2130969128,2130969390,2130969391,2130969413,2130969414,2130969511,2130969520,2130969697};
	public static final int[] IDS_134 = {16842994,16843062,2130968614,2130969269,2130969420,2130969468,2130969686};
	public static final int[] IDS_135 = {2130969441,2130969442,2130969444,2130969445};
	public static final int[] IDS_136 = {2130968845,2130968846,2130968847,2130968848,2130968849,2130968851,2130968852,2130968853,2130968854,2130968855};
	public static final int[] IDS_137 = {2130968834,2130968835,2130968836,2130968837,2130968838,2130968839,2130968840,2130969455,2130969458,2130969504,2130969505};
	public static final int[] IDS_138 = {16842766,16842788,16843078,16843486,16843487,2130969039,2130969040,2130969124,2130969125,2130969620,2130969622,2130969626,2130969627,2130969628,2130969632,2130969633,2130969634,2130969638,2130969668,2130969669,2130969670,2130969673};
	public static final int[] IDS_139 = {2130969430,2130969431,2130969432,2130969433,2130969435,2130969437,2130969438,2130969439};
	public static final int[] IDS_140 = {2130969478,2130969479,2130969480};
	public static final int[] IDS_141 = {16843039,2130968611,2130968627,2130968648,2130968652,2130968653,2130968931,2130969258};
	public static final int[] IDS_142 = {16842930,16843126,16843131,16843362,2130969358,2130969484};
	public static final int[] IDS_143 = {16842960,2130968825};
	public static final int[] IDS_144 = {16843036,16843156,16843157,16843158,16843532,16843533};
	public static final int[] IDS_145 = {16843161};
	public static final int[] IDS_146 = {2130968880};
	public static final int[] IDS_147 = {16843044,16843045,16843074,2130969469,2130969486,2130969525,2130969526,2130969527,2130969531,2130969629,2130969630,2130969631,2130969667,2130969675,2130969676};
	public static final int[] IDS_148 = {2130969690};
	public static final int[] IDS_149 = {16843247,16843248,16843249,16843627,16843628,2130968894,2130969522,2130969523,2130969532,2130969533};
	/**
	 * IDS_150 repeats IDS_149 exactly, with 10 entries each. The first three and the two at
	 * indices 5 and 6 of IDS_149 also make up IDS_30, whose six entries appear in the same order.
	 */
	public static final int[] IDS_150 = {16843247,16843248,16843249,16843627,16843628,2130968894,2130969522,2130969523,2130969532,2130969533};
	public static final int[] IDS_151 = {16842754,16842994,16843087};
	/**
	 * Deprecated array of 29 entries, indices 0 to 28. Indices 3 to 24 hold the consecutive values
	 * 2130969534 to 2130969555. After that the run skips: 2130969557 at 25, 2130969559 at 26,
	 * 2130969560 at 27 and 2130969561 at 28.
	 */
	@Deprecated
	public static final int[] IDS_152 = {2130969446,2130969447,2130969448,2130969534,2130969535,2130969536,2130969537,2130969538,2130969539,2130969540,2130969541,2130969542,2130969543,2130969544,2130969545,2130969546,2130969547,2130969548,2130969549,2130969550,2130969551,2130969552,2130969553,2130969554,2130969555,2130969557,2130969559,2130969560,2130969561};
	public static final int[] IDS_153 = {16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130969021,2130969030,2130969566,2130969615};
	public static final int[] IDS_154 = {2130969610};
	/**
	 * IDS_155 has 65 entries, indices 0 to 64, so CONST_257 (0x40) reaches its last value,
	 * 2130969519. Five smaller values come first, and the larger values start at index 5 with
	 * 2130968682.
	 */
	public static final int[] IDS_155 = {16842766,16842906,16843039,16843071,16843088,2130968682,2130968683,2130968684,2130968685,2130968686,2130968687,2130968688,2130968689,2130968690,2130968691,2130968692,2130968856,2130968857,2130968858,2130968859,2130968860,2130968861,2130968939,2130968940,2130968941,2130968942,2130968943,2130968944,2130968950,2130968951,2130968952,2130968953,2130968954,2130968955,2130968956,2130968959,2130969043,2130969044,2130969045,2130969046,2130969051,2130969052,2130969053,2130969054,2130969336,2130969337,2130969338,2130969339,2130969340,2130969350,2130969351,2130969352,2130969378,2130969379,2130969380,2130969455,2130969458,2130969490,2130969491,2130969492,2130969493,2130969494,2130969517,2130969518,2130969519};
	public static final int[] IDS_156 = {16842804,2130968945,2130968946};
	/**
	 * Deprecated array of 32 entries, indices 0 to 31. Like the other deprecated fields, it is
	 * still created at class initialization, and using it only triggers compile-time warnings.
	 */
	@Deprecated
	public static final int[] IDS_157 = {16842927,16843072,2130968641,2130968702,2130968768,2130968769,2130968828,2130968829,2130968830,2130968831,2130968832,2130968833,2130969217,2130969218,2130969259,2130969267,2130969303,2130969304,2130969358,2130969512,2130969514,2130969515,2130969641,2130969645,2130969646,2130969647,2130969648,2130969649,2130969650,2130969652,2130969653,2130969662};
	public static final int[] IDS_158 = {16842804,16842904,16842965,16842998,16843071,16843072,16843087,2130968652};
	/**
	 * IDS_159 has 11 entries equal to IDS_69's entries at indices 1 to 11. For every i from 0 to
	 * 10, IDS_159[i] equals IDS_69[i + 1], a one-position offset between two arrays that share
	 * these values.
	 */
	public static final int[] IDS_159 = {16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840};
	public static final int[] IDS_160 = {16842960,2130968640,2130968821,2130968822,2130968925,2130969130,2130969293,2130969341,2130969489,2130969677,2130969679};
	public static final int[] IDS_161 = {2130968825,2130969399,2130969400,2130969401,2130969402};
	public static final int[] IDS_162 = {16842752,16842964,16842970,16843071,16843072,16843379,2130969327,2130969330,2130969617};
	public static final int[] IDS_163 = {16842964,2130968652,2130968653};
	public static final int[] IDS_164 = {16842948};
	/**
	 * IDS_165 is the last field and has three entries, so indices 0 to 2 are readable. It is
	 * initialized after all other arrays, in declaration order, and like them it is shared by
	 * every caller.
	 */
	public static final int[] IDS_165 = {16842960,16842994,16842995};
}
