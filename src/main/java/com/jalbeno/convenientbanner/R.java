package com.jalbeno.convenientbanner;

public final class R
{

	public final static class attr
	{

		public final static int canLoop = 0x7f010000;

		public final static int loadingText = 0x7f010001;

		public final static int loadingTextAppearance = 0x7f010002;

		public final static int fontSize = 0x7f010004;
		public final static int progressColor = 0x7f010005;
		public final static int progressBgColor = 0x7f010006;
		public final static int waterWaveColor = 0x7f010007;
		public final static int waterWaveBgColor = 0x7f010008;
		public final static int progress2WaterWidth = 0x7f010009;
		public final static int showProgress = 0x7f01000a;
		public final static int showNumerical = 0x7f01000b;
		public final static int textColor = 0x7f01000c;
		public final static int progress = 0x7f01000d;
		public final static int maxProgress = 0x7f01000e;
		public final static int progressWidth = 0x7f010003;

		public final static int cfl_progress = 0x7f01000f;
		public final static int cfl_border = 0x7f010010;
		public final static int cfl_border_width = 0x7f010011;
		public final static int cfl_wave_amplitude = 0x7f010013;
		public final static int cfl_wave_color = 0x7f010012;
	}

	public static final class id
	{
		public static final int cb_item_tag = 0x7f070000;
		public static final int cbLoopViewPager = 0x7f070164;
		public static final int loadView = 0x7f070171;
		public final static int loPageTurningPoint = 0x7f070165;
		public static final int indication = 0x7f07017b;

		public static final int promptTV = 0x7f07017c;

		public static final int shapeLoadingView = 0x7f07017d;

	}

	public static final class drawable
	{
		public static final int shadow = 0x7f020164;
		public static final int loading_icon_1 = 0x7f0200c7;
		public static final int loading_icon_2 = 0x7f0200c8;
		public static final int loading_icon_3 = 0x7f0200c9;
		public static final int clarity_park = 0x7f020029;

	}

	public static final class layout
	{

		public static final int include_viewpager = 0x7f030052;
		public static final int load_view = 0x7f030058;

		public static final int layout_dialog = 0x7f030055;

	}

	public static final class string
	{
		public static final int app_name = 0x7f080000;
	}

	public static final class style
	{
		public static final int AppBaseTheme = 0x7f090000;
		public static final int AppTheme = 0x7f090001;
		public static final int custom_dialog = 0x7f090002;
	}

	public static final class styleable
	{

		public static final int[] ConvenientBanner = new int[] { 0x7f010000 };

		public static final int[] LoadingView = { 0x7f010001, 0x7f010002 };

		public static final int[] WaterWaveProgress = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
				0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
				0x7f01000e };

		public final static int[] CircularFillableLoaders = { 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013 };

		public final static int CircularFillableLoaders_cfl_progress = 0;
		public final static int CircularFillableLoaders_cfl_border = 1;
		public final static int CircularFillableLoaders_cfl_border_width = 2;
		public final static int CircularFillableLoaders_cfl_wave_color = 3;
		public final static int CircularFillableLoaders_cfl_wave_amplitude = 4;

		public final static int ConvenientBanner_canLoop = 0;

		public final static int LoadingView_loadingText = 0;
		public final static int LoadingView_loadingTextAppearance = 1;

		public final static int WaterWaveProgress_progressWidth = 0;
		public final static int WaterWaveProgress_fontSize = 1;
		public final static int WaterWaveProgress_progressColor = 2;
		public final static int WaterWaveProgress_progressBgColor = 3;
		public final static int WaterWaveProgress_waterWaveColor = 4;
		public final static int WaterWaveProgress_waterWaveBgColor = 5;
		public final static int WaterWaveProgress_progress2WaterWidth = 6;
		public final static int WaterWaveProgress_showProgress = 7;
		public static final int WaterWaveProgress_showNumerical = 8;
		public static final int WaterWaveProgress_textColor = 9;
		public static final int WaterWaveProgress_progress = 10;
		public static final int WaterWaveProgress_maxProgress = 11;
	}

	public static final class color
	{
		public static final int circle = 0x7f050001;
		public static final int rect = 0x7f050002;
		public static final int triangle = 0x7f050000;
		public static final int view_bg = 0x7f050003;
		public static final int dialog_bg = 0x7f050005;
		public static final int shadow = 0x7f050004;

	}

	public static final class dimen
	{

		public static final int ratio_1px = 0x7f060000;

		public static final int ratio_2px = 0x7f060001;

		public static final int ratio_3px = 0x7f060002;

		public static final int ratio_4px = 0x7f060003;

		public static final int ratio_5px = 0x7f060004;

		public static final int ratio_6px = 0x7f060005;

		public static final int ratio_7px = 0x7f060006;

		public static final int ratio_8px = 0x7f060007;

		public static final int ratio_9px = 0x7f060008;

		public static final int ratio_10px = 0x7f060009;

		public static final int ratio_11px = 0x7f06000a;

		public static final int ratio_12px = 0x7f06000b;

		public static final int ratio_13px = 0x7f06000c;

		public static final int ratio_14px = 0x7f06000d;

		public static final int ratio_15px = 0x7f06000e;

		public static final int ratio_16px = 0x7f06000f;

		public static final int ratio_17px = 0x7f060010;

		public static final int ratio_18px = 0x7f060011;

		public static final int ratio_19px = 0x7f060012;

		public static final int ratio_20px = 0x7f060013;

		public static final int ratio_21px = 0x7f060014;

		public static final int ratio_22px = 0x7f060015;

		public static final int ratio_23px = 0x7f060016;

		public static final int ratio_24px = 0x7f060017;

		public static final int ratio_25px = 0x7f060018;

		public static final int ratio_26px = 0x7f060019;

		public static final int ratio_27px = 0x7f06001a;

		public static final int ratio_28px = 0x7f06001b;

		public static final int ratio_29px = 0x7f06001c;

		public static final int ratio_30px = 0x7f06001d;

		public static final int ratio_31px = 0x7f06001e;

		public static final int ratio_32px = 0x7f06001f;

		public static final int ratio_33px = 0x7f060020;

		public static final int ratio_34px = 0x7f060021;

		public static final int ratio_35px = 0x7f060022;

		public static final int ratio_36px = 0x7f060023;

		public static final int ratio_37px = 0x7f060024;

		public static final int ratio_38px = 0x7f060025;

		public static final int ratio_39px = 0x7f060026;

		public static final int ratio_40px = 0x7f060027;

		public static final int ratio_41px = 0x7f060028;

		public static final int ratio_42px = 0x7f060029;

		public static final int ratio_43px = 0x7f06002a;

		public static final int ratio_44px = 0x7f06002b;

		public static final int ratio_45px = 0x7f06002c;

		public static final int ratio_46px = 0x7f06002d;

		public static final int ratio_47px = 0x7f06002e;

		public static final int ratio_48px = 0x7f06002f;

		public static final int ratio_49px = 0x7f060030;

		public static final int ratio_50px = 0x7f060031;

		public static final int ratio_51px = 0x7f060032;

		public static final int ratio_52px = 0x7f060033;

		public static final int ratio_53px = 0x7f060034;

		public static final int ratio_54px = 0x7f060035;

		public static final int ratio_55px = 0x7f060036;

		public static final int ratio_56px = 0x7f060037;

		public static final int ratio_57px = 0x7f060038;

		public static final int ratio_58px = 0x7f060039;

		public static final int ratio_59px = 0x7f06003a;

		public static final int ratio_60px = 0x7f06003b;

		public static final int ratio_61px = 0x7f06003c;

		public static final int ratio_62px = 0x7f06003d;

		public static final int ratio_63px = 0x7f06003e;

		public static final int ratio_64px = 0x7f06003f;

		public static final int ratio_65px = 0x7f060040;

		public static final int ratio_66px = 0x7f060041;

		public static final int ratio_67px = 0x7f060042;

		public static final int ratio_68px = 0x7f060043;

		public static final int ratio_69px = 0x7f060044;

		public static final int ratio_70px = 0x7f060045;

		public static final int ratio_71px = 0x7f060046;

		public static final int ratio_72px = 0x7f060047;

		public static final int ratio_73px = 0x7f060048;

		public static final int ratio_74px = 0x7f060049;

		public static final int ratio_75px = 0x7f06004a;

		public static final int ratio_76px = 0x7f06004b;

		public static final int ratio_77px = 0x7f06004c;

		public static final int ratio_78px = 0x7f06004d;

		public static final int ratio_79px = 0x7f06004e;

		public static final int ratio_80px = 0x7f06004f;

		public static final int ratio_81px = 0x7f060050;

		public static final int ratio_82px = 0x7f060051;

		public static final int ratio_83px = 0x7f060052;

		public static final int ratio_84px = 0x7f060053;

		public static final int ratio_85px = 0x7f060054;

		public static final int ratio_86px = 0x7f060055;

		public static final int ratio_87px = 0x7f060056;

		public static final int ratio_88px = 0x7f060057;

		public static final int ratio_89px = 0x7f060058;

		public static final int ratio_90px = 0x7f060059;

		public static final int ratio_91px = 0x7f06005a;

		public static final int ratio_92px = 0x7f06005b;

		public static final int ratio_93px = 0x7f06005c;

		public static final int ratio_94px = 0x7f06005d;

		public static final int ratio_95px = 0x7f06005e;

		public static final int ratio_96px = 0x7f06005f;

		public static final int ratio_97px = 0x7f060060;

		public static final int ratio_98px = 0x7f060061;

		public static final int ratio_99px = 0x7f060062;

		public static final int ratio_100px = 0x7f060063;

		public static final int ratio_101px = 0x7f060064;

		public static final int ratio_102px = 0x7f060065;

		public static final int ratio_103px = 0x7f060066;

		public static final int ratio_104px = 0x7f060067;

		public static final int ratio_105px = 0x7f060068;

		public static final int ratio_106px = 0x7f060069;

		public static final int ratio_107px = 0x7f06006a;

		public static final int ratio_108px = 0x7f06006b;

		public static final int ratio_109px = 0x7f06006c;

		public static final int ratio_110px = 0x7f06006d;

		public static final int ratio_111px = 0x7f06006e;

		public static final int ratio_112px = 0x7f06006f;

		public static final int ratio_113px = 0x7f060070;

		public static final int ratio_114px = 0x7f060071;

		public static final int ratio_115px = 0x7f060072;

		public static final int ratio_116px = 0x7f060073;

		public static final int ratio_117px = 0x7f060074;

		public static final int ratio_118px = 0x7f060075;

		public static final int ratio_119px = 0x7f060076;

		public static final int ratio_120px = 0x7f060077;

		public static final int ratio_121px = 0x7f060078;

		public static final int ratio_122px = 0x7f060079;

		public static final int ratio_123px = 0x7f06007a;

		public static final int ratio_124px = 0x7f06007b;

		public static final int ratio_125px = 0x7f06007c;

		public static final int ratio_126px = 0x7f06007d;

		public static final int ratio_127px = 0x7f06007e;

		public static final int ratio_128px = 0x7f06007f;

		public static final int ratio_129px = 0x7f060080;

		public static final int ratio_130px = 0x7f060081;

		public static final int ratio_131px = 0x7f060082;

		public static final int ratio_132px = 0x7f060083;

		public static final int ratio_133px = 0x7f060084;

		public static final int ratio_134px = 0x7f060085;

		public static final int ratio_135px = 0x7f060086;

		public static final int ratio_136px = 0x7f060087;

		public static final int ratio_137px = 0x7f060088;

		public static final int ratio_138px = 0x7f060089;

		public static final int ratio_139px = 0x7f06008a;

		public static final int ratio_140px = 0x7f06008b;

		public static final int ratio_141px = 0x7f06008c;

		public static final int ratio_142px = 0x7f06008d;

		public static final int ratio_143px = 0x7f06008e;

		public static final int ratio_144px = 0x7f06008f;

		public static final int ratio_145px = 0x7f060090;

		public static final int ratio_146px = 0x7f060091;

		public static final int ratio_147px = 0x7f060092;

		public static final int ratio_148px = 0x7f060093;

		public static final int ratio_149px = 0x7f060094;

		public static final int ratio_150px = 0x7f060095;

		public static final int ratio_151px = 0x7f060096;

		public static final int ratio_152px = 0x7f060097;

		public static final int ratio_153px = 0x7f060098;

		public static final int ratio_154px = 0x7f060099;

		public static final int ratio_155px = 0x7f06009a;

		public static final int ratio_156px = 0x7f06009b;

		public static final int ratio_157px = 0x7f06009c;

		public static final int ratio_158px = 0x7f06009d;

		public static final int ratio_159px = 0x7f06009e;

		public static final int ratio_160px = 0x7f06009f;

		public static final int ratio_161px = 0x7f0600a0;

		public static final int ratio_162px = 0x7f0600a1;

		public static final int ratio_163px = 0x7f0600a2;

		public static final int ratio_164px = 0x7f0600a3;

		public static final int ratio_165px = 0x7f0600a4;

		public static final int ratio_166px = 0x7f0600a5;

		public static final int ratio_167px = 0x7f0600a6;

		public static final int ratio_168px = 0x7f0600a7;

		public static final int ratio_169px = 0x7f0600a8;

		public static final int ratio_170px = 0x7f0600a9;

		public static final int ratio_171px = 0x7f0600aa;

		public static final int ratio_172px = 0x7f0600ab;

		public static final int ratio_173px = 0x7f0600ac;

		public static final int ratio_174px = 0x7f0600ad;

		public static final int ratio_175px = 0x7f0600ae;

		public static final int ratio_176px = 0x7f0600af;

		public static final int ratio_177px = 0x7f0600b0;

		public static final int ratio_178px = 0x7f0600b1;

		public static final int ratio_179px = 0x7f0600b2;

		public static final int ratio_180px = 0x7f0600b3;

		public static final int ratio_181px = 0x7f0600b4;

		public static final int ratio_182px = 0x7f0600b5;

		public static final int ratio_183px = 0x7f0600b6;

		public static final int ratio_184px = 0x7f0600b7;

		public static final int ratio_185px = 0x7f0600b8;

		public static final int ratio_186px = 0x7f0600b9;

		public static final int ratio_187px = 0x7f0600ba;

		public static final int ratio_188px = 0x7f0600bb;

		public static final int ratio_189px = 0x7f0600bc;

		public static final int ratio_190px = 0x7f0600bd;

		public static final int ratio_191px = 0x7f0600be;

		public static final int ratio_192px = 0x7f0600bf;

		public static final int ratio_193px = 0x7f0600c0;

		public static final int ratio_194px = 0x7f0600c1;

		public static final int ratio_195px = 0x7f0600c2;

		public static final int ratio_196px = 0x7f0600c3;

		public static final int ratio_197px = 0x7f0600c4;

		public static final int ratio_198px = 0x7f0600c5;

		public static final int ratio_199px = 0x7f0600c6;

		public static final int ratio_200px = 0x7f0600c7;

		public static final int ratio_201px = 0x7f0600c8;

		public static final int ratio_202px = 0x7f0600c9;

		public static final int ratio_203px = 0x7f0600ca;

		public static final int ratio_204px = 0x7f0600cb;

		public static final int ratio_205px = 0x7f0600cc;

		public static final int ratio_206px = 0x7f0600cd;

		public static final int ratio_207px = 0x7f0600ce;

		public static final int ratio_208px = 0x7f0600cf;

		public static final int ratio_209px = 0x7f0600d0;

		public static final int ratio_210px = 0x7f0600d1;

		public static final int ratio_211px = 0x7f0600d2;

		public static final int ratio_212px = 0x7f0600d3;

		public static final int ratio_213px = 0x7f0600d4;

		public static final int ratio_214px = 0x7f0600d5;

		public static final int ratio_215px = 0x7f0600d6;

		public static final int ratio_216px = 0x7f0600d7;

		public static final int ratio_217px = 0x7f0600d8;

		public static final int ratio_218px = 0x7f0600d9;

		public static final int ratio_219px = 0x7f0600da;

		public static final int ratio_220px = 0x7f0600db;

		public static final int ratio_221px = 0x7f0600dc;

		public static final int ratio_222px = 0x7f0600dd;

		public static final int ratio_223px = 0x7f0600de;

		public static final int ratio_224px = 0x7f0600df;

		public static final int ratio_225px = 0x7f0600e0;

		public static final int ratio_226px = 0x7f0600e1;

		public static final int ratio_227px = 0x7f0600e2;

		public static final int ratio_228px = 0x7f0600e3;

		public static final int ratio_229px = 0x7f0600e4;

		public static final int ratio_230px = 0x7f0600e5;

		public static final int ratio_231px = 0x7f0600e6;

		public static final int ratio_232px = 0x7f0600e7;

		public static final int ratio_233px = 0x7f0600e8;

		public static final int ratio_234px = 0x7f0600e9;

		public static final int ratio_235px = 0x7f0600ea;

		public static final int ratio_236px = 0x7f0600eb;

		public static final int ratio_237px = 0x7f0600ec;

		public static final int ratio_238px = 0x7f0600ed;

		public static final int ratio_239px = 0x7f0600ee;

		public static final int ratio_240px = 0x7f0600ef;

		public static final int ratio_241px = 0x7f0600f0;

		public static final int ratio_242px = 0x7f0600f1;

		public static final int ratio_243px = 0x7f0600f2;

		public static final int ratio_244px = 0x7f0600f3;

		public static final int ratio_245px = 0x7f0600f4;

		public static final int ratio_246px = 0x7f0600f5;

		public static final int ratio_247px = 0x7f0600f6;

		public static final int ratio_248px = 0x7f0600f7;

		public static final int ratio_249px = 0x7f0600f8;

		public static final int ratio_250px = 0x7f0600f9;

		public static final int ratio_251px = 0x7f0600fa;

		public static final int ratio_252px = 0x7f0600fb;

		public static final int ratio_253px = 0x7f0600fc;

		public static final int ratio_254px = 0x7f0600fd;

		public static final int ratio_255px = 0x7f0600fe;

		public static final int ratio_256px = 0x7f0600ff;

		public static final int ratio_257px = 0x7f060100;

		public static final int ratio_258px = 0x7f060101;

		public static final int ratio_259px = 0x7f060102;

		public static final int ratio_260px = 0x7f060103;

		public static final int ratio_261px = 0x7f060104;

		public static final int ratio_262px = 0x7f060105;

		public static final int ratio_263px = 0x7f060106;

		public static final int ratio_264px = 0x7f060107;

		public static final int ratio_265px = 0x7f060108;

		public static final int ratio_266px = 0x7f060109;

		public static final int ratio_267px = 0x7f06010a;

		public static final int ratio_268px = 0x7f06010b;

		public static final int ratio_269px = 0x7f06010c;

		public static final int ratio_270px = 0x7f06010d;

		public static final int ratio_271px = 0x7f06010e;

		public static final int ratio_272px = 0x7f06010f;

		public static final int ratio_273px = 0x7f060110;

		public static final int ratio_274px = 0x7f060111;

		public static final int ratio_275px = 0x7f060112;

		public static final int ratio_276px = 0x7f060113;

		public static final int ratio_277px = 0x7f060114;

		public static final int ratio_278px = 0x7f060115;

		public static final int ratio_279px = 0x7f060116;

		public static final int ratio_280px = 0x7f060117;

		public static final int ratio_281px = 0x7f060118;

		public static final int ratio_282px = 0x7f060119;

		public static final int ratio_283px = 0x7f06011a;

		public static final int ratio_284px = 0x7f06011b;

		public static final int ratio_285px = 0x7f06011c;

		public static final int ratio_286px = 0x7f06011d;

		public static final int ratio_287px = 0x7f06011e;

		public static final int ratio_288px = 0x7f06011f;

		public static final int ratio_289px = 0x7f060120;

		public static final int ratio_290px = 0x7f060121;

		public static final int ratio_291px = 0x7f060122;

		public static final int ratio_292px = 0x7f060123;

		public static final int ratio_293px = 0x7f060124;

		public static final int ratio_294px = 0x7f060125;

		public static final int ratio_295px = 0x7f060126;

		public static final int ratio_296px = 0x7f060127;

		public static final int ratio_297px = 0x7f060128;

		public static final int ratio_298px = 0x7f060129;

		public static final int ratio_299px = 0x7f06012a;

		public static final int ratio_300px = 0x7f06012b;

		public static final int ratio_301px = 0x7f06012c;

		public static final int ratio_302px = 0x7f06012d;

		public static final int ratio_303px = 0x7f06012e;

		public static final int ratio_304px = 0x7f06012f;

		public static final int ratio_305px = 0x7f060130;

		public static final int ratio_306px = 0x7f060131;

		public static final int ratio_307px = 0x7f060132;

		public static final int ratio_308px = 0x7f060133;

		public static final int ratio_309px = 0x7f060134;

		public static final int ratio_310px = 0x7f060135;

		public static final int ratio_311px = 0x7f060136;

		public static final int ratio_312px = 0x7f060137;

		public static final int ratio_313px = 0x7f060138;

		public static final int ratio_314px = 0x7f060139;

		public static final int ratio_315px = 0x7f06013a;

		public static final int ratio_316px = 0x7f06013b;

		public static final int ratio_317px = 0x7f06013c;

		public static final int ratio_318px = 0x7f06013d;

		public static final int ratio_319px = 0x7f06013e;

		public static final int ratio_320px = 0x7f06013f;

		public static final int ratio_321px = 0x7f060140;

		public static final int ratio_322px = 0x7f060141;

		public static final int ratio_323px = 0x7f060142;

		public static final int ratio_324px = 0x7f060143;

		public static final int ratio_325px = 0x7f060144;

		public static final int ratio_326px = 0x7f060145;

		public static final int ratio_327px = 0x7f060146;

		public static final int ratio_328px = 0x7f060147;

		public static final int ratio_329px = 0x7f060148;

		public static final int ratio_330px = 0x7f060149;

		public static final int ratio_331px = 0x7f06014a;

		public static final int ratio_332px = 0x7f06014b;

		public static final int ratio_333px = 0x7f06014c;

		public static final int ratio_334px = 0x7f06014d;

		public static final int ratio_335px = 0x7f06014e;

		public static final int ratio_336px = 0x7f06014f;

		public static final int ratio_337px = 0x7f060150;

		public static final int ratio_338px = 0x7f060151;

		public static final int ratio_339px = 0x7f060152;

		public static final int ratio_340px = 0x7f060153;

		public static final int ratio_341px = 0x7f060154;

		public static final int ratio_342px = 0x7f060155;

		public static final int ratio_343px = 0x7f060156;

		public static final int ratio_344px = 0x7f060157;

		public static final int ratio_345px = 0x7f060158;

		public static final int ratio_346px = 0x7f060159;

		public static final int ratio_347px = 0x7f06015a;

		public static final int ratio_348px = 0x7f06015b;

		public static final int ratio_349px = 0x7f06015c;

		public static final int ratio_350px = 0x7f06015d;

		public static final int ratio_351px = 0x7f06015e;

		public static final int ratio_352px = 0x7f06015f;

		public static final int ratio_353px = 0x7f060160;

		public static final int ratio_354px = 0x7f060161;

		public static final int ratio_355px = 0x7f060162;

		public static final int ratio_356px = 0x7f060163;

		public static final int ratio_357px = 0x7f060164;

		public static final int ratio_358px = 0x7f060165;

		public static final int ratio_359px = 0x7f060166;

		public static final int ratio_360px = 0x7f060167;

		public static final int ratio_361px = 0x7f060168;

		public static final int ratio_362px = 0x7f060169;

		public static final int ratio_363px = 0x7f06016a;

		public static final int ratio_364px = 0x7f06016b;

		public static final int ratio_365px = 0x7f06016c;

		public static final int ratio_366px = 0x7f06016d;

		public static final int ratio_367px = 0x7f06016e;

		public static final int ratio_368px = 0x7f06016f;

		public static final int ratio_369px = 0x7f060170;

		public static final int ratio_370px = 0x7f060171;

		public static final int ratio_371px = 0x7f060172;

		public static final int ratio_372px = 0x7f060173;

		public static final int ratio_373px = 0x7f060174;

		public static final int ratio_374px = 0x7f060175;

		public static final int ratio_375px = 0x7f060176;

		public static final int ratio_376px = 0x7f060177;

		public static final int ratio_377px = 0x7f060178;

		public static final int ratio_378px = 0x7f060179;

		public static final int ratio_379px = 0x7f06017a;

		public static final int ratio_380px = 0x7f06017b;

		public static final int ratio_381px = 0x7f06017c;

		public static final int ratio_382px = 0x7f06017d;

		public static final int ratio_383px = 0x7f06017e;

		public static final int ratio_384px = 0x7f06017f;

		public static final int ratio_385px = 0x7f060180;

		public static final int ratio_386px = 0x7f060181;

		public static final int ratio_387px = 0x7f060182;

		public static final int ratio_388px = 0x7f060183;

		public static final int ratio_389px = 0x7f060184;

		public static final int ratio_390px = 0x7f060185;

		public static final int ratio_391px = 0x7f060186;

		public static final int ratio_392px = 0x7f060187;

		public static final int ratio_393px = 0x7f060188;

		public static final int ratio_394px = 0x7f060189;

		public static final int ratio_395px = 0x7f06018a;

		public static final int ratio_396px = 0x7f06018b;

		public static final int ratio_397px = 0x7f06018c;

		public static final int ratio_398px = 0x7f06018d;

		public static final int ratio_399px = 0x7f06018e;

		public static final int ratio_400px = 0x7f06018f;

		public static final int ratio_401px = 0x7f060190;

		public static final int ratio_402px = 0x7f060191;

		public static final int ratio_403px = 0x7f060192;

		public static final int ratio_404px = 0x7f060193;

		public static final int ratio_405px = 0x7f060194;

		public static final int ratio_406px = 0x7f060195;

		public static final int ratio_407px = 0x7f060196;

		public static final int ratio_408px = 0x7f060197;

		public static final int ratio_409px = 0x7f060198;

		public static final int ratio_410px = 0x7f060199;

		public static final int ratio_411px = 0x7f06019a;

		public static final int ratio_412px = 0x7f06019b;

		public static final int ratio_413px = 0x7f06019c;

		public static final int ratio_414px = 0x7f06019d;

		public static final int ratio_415px = 0x7f06019e;

		public static final int ratio_416px = 0x7f06019f;

		public static final int ratio_417px = 0x7f0601a0;

		public static final int ratio_418px = 0x7f0601a1;

		public static final int ratio_419px = 0x7f0601a2;

		public static final int ratio_420px = 0x7f0601a3;

		public static final int ratio_421px = 0x7f0601a4;

		public static final int ratio_422px = 0x7f0601a5;

		public static final int ratio_423px = 0x7f0601a6;

		public static final int ratio_424px = 0x7f0601a7;

		public static final int ratio_425px = 0x7f0601a8;

		public static final int ratio_426px = 0x7f0601a9;

		public static final int ratio_427px = 0x7f0601aa;

		public static final int ratio_428px = 0x7f0601ab;

		public static final int ratio_429px = 0x7f0601ac;

		public static final int ratio_430px = 0x7f0601ad;

		public static final int ratio_431px = 0x7f0601ae;

		public static final int ratio_432px = 0x7f0601af;

		public static final int ratio_433px = 0x7f0601b0;

		public static final int ratio_434px = 0x7f0601b1;

		public static final int ratio_435px = 0x7f0601b2;

		public static final int ratio_436px = 0x7f0601b3;

		public static final int ratio_437px = 0x7f0601b4;

		public static final int ratio_438px = 0x7f0601b5;

		public static final int ratio_439px = 0x7f0601b6;

		public static final int ratio_440px = 0x7f0601b7;

		public static final int ratio_441px = 0x7f0601b8;

		public static final int ratio_442px = 0x7f0601b9;

		public static final int ratio_443px = 0x7f0601ba;

		public static final int ratio_444px = 0x7f0601bb;

		public static final int ratio_445px = 0x7f0601bc;

		public static final int ratio_446px = 0x7f0601bd;

		public static final int ratio_447px = 0x7f0601be;

		public static final int ratio_448px = 0x7f0601bf;

		public static final int ratio_449px = 0x7f0601c0;

		public static final int ratio_450px = 0x7f0601c1;

		public static final int ratio_451px = 0x7f0601c2;

		public static final int ratio_452px = 0x7f0601c3;

		public static final int ratio_453px = 0x7f0601c4;

		public static final int ratio_454px = 0x7f0601c5;

		public static final int ratio_455px = 0x7f0601c6;

		public static final int ratio_456px = 0x7f0601c7;

		public static final int ratio_457px = 0x7f0601c8;

		public static final int ratio_458px = 0x7f0601c9;

		public static final int ratio_459px = 0x7f0601ca;

		public static final int ratio_460px = 0x7f0601cb;

		public static final int ratio_461px = 0x7f0601cc;

		public static final int ratio_462px = 0x7f0601cd;

		public static final int ratio_463px = 0x7f0601ce;

		public static final int ratio_464px = 0x7f0601cf;

		public static final int ratio_465px = 0x7f0601d0;

		public static final int ratio_466px = 0x7f0601d1;

		public static final int ratio_467px = 0x7f0601d2;

		public static final int ratio_468px = 0x7f0601d3;

		public static final int ratio_469px = 0x7f0601d4;

		public static final int ratio_470px = 0x7f0601d5;

		public static final int ratio_471px = 0x7f0601d6;

		public static final int ratio_472px = 0x7f0601d7;

		public static final int ratio_473px = 0x7f0601d8;

		public static final int ratio_474px = 0x7f0601d9;

		public static final int ratio_475px = 0x7f0601da;

		public static final int ratio_476px = 0x7f0601db;

		public static final int ratio_477px = 0x7f0601dc;

		public static final int ratio_478px = 0x7f0601dd;

		public static final int ratio_479px = 0x7f0601de;

		public static final int ratio_480px = 0x7f0601df;

		public static final int ratio_481px = 0x7f0601e0;

		public static final int ratio_482px = 0x7f0601e1;

		public static final int ratio_483px = 0x7f0601e2;

		public static final int ratio_484px = 0x7f0601e3;

		public static final int ratio_485px = 0x7f0601e4;

		public static final int ratio_486px = 0x7f0601e5;

		public static final int ratio_487px = 0x7f0601e6;

		public static final int ratio_488px = 0x7f0601e7;

		public static final int ratio_489px = 0x7f0601e8;

		public static final int ratio_490px = 0x7f0601e9;

		public static final int ratio_491px = 0x7f0601ea;

		public static final int ratio_492px = 0x7f0601eb;

		public static final int ratio_493px = 0x7f0601ec;

		public static final int ratio_494px = 0x7f0601ed;

		public static final int ratio_495px = 0x7f0601ee;

		public static final int ratio_496px = 0x7f0601ef;

		public static final int ratio_497px = 0x7f0601f0;

		public static final int ratio_498px = 0x7f0601f1;

		public static final int ratio_499px = 0x7f0601f2;

		public static final int ratio_500px = 0x7f0601f3;

		public static final int ratio_501px = 0x7f0601f4;

		public static final int ratio_502px = 0x7f0601f5;

		public static final int ratio_503px = 0x7f0601f6;

		public static final int ratio_504px = 0x7f0601f7;

		public static final int ratio_505px = 0x7f0601f8;

		public static final int ratio_506px = 0x7f0601f9;

		public static final int ratio_507px = 0x7f0601fa;

		public static final int ratio_508px = 0x7f0601fb;

		public static final int ratio_509px = 0x7f0601fc;

		public static final int ratio_510px = 0x7f0601fd;

		public static final int ratio_511px = 0x7f0601fe;

		public static final int ratio_512px = 0x7f0601ff;

		public static final int ratio_513px = 0x7f060200;

		public static final int ratio_514px = 0x7f060201;

		public static final int ratio_515px = 0x7f060202;

		public static final int ratio_516px = 0x7f060203;

		public static final int ratio_517px = 0x7f060204;

		public static final int ratio_518px = 0x7f060205;

		public static final int ratio_519px = 0x7f060206;

		public static final int ratio_520px = 0x7f060207;

		public static final int ratio_521px = 0x7f060208;

		public static final int ratio_522px = 0x7f060209;

		public static final int ratio_523px = 0x7f06020a;

		public static final int ratio_524px = 0x7f06020b;

		public static final int ratio_525px = 0x7f06020c;

		public static final int ratio_526px = 0x7f06020d;

		public static final int ratio_527px = 0x7f06020e;

		public static final int ratio_528px = 0x7f06020f;

		public static final int ratio_529px = 0x7f060210;

		public static final int ratio_530px = 0x7f060211;

		public static final int ratio_531px = 0x7f060212;

		public static final int ratio_532px = 0x7f060213;

		public static final int ratio_533px = 0x7f060214;

		public static final int ratio_534px = 0x7f060215;

		public static final int ratio_535px = 0x7f060216;

		public static final int ratio_536px = 0x7f060217;

		public static final int ratio_537px = 0x7f060218;

		public static final int ratio_538px = 0x7f060219;

		public static final int ratio_539px = 0x7f06021a;

		public static final int ratio_540px = 0x7f06021b;

		public static final int ratio_541px = 0x7f06021c;

		public static final int ratio_542px = 0x7f06021d;

		public static final int ratio_543px = 0x7f06021e;

		public static final int ratio_544px = 0x7f06021f;

		public static final int ratio_545px = 0x7f060220;

		public static final int ratio_546px = 0x7f060221;

		public static final int ratio_547px = 0x7f060222;

		public static final int ratio_548px = 0x7f060223;

		public static final int ratio_549px = 0x7f060224;

		public static final int ratio_550px = 0x7f060225;

		public static final int ratio_551px = 0x7f060226;

		public static final int ratio_552px = 0x7f060227;

		public static final int ratio_553px = 0x7f060228;

		public static final int ratio_554px = 0x7f060229;

		public static final int ratio_555px = 0x7f06022a;

		public static final int ratio_556px = 0x7f06022b;

		public static final int ratio_557px = 0x7f06022c;

		public static final int ratio_558px = 0x7f06022d;

		public static final int ratio_559px = 0x7f06022e;

		public static final int ratio_560px = 0x7f06022f;

		public static final int ratio_561px = 0x7f060230;

		public static final int ratio_562px = 0x7f060231;

		public static final int ratio_563px = 0x7f060232;

		public static final int ratio_564px = 0x7f060233;

		public static final int ratio_565px = 0x7f060234;

		public static final int ratio_566px = 0x7f060235;

		public static final int ratio_567px = 0x7f060236;

		public static final int ratio_568px = 0x7f060237;

		public static final int ratio_569px = 0x7f060238;

		public static final int ratio_570px = 0x7f060239;

		public static final int ratio_571px = 0x7f06023a;

		public static final int ratio_572px = 0x7f06023b;

		public static final int ratio_573px = 0x7f06023c;

		public static final int ratio_574px = 0x7f06023d;

		public static final int ratio_575px = 0x7f06023e;

		public static final int ratio_576px = 0x7f06023f;

		public static final int ratio_577px = 0x7f060240;

		public static final int ratio_578px = 0x7f060241;

		public static final int ratio_579px = 0x7f060242;

		public static final int ratio_580px = 0x7f060243;

		public static final int ratio_581px = 0x7f060244;

		public static final int ratio_582px = 0x7f060245;

		public static final int ratio_583px = 0x7f060246;

		public static final int ratio_584px = 0x7f060247;

		public static final int ratio_585px = 0x7f060248;

		public static final int ratio_586px = 0x7f060249;

		public static final int ratio_587px = 0x7f06024a;

		public static final int ratio_588px = 0x7f06024b;

		public static final int ratio_589px = 0x7f06024c;

		public static final int ratio_590px = 0x7f06024d;

		public static final int ratio_591px = 0x7f06024e;

		public static final int ratio_592px = 0x7f06024f;

		public static final int ratio_593px = 0x7f060250;

		public static final int ratio_594px = 0x7f060251;

		public static final int ratio_595px = 0x7f060252;

		public static final int ratio_596px = 0x7f060253;

		public static final int ratio_597px = 0x7f060254;

		public static final int ratio_598px = 0x7f060255;

		public static final int ratio_599px = 0x7f060256;

		public static final int ratio_600px = 0x7f060257;

		public static final int ratio_601px = 0x7f060258;

		public static final int ratio_602px = 0x7f060259;

		public static final int ratio_603px = 0x7f06025a;

		public static final int ratio_604px = 0x7f06025b;

		public static final int ratio_605px = 0x7f06025c;

		public static final int ratio_606px = 0x7f06025d;

		public static final int ratio_607px = 0x7f06025e;

		public static final int ratio_608px = 0x7f06025f;

		public static final int ratio_609px = 0x7f060260;

		public static final int ratio_610px = 0x7f060261;

		public static final int ratio_611px = 0x7f060262;

		public static final int ratio_612px = 0x7f060263;

		public static final int ratio_613px = 0x7f060264;

		public static final int ratio_614px = 0x7f060265;

		public static final int ratio_615px = 0x7f060266;

		public static final int ratio_616px = 0x7f060267;

		public static final int ratio_617px = 0x7f060268;

		public static final int ratio_618px = 0x7f060269;

		public static final int ratio_619px = 0x7f06026a;

		public static final int ratio_620px = 0x7f06026b;

		public static final int ratio_621px = 0x7f06026c;

		public static final int ratio_622px = 0x7f06026d;

		public static final int ratio_623px = 0x7f06026e;

		public static final int ratio_624px = 0x7f06026f;

		public static final int ratio_625px = 0x7f060270;

		public static final int ratio_626px = 0x7f060271;

		public static final int ratio_627px = 0x7f060272;

		public static final int ratio_628px = 0x7f060273;

		public static final int ratio_629px = 0x7f060274;

		public static final int ratio_630px = 0x7f060275;

		public static final int ratio_631px = 0x7f060276;

		public static final int ratio_632px = 0x7f060277;

		public static final int ratio_633px = 0x7f060278;

		public static final int ratio_634px = 0x7f060279;

		public static final int ratio_635px = 0x7f06027a;

		public static final int ratio_636px = 0x7f06027b;

		public static final int ratio_637px = 0x7f06027c;

		public static final int ratio_638px = 0x7f06027d;

		public static final int ratio_639px = 0x7f06027e;

		public static final int ratio_640px = 0x7f06027f;

		public static final int ratio_641px = 0x7f060280;

		public static final int ratio_642px = 0x7f060281;

		public static final int ratio_643px = 0x7f060282;

		public static final int ratio_644px = 0x7f060283;

		public static final int ratio_645px = 0x7f060284;

		public static final int ratio_646px = 0x7f060285;

		public static final int ratio_647px = 0x7f060286;

		public static final int ratio_648px = 0x7f060287;

		public static final int ratio_649px = 0x7f060288;

		public static final int ratio_650px = 0x7f060289;

		public static final int ratio_651px = 0x7f06028a;

		public static final int ratio_652px = 0x7f06028b;

		public static final int ratio_653px = 0x7f06028c;

		public static final int ratio_654px = 0x7f06028d;

		public static final int ratio_655px = 0x7f06028e;

		public static final int ratio_656px = 0x7f06028f;

		public static final int ratio_657px = 0x7f060290;

		public static final int ratio_658px = 0x7f060291;

		public static final int ratio_659px = 0x7f060292;

		public static final int ratio_660px = 0x7f060293;

		public static final int ratio_661px = 0x7f060294;

		public static final int ratio_662px = 0x7f060295;

		public static final int ratio_663px = 0x7f060296;

		public static final int ratio_664px = 0x7f060297;

		public static final int ratio_665px = 0x7f060298;

		public static final int ratio_666px = 0x7f060299;

		public static final int ratio_667px = 0x7f06029a;

		public static final int ratio_668px = 0x7f06029b;

		public static final int ratio_669px = 0x7f06029c;

		public static final int ratio_670px = 0x7f06029d;

		public static final int ratio_671px = 0x7f06029e;

		public static final int ratio_672px = 0x7f06029f;

		public static final int ratio_673px = 0x7f0602a0;

		public static final int ratio_674px = 0x7f0602a1;

		public static final int ratio_675px = 0x7f0602a2;

		public static final int ratio_676px = 0x7f0602a3;

		public static final int ratio_677px = 0x7f0602a4;

		public static final int ratio_678px = 0x7f0602a5;

		public static final int ratio_679px = 0x7f0602a6;

		public static final int ratio_680px = 0x7f0602a7;

		public static final int ratio_681px = 0x7f0602a8;

		public static final int ratio_682px = 0x7f0602a9;

		public static final int ratio_683px = 0x7f0602aa;

		public static final int ratio_684px = 0x7f0602ab;

		public static final int ratio_685px = 0x7f0602ac;

		public static final int ratio_686px = 0x7f0602ad;

		public static final int ratio_687px = 0x7f0602ae;

		public static final int ratio_688px = 0x7f0602af;

		public static final int ratio_689px = 0x7f0602b0;

		public static final int ratio_690px = 0x7f0602b1;

		public static final int ratio_691px = 0x7f0602b2;

		public static final int ratio_692px = 0x7f0602b3;

		public static final int ratio_693px = 0x7f0602b4;

		public static final int ratio_694px = 0x7f0602b5;

		public static final int ratio_695px = 0x7f0602b6;

		public static final int ratio_696px = 0x7f0602b7;

		public static final int ratio_697px = 0x7f0602b8;

		public static final int ratio_698px = 0x7f0602b9;

		public static final int ratio_699px = 0x7f0602ba;

		public static final int ratio_700px = 0x7f0602bb;

		public static final int ratio_701px = 0x7f0602bc;

		public static final int ratio_702px = 0x7f0602bd;

		public static final int ratio_703px = 0x7f0602be;

		public static final int ratio_704px = 0x7f0602bf;

		public static final int ratio_705px = 0x7f0602c0;

		public static final int ratio_706px = 0x7f0602c1;

		public static final int ratio_707px = 0x7f0602c2;

		public static final int ratio_708px = 0x7f0602c3;

		public static final int ratio_709px = 0x7f0602c4;

		public static final int ratio_710px = 0x7f0602c5;

		public static final int ratio_711px = 0x7f0602c6;

		public static final int ratio_712px = 0x7f0602c7;

		public static final int ratio_713px = 0x7f0602c8;

		public static final int ratio_714px = 0x7f0602c9;

		public static final int ratio_715px = 0x7f0602ca;

		public static final int ratio_716px = 0x7f0602cb;

		public static final int ratio_717px = 0x7f0602cc;

		public static final int ratio_718px = 0x7f0602cd;

		public static final int ratio_719px = 0x7f0602ce;

		public static final int ratio_720px = 0x7f0602cf;

		public static final int ratio_721px = 0x7f0602d0;

		public static final int ratio_722px = 0x7f0602d1;

		public static final int ratio_723px = 0x7f0602d2;

		public static final int ratio_724px = 0x7f0602d3;

		public static final int ratio_725px = 0x7f0602d4;

		public static final int ratio_726px = 0x7f0602d5;

		public static final int ratio_727px = 0x7f0602d6;

		public static final int ratio_728px = 0x7f0602d7;

		public static final int ratio_729px = 0x7f0602d8;

		public static final int ratio_730px = 0x7f0602d9;

		public static final int ratio_731px = 0x7f0602da;

		public static final int ratio_732px = 0x7f0602db;

		public static final int ratio_733px = 0x7f0602dc;

		public static final int ratio_734px = 0x7f0602dd;

		public static final int ratio_735px = 0x7f0602de;

		public static final int ratio_736px = 0x7f0602df;

		public static final int ratio_737px = 0x7f0602e0;

		public static final int ratio_738px = 0x7f0602e1;

		public static final int ratio_739px = 0x7f0602e2;

		public static final int ratio_740px = 0x7f0602e3;

		public static final int ratio_741px = 0x7f0602e4;

		public static final int ratio_742px = 0x7f0602e5;

		public static final int ratio_743px = 0x7f0602e6;

		public static final int ratio_744px = 0x7f0602e7;

		public static final int ratio_745px = 0x7f0602e8;

		public static final int ratio_746px = 0x7f0602e9;

		public static final int ratio_747px = 0x7f0602ea;

		public static final int ratio_748px = 0x7f0602eb;

		public static final int ratio_749px = 0x7f0602ec;

		public static final int ratio_750px = 0x7f0602ed;

		public static final int ratio_751px = 0x7f0602ee;

		public static final int ratio_752px = 0x7f0602ef;

		public static final int ratio_753px = 0x7f0602f0;

		public static final int ratio_754px = 0x7f0602f1;

		public static final int ratio_755px = 0x7f0602f2;

		public static final int ratio_756px = 0x7f0602f3;

		public static final int ratio_757px = 0x7f0602f4;

		public static final int ratio_758px = 0x7f0602f5;

		public static final int ratio_759px = 0x7f0602f6;

		public static final int ratio_760px = 0x7f0602f7;

		public static final int ratio_761px = 0x7f0602f8;

		public static final int ratio_762px = 0x7f0602f9;

		public static final int ratio_763px = 0x7f0602fa;

		public static final int ratio_764px = 0x7f0602fb;

		public static final int ratio_765px = 0x7f0602fc;

		public static final int ratio_766px = 0x7f0602fd;

		public static final int ratio_767px = 0x7f0602fe;

		public static final int ratio_768px = 0x7f0602ff;

		public static final int ratio_769px = 0x7f060300;

		public static final int ratio_770px = 0x7f060301;

		public static final int ratio_771px = 0x7f060302;

		public static final int ratio_772px = 0x7f060303;

		public static final int ratio_773px = 0x7f060304;

		public static final int ratio_774px = 0x7f060305;

		public static final int ratio_775px = 0x7f060306;

		public static final int ratio_776px = 0x7f060307;

		public static final int ratio_777px = 0x7f060308;

		public static final int ratio_778px = 0x7f060309;

		public static final int ratio_779px = 0x7f06030a;

		public static final int ratio_780px = 0x7f06030b;

		public static final int ratio_781px = 0x7f06030c;

		public static final int ratio_782px = 0x7f06030d;

		public static final int ratio_783px = 0x7f06030e;

		public static final int ratio_784px = 0x7f06030f;

		public static final int ratio_785px = 0x7f060310;

		public static final int ratio_786px = 0x7f060311;

		public static final int ratio_787px = 0x7f060312;

		public static final int ratio_788px = 0x7f060313;

		public static final int ratio_789px = 0x7f060314;

		public static final int ratio_790px = 0x7f060315;

		public static final int ratio_791px = 0x7f060316;

		public static final int ratio_792px = 0x7f060317;

		public static final int ratio_793px = 0x7f060318;

		public static final int ratio_794px = 0x7f060319;

		public static final int ratio_795px = 0x7f06031a;

		public static final int ratio_796px = 0x7f06031b;

		public static final int ratio_797px = 0x7f06031c;

		public static final int ratio_798px = 0x7f06031d;

		public static final int ratio_799px = 0x7f06031e;

		public static final int ratio_800px = 0x7f06031f;

		public static final int ratio_801px = 0x7f060320;

		public static final int ratio_802px = 0x7f060321;

		public static final int ratio_803px = 0x7f060322;

		public static final int ratio_804px = 0x7f060323;

		public static final int ratio_805px = 0x7f060324;

		public static final int ratio_806px = 0x7f060325;

		public static final int ratio_807px = 0x7f060326;

		public static final int ratio_808px = 0x7f060327;

		public static final int ratio_809px = 0x7f060328;

		public static final int ratio_810px = 0x7f060329;

		public static final int ratio_811px = 0x7f06032a;

		public static final int ratio_812px = 0x7f06032b;

		public static final int ratio_813px = 0x7f06032c;

		public static final int ratio_814px = 0x7f06032d;

		public static final int ratio_815px = 0x7f06032e;

		public static final int ratio_816px = 0x7f06032f;

		public static final int ratio_817px = 0x7f060330;

		public static final int ratio_818px = 0x7f060331;

		public static final int ratio_819px = 0x7f060332;

		public static final int ratio_820px = 0x7f060333;

		public static final int ratio_821px = 0x7f060334;

		public static final int ratio_822px = 0x7f060335;

		public static final int ratio_823px = 0x7f060336;

		public static final int ratio_824px = 0x7f060337;

		public static final int ratio_825px = 0x7f060338;

		public static final int ratio_826px = 0x7f060339;

		public static final int ratio_827px = 0x7f06033a;

		public static final int ratio_828px = 0x7f06033b;

		public static final int ratio_829px = 0x7f06033c;

		public static final int ratio_830px = 0x7f06033d;

		public static final int ratio_831px = 0x7f06033e;

		public static final int ratio_832px = 0x7f06033f;

		public static final int ratio_833px = 0x7f060340;

		public static final int ratio_834px = 0x7f060341;

		public static final int ratio_835px = 0x7f060342;

		public static final int ratio_836px = 0x7f060343;

		public static final int ratio_837px = 0x7f060344;

		public static final int ratio_838px = 0x7f060345;

		public static final int ratio_839px = 0x7f060346;

		public static final int ratio_840px = 0x7f060347;

		public static final int ratio_841px = 0x7f060348;

		public static final int ratio_842px = 0x7f060349;

		public static final int ratio_843px = 0x7f06034a;

		public static final int ratio_844px = 0x7f06034b;

		public static final int ratio_845px = 0x7f06034c;

		public static final int ratio_846px = 0x7f06034d;

		public static final int ratio_847px = 0x7f06034e;

		public static final int ratio_848px = 0x7f06034f;

		public static final int ratio_849px = 0x7f060350;

		public static final int ratio_850px = 0x7f060351;

		public static final int ratio_851px = 0x7f060352;

		public static final int ratio_852px = 0x7f060353;

		public static final int ratio_853px = 0x7f060354;

		public static final int ratio_854px = 0x7f060355;

		public static final int ratio_855px = 0x7f060356;

		public static final int ratio_856px = 0x7f060357;

		public static final int ratio_857px = 0x7f060358;

		public static final int ratio_858px = 0x7f060359;

		public static final int ratio_859px = 0x7f06035a;

		public static final int ratio_860px = 0x7f06035b;

		public static final int ratio_861px = 0x7f06035c;

		public static final int ratio_862px = 0x7f06035d;

		public static final int ratio_863px = 0x7f06035e;

		public static final int ratio_864px = 0x7f06035f;

		public static final int ratio_865px = 0x7f060360;

		public static final int ratio_866px = 0x7f060361;

		public static final int ratio_867px = 0x7f060362;

		public static final int ratio_868px = 0x7f060363;

		public static final int ratio_869px = 0x7f060364;

		public static final int ratio_870px = 0x7f060365;

		public static final int ratio_871px = 0x7f060366;

		public static final int ratio_872px = 0x7f060367;

		public static final int ratio_873px = 0x7f060368;

		public static final int ratio_874px = 0x7f060369;

		public static final int ratio_875px = 0x7f06036a;

		public static final int ratio_876px = 0x7f06036b;

		public static final int ratio_877px = 0x7f06036c;

		public static final int ratio_878px = 0x7f06036d;

		public static final int ratio_879px = 0x7f06036e;

		public static final int ratio_880px = 0x7f06036f;

		public static final int ratio_881px = 0x7f060370;

		public static final int ratio_882px = 0x7f060371;

		public static final int ratio_883px = 0x7f060372;

		public static final int ratio_884px = 0x7f060373;

		public static final int ratio_885px = 0x7f060374;

		public static final int ratio_886px = 0x7f060375;

		public static final int ratio_887px = 0x7f060376;

		public static final int ratio_888px = 0x7f060377;

		public static final int ratio_889px = 0x7f060378;

		public static final int ratio_890px = 0x7f060379;

		public static final int ratio_891px = 0x7f06037a;

		public static final int ratio_892px = 0x7f06037b;

		public static final int ratio_893px = 0x7f06037c;

		public static final int ratio_894px = 0x7f06037d;

		public static final int ratio_895px = 0x7f06037e;

		public static final int ratio_896px = 0x7f06037f;

		public static final int ratio_897px = 0x7f060380;

		public static final int ratio_898px = 0x7f060381;

		public static final int ratio_899px = 0x7f060382;

		public static final int ratio_900px = 0x7f060383;

		public static final int ratio_901px = 0x7f060384;

		public static final int ratio_902px = 0x7f060385;

		public static final int ratio_903px = 0x7f060386;

		public static final int ratio_904px = 0x7f060387;

		public static final int ratio_905px = 0x7f060388;

		public static final int ratio_906px = 0x7f060389;

		public static final int ratio_907px = 0x7f06038a;

		public static final int ratio_908px = 0x7f06038b;

		public static final int ratio_909px = 0x7f06038c;

		public static final int ratio_910px = 0x7f06038d;

		public static final int ratio_911px = 0x7f06038e;

		public static final int ratio_912px = 0x7f06038f;

		public static final int ratio_913px = 0x7f060390;

		public static final int ratio_914px = 0x7f060391;

		public static final int ratio_915px = 0x7f060392;

		public static final int ratio_916px = 0x7f060393;

		public static final int ratio_917px = 0x7f060394;

		public static final int ratio_918px = 0x7f060395;

		public static final int ratio_919px = 0x7f060396;

		public static final int ratio_920px = 0x7f060397;

		public static final int ratio_921px = 0x7f060398;

		public static final int ratio_922px = 0x7f060399;

		public static final int ratio_923px = 0x7f06039a;

		public static final int ratio_924px = 0x7f06039b;

		public static final int ratio_925px = 0x7f06039c;

		public static final int ratio_926px = 0x7f06039d;

		public static final int ratio_927px = 0x7f06039e;

		public static final int ratio_928px = 0x7f06039f;

		public static final int ratio_929px = 0x7f0603a0;

		public static final int ratio_930px = 0x7f0603a1;

		public static final int ratio_931px = 0x7f0603a2;

		public static final int ratio_932px = 0x7f0603a3;

		public static final int ratio_933px = 0x7f0603a4;

		public static final int ratio_934px = 0x7f0603a5;

		public static final int ratio_935px = 0x7f0603a6;

		public static final int ratio_936px = 0x7f0603a7;

		public static final int ratio_937px = 0x7f0603a8;

		public static final int ratio_938px = 0x7f0603a9;

		public static final int ratio_939px = 0x7f0603aa;

		public static final int ratio_940px = 0x7f0603ab;

		public static final int ratio_941px = 0x7f0603ac;

		public static final int ratio_942px = 0x7f0603ad;

		public static final int ratio_943px = 0x7f0603ae;

		public static final int ratio_944px = 0x7f0603af;

		public static final int ratio_945px = 0x7f0603b0;

		public static final int ratio_946px = 0x7f0603b1;

		public static final int ratio_947px = 0x7f0603b2;

		public static final int ratio_948px = 0x7f0603b3;

		public static final int ratio_949px = 0x7f0603b4;

		public static final int ratio_950px = 0x7f0603b5;

		public static final int ratio_951px = 0x7f0603b6;

		public static final int ratio_952px = 0x7f0603b7;

		public static final int ratio_953px = 0x7f0603b8;

		public static final int ratio_954px = 0x7f0603b9;

		public static final int ratio_955px = 0x7f0603ba;

		public static final int ratio_956px = 0x7f0603bb;

		public static final int ratio_957px = 0x7f0603bc;

		public static final int ratio_958px = 0x7f0603bd;

		public static final int ratio_959px = 0x7f0603be;

		public static final int ratio_960px = 0x7f0603bf;

		public static final int ratio_961px = 0x7f0603c0;

		public static final int ratio_962px = 0x7f0603c1;

		public static final int ratio_963px = 0x7f0603c2;

		public static final int ratio_964px = 0x7f0603c3;

		public static final int ratio_965px = 0x7f0603c4;

		public static final int ratio_966px = 0x7f0603c5;

		public static final int ratio_967px = 0x7f0603c6;

		public static final int ratio_968px = 0x7f0603c7;

		public static final int ratio_969px = 0x7f0603c8;

		public static final int ratio_970px = 0x7f0603c9;

		public static final int ratio_971px = 0x7f0603ca;

		public static final int ratio_972px = 0x7f0603cb;

		public static final int ratio_973px = 0x7f0603cc;

		public static final int ratio_974px = 0x7f0603cd;

		public static final int ratio_975px = 0x7f0603ce;

		public static final int ratio_976px = 0x7f0603cf;

		public static final int ratio_977px = 0x7f0603d0;

		public static final int ratio_978px = 0x7f0603d1;

		public static final int ratio_979px = 0x7f0603d2;

		public static final int ratio_980px = 0x7f0603d3;

		public static final int ratio_981px = 0x7f0603d4;

		public static final int ratio_982px = 0x7f0603d5;

		public static final int ratio_983px = 0x7f0603d6;

		public static final int ratio_984px = 0x7f0603d7;

		public static final int ratio_985px = 0x7f0603d8;

		public static final int ratio_986px = 0x7f0603d9;

		public static final int ratio_987px = 0x7f0603da;

		public static final int ratio_988px = 0x7f0603db;

		public static final int ratio_989px = 0x7f0603dc;

		public static final int ratio_990px = 0x7f0603dd;

		public static final int ratio_991px = 0x7f0603de;

		public static final int ratio_992px = 0x7f0603df;

		public static final int ratio_993px = 0x7f0603e0;

		public static final int ratio_994px = 0x7f0603e1;

		public static final int ratio_995px = 0x7f0603e2;

		public static final int ratio_996px = 0x7f0603e3;

		public static final int ratio_997px = 0x7f0603e4;

		public static final int ratio_998px = 0x7f0603e5;

		public static final int ratio_999px = 0x7f0603e6;

		public static final int ratio_1000px = 0x7f0603e7;

		public static final int ratio_1001px = 0x7f0603e8;

		public static final int ratio_1002px = 0x7f0603e9;

		public static final int ratio_1003px = 0x7f0603ea;

		public static final int ratio_1004px = 0x7f0603eb;

		public static final int ratio_1005px = 0x7f0603ec;

		public static final int ratio_1006px = 0x7f0603ed;

		public static final int ratio_1007px = 0x7f0603ee;

		public static final int ratio_1008px = 0x7f0603ef;

		public static final int ratio_1009px = 0x7f0603f0;

		public static final int ratio_1010px = 0x7f0603f1;

		public static final int ratio_1011px = 0x7f0603f2;

		public static final int ratio_1012px = 0x7f0603f3;

		public static final int ratio_1013px = 0x7f0603f4;

		public static final int ratio_1014px = 0x7f0603f5;

		public static final int ratio_1015px = 0x7f0603f6;

		public static final int ratio_1016px = 0x7f0603f7;

		public static final int ratio_1017px = 0x7f0603f8;

		public static final int ratio_1018px = 0x7f0603f9;

		public static final int ratio_1019px = 0x7f0603fa;

		public static final int ratio_1020px = 0x7f0603fb;

		public static final int ratio_1021px = 0x7f0603fc;

		public static final int ratio_1022px = 0x7f0603fd;

		public static final int ratio_1023px = 0x7f0603fe;

		public static final int ratio_1024px = 0x7f0603ff;

		public static final int ratio_1025px = 0x7f060400;

		public static final int ratio_1026px = 0x7f060401;

		public static final int ratio_1027px = 0x7f060402;

		public static final int ratio_1028px = 0x7f060403;

		public static final int ratio_1029px = 0x7f060404;

		public static final int ratio_1030px = 0x7f060405;

		public static final int ratio_1031px = 0x7f060406;

		public static final int ratio_1032px = 0x7f060407;

		public static final int ratio_1033px = 0x7f060408;

		public static final int ratio_1034px = 0x7f060409;

		public static final int ratio_1035px = 0x7f06040a;

		public static final int ratio_1036px = 0x7f06040b;

		public static final int ratio_1037px = 0x7f06040c;

		public static final int ratio_1038px = 0x7f06040d;

		public static final int ratio_1039px = 0x7f06040e;

		public static final int ratio_1040px = 0x7f06040f;

		public static final int ratio_1041px = 0x7f060410;

		public static final int ratio_1042px = 0x7f060411;

		public static final int ratio_1043px = 0x7f060412;

		public static final int ratio_1044px = 0x7f060413;

		public static final int ratio_1045px = 0x7f060414;

		public static final int ratio_1046px = 0x7f060415;

		public static final int ratio_1047px = 0x7f060416;

		public static final int ratio_1048px = 0x7f060417;

		public static final int ratio_1049px = 0x7f060418;

		public static final int ratio_1050px = 0x7f060419;

		public static final int ratio_1051px = 0x7f06041a;

		public static final int ratio_1052px = 0x7f06041b;

		public static final int ratio_1053px = 0x7f06041c;

		public static final int ratio_1054px = 0x7f06041d;

		public static final int ratio_1055px = 0x7f06041e;

		public static final int ratio_1056px = 0x7f06041f;

		public static final int ratio_1057px = 0x7f060420;

		public static final int ratio_1058px = 0x7f060421;

		public static final int ratio_1059px = 0x7f060422;

		public static final int ratio_1060px = 0x7f060423;

		public static final int ratio_1061px = 0x7f060424;

		public static final int ratio_1062px = 0x7f060425;

		public static final int ratio_1063px = 0x7f060426;

		public static final int ratio_1064px = 0x7f060427;

		public static final int ratio_1065px = 0x7f060428;

		public static final int ratio_1066px = 0x7f060429;

		public static final int ratio_1067px = 0x7f06042a;

		public static final int ratio_1068px = 0x7f06042b;

		public static final int ratio_1069px = 0x7f06042c;

		public static final int ratio_1070px = 0x7f06042d;

		public static final int ratio_1071px = 0x7f06042e;

		public static final int ratio_1072px = 0x7f06042f;

		public static final int ratio_1073px = 0x7f060430;

		public static final int ratio_1074px = 0x7f060431;

		public static final int ratio_1075px = 0x7f060432;

		public static final int ratio_1076px = 0x7f060433;

		public static final int ratio_1077px = 0x7f060434;

		public static final int ratio_1078px = 0x7f060435;

		public static final int ratio_1079px = 0x7f060436;

		public static final int ratio_1080px = 0x7f060437;

		public static final int ratio_1081px = 0x7f060438;

		public static final int ratio_1082px = 0x7f060439;

		public static final int ratio_1083px = 0x7f06043a;

		public static final int ratio_1084px = 0x7f06043b;

		public static final int ratio_1085px = 0x7f06043c;

		public static final int ratio_1086px = 0x7f06043d;

		public static final int ratio_1087px = 0x7f06043e;

		public static final int ratio_1088px = 0x7f06043f;

		public static final int ratio_1089px = 0x7f060440;

		public static final int ratio_1090px = 0x7f060441;

		public static final int ratio_1091px = 0x7f060442;

		public static final int ratio_1092px = 0x7f060443;

		public static final int ratio_1093px = 0x7f060444;

		public static final int ratio_1094px = 0x7f060445;

		public static final int ratio_1095px = 0x7f060446;

		public static final int ratio_1096px = 0x7f060447;

		public static final int ratio_1097px = 0x7f060448;

		public static final int ratio_1098px = 0x7f060449;

		public static final int ratio_1099px = 0x7f06044a;

		public static final int ratio_1100px = 0x7f06044b;

		public static final int ratio_1101px = 0x7f06044c;

		public static final int ratio_1102px = 0x7f06044d;

		public static final int ratio_1103px = 0x7f06044e;

		public static final int ratio_1104px = 0x7f06044f;

		public static final int ratio_1105px = 0x7f060450;

		public static final int ratio_1106px = 0x7f060451;

		public static final int ratio_1107px = 0x7f060452;

		public static final int ratio_1108px = 0x7f060453;

		public static final int ratio_1109px = 0x7f060454;

		public static final int ratio_1110px = 0x7f060455;

		public static final int ratio_1111px = 0x7f060456;

		public static final int ratio_1112px = 0x7f060457;

		public static final int ratio_1113px = 0x7f060458;

		public static final int ratio_1114px = 0x7f060459;

		public static final int ratio_1115px = 0x7f06045a;

		public static final int ratio_1116px = 0x7f06045b;

		public static final int ratio_1117px = 0x7f06045c;

		public static final int ratio_1118px = 0x7f06045d;

		public static final int ratio_1119px = 0x7f06045e;

		public static final int ratio_1120px = 0x7f06045f;

		public static final int ratio_1121px = 0x7f060460;

		public static final int ratio_1122px = 0x7f060461;

		public static final int ratio_1123px = 0x7f060462;

		public static final int ratio_1124px = 0x7f060463;

		public static final int ratio_1125px = 0x7f060464;

		public static final int ratio_1126px = 0x7f060465;

		public static final int ratio_1127px = 0x7f060466;

		public static final int ratio_1128px = 0x7f060467;

		public static final int ratio_1129px = 0x7f060468;

		public static final int ratio_1130px = 0x7f060469;

		public static final int ratio_1131px = 0x7f06046a;

		public static final int ratio_1132px = 0x7f06046b;

		public static final int ratio_1133px = 0x7f06046c;

		public static final int ratio_1134px = 0x7f06046d;

		public static final int ratio_1135px = 0x7f06046e;

		public static final int ratio_1136px = 0x7f06046f;

		public static final int ratio_1137px = 0x7f060470;

		public static final int ratio_1138px = 0x7f060471;

		public static final int ratio_1139px = 0x7f060472;

		public static final int ratio_1140px = 0x7f060473;

		public static final int ratio_1141px = 0x7f060474;

		public static final int ratio_1142px = 0x7f060475;

		public static final int ratio_1143px = 0x7f060476;

		public static final int ratio_1144px = 0x7f060477;

		public static final int ratio_1145px = 0x7f060478;

		public static final int ratio_1146px = 0x7f060479;

		public static final int ratio_1147px = 0x7f06047a;

		public static final int ratio_1148px = 0x7f06047b;

		public static final int ratio_1149px = 0x7f06047c;

		public static final int ratio_1150px = 0x7f06047d;

		public static final int ratio_1151px = 0x7f06047e;

		public static final int ratio_1152px = 0x7f06047f;

		public static final int ratio_1153px = 0x7f060480;

		public static final int ratio_1154px = 0x7f060481;

		public static final int ratio_1155px = 0x7f060482;

		public static final int ratio_1156px = 0x7f060483;

		public static final int ratio_1157px = 0x7f060484;

		public static final int ratio_1158px = 0x7f060485;

		public static final int ratio_1159px = 0x7f060486;

		public static final int ratio_1160px = 0x7f060487;

		public static final int ratio_1161px = 0x7f060488;

		public static final int ratio_1162px = 0x7f060489;

		public static final int ratio_1163px = 0x7f06048a;

		public static final int ratio_1164px = 0x7f06048b;

		public static final int ratio_1165px = 0x7f06048c;

		public static final int ratio_1166px = 0x7f06048d;

		public static final int ratio_1167px = 0x7f06048e;

		public static final int ratio_1168px = 0x7f06048f;

		public static final int ratio_1169px = 0x7f060490;

		public static final int ratio_1170px = 0x7f060491;

		public static final int ratio_1171px = 0x7f060492;

		public static final int ratio_1172px = 0x7f060493;

		public static final int ratio_1173px = 0x7f060494;

		public static final int ratio_1174px = 0x7f060495;

		public static final int ratio_1175px = 0x7f060496;

		public static final int ratio_1176px = 0x7f060497;

		public static final int ratio_1177px = 0x7f060498;

		public static final int ratio_1178px = 0x7f060499;

		public static final int ratio_1179px = 0x7f06049a;

		public static final int ratio_1180px = 0x7f06049b;

		public static final int ratio_1181px = 0x7f06049c;

		public static final int ratio_1182px = 0x7f06049d;

		public static final int ratio_1183px = 0x7f06049e;

		public static final int ratio_1184px = 0x7f06049f;

		public static final int ratio_1185px = 0x7f0604a0;

		public static final int ratio_1186px = 0x7f0604a1;

		public static final int ratio_1187px = 0x7f0604a2;

		public static final int ratio_1188px = 0x7f0604a3;

		public static final int ratio_1189px = 0x7f0604a4;

		public static final int ratio_1190px = 0x7f0604a5;

		public static final int ratio_1191px = 0x7f0604a6;

		public static final int ratio_1192px = 0x7f0604a7;

		public static final int ratio_1193px = 0x7f0604a8;

		public static final int ratio_1194px = 0x7f0604a9;

		public static final int ratio_1195px = 0x7f0604aa;

		public static final int ratio_1196px = 0x7f0604ab;

		public static final int ratio_1197px = 0x7f0604ac;

		public static final int ratio_1198px = 0x7f0604ad;

		public static final int ratio_1199px = 0x7f0604ae;

		public static final int ratio_1200px = 0x7f0604af;

		public static final int ratio_1201px = 0x7f0604b0;

		public static final int ratio_1202px = 0x7f0604b1;

		public static final int ratio_1203px = 0x7f0604b2;

		public static final int ratio_1204px = 0x7f0604b3;

		public static final int ratio_1205px = 0x7f0604b4;

		public static final int ratio_1206px = 0x7f0604b5;

		public static final int ratio_1207px = 0x7f0604b6;

		public static final int ratio_1208px = 0x7f0604b7;

		public static final int ratio_1209px = 0x7f0604b8;

		public static final int ratio_1210px = 0x7f0604b9;

		public static final int ratio_1211px = 0x7f0604ba;

		public static final int ratio_1212px = 0x7f0604bb;

		public static final int ratio_1213px = 0x7f0604bc;

		public static final int ratio_1214px = 0x7f0604bd;

		public static final int ratio_1215px = 0x7f0604be;

		public static final int ratio_1216px = 0x7f0604bf;

		public static final int ratio_1217px = 0x7f0604c0;

		public static final int ratio_1218px = 0x7f0604c1;

		public static final int ratio_1219px = 0x7f0604c2;

		public static final int ratio_1220px = 0x7f0604c3;

		public static final int ratio_1221px = 0x7f0604c4;

		public static final int ratio_1222px = 0x7f0604c5;

		public static final int ratio_1223px = 0x7f0604c6;

		public static final int ratio_1224px = 0x7f0604c7;

		public static final int ratio_1225px = 0x7f0604c8;

		public static final int ratio_1226px = 0x7f0604c9;

		public static final int ratio_1227px = 0x7f0604ca;

		public static final int ratio_1228px = 0x7f0604cb;

		public static final int ratio_1229px = 0x7f0604cc;

		public static final int ratio_1230px = 0x7f0604cd;

		public static final int ratio_1231px = 0x7f0604ce;

		public static final int ratio_1232px = 0x7f0604cf;

		public static final int ratio_1233px = 0x7f0604d0;

		public static final int ratio_1234px = 0x7f0604d1;

		public static final int ratio_1235px = 0x7f0604d2;

		public static final int ratio_1236px = 0x7f0604d3;

		public static final int ratio_1237px = 0x7f0604d4;

		public static final int ratio_1238px = 0x7f0604d5;

		public static final int ratio_1239px = 0x7f0604d6;

		public static final int ratio_1240px = 0x7f0604d7;

		public static final int ratio_1241px = 0x7f0604d8;

		public static final int ratio_1242px = 0x7f0604d9;

		public static final int ratio_1243px = 0x7f0604da;

		public static final int ratio_1244px = 0x7f0604db;

		public static final int ratio_1245px = 0x7f0604dc;

		public static final int ratio_1246px = 0x7f0604dd;

		public static final int ratio_1247px = 0x7f0604de;

		public static final int ratio_1248px = 0x7f0604df;

		public static final int ratio_1249px = 0x7f0604e0;

		public static final int ratio_1250px = 0x7f0604e1;

		public static final int ratio_1251px = 0x7f0604e2;

		public static final int ratio_1252px = 0x7f0604e3;

		public static final int ratio_1253px = 0x7f0604e4;

		public static final int ratio_1254px = 0x7f0604e5;

		public static final int ratio_1255px = 0x7f0604e6;

		public static final int ratio_1256px = 0x7f0604e7;

		public static final int ratio_1257px = 0x7f0604e8;

		public static final int ratio_1258px = 0x7f0604e9;

		public static final int ratio_1259px = 0x7f0604ea;

		public static final int ratio_1260px = 0x7f0604eb;

		public static final int ratio_1261px = 0x7f0604ec;

		public static final int ratio_1262px = 0x7f0604ed;

		public static final int ratio_1263px = 0x7f0604ee;

		public static final int ratio_1264px = 0x7f0604ef;

		public static final int ratio_1265px = 0x7f0604f0;

		public static final int ratio_1266px = 0x7f0604f1;

		public static final int ratio_1267px = 0x7f0604f2;

		public static final int ratio_1268px = 0x7f0604f3;

		public static final int ratio_1269px = 0x7f0604f4;

		public static final int ratio_1270px = 0x7f0604f5;

		public static final int ratio_1271px = 0x7f0604f6;

		public static final int ratio_1272px = 0x7f0604f7;

		public static final int ratio_1273px = 0x7f0604f8;

		public static final int ratio_1274px = 0x7f0604f9;

		public static final int ratio_1275px = 0x7f0604fa;

		public static final int ratio_1276px = 0x7f0604fb;

		public static final int ratio_1277px = 0x7f0604fc;

		public static final int ratio_1278px = 0x7f0604fd;

		public static final int ratio_1279px = 0x7f0604fe;

		public static final int ratio_1280px = 0x7f0604ff;

		public static final int ratio_1281px = 0x7f060500;

		public static final int ratio_1282px = 0x7f060501;

		public static final int ratio_1283px = 0x7f060502;

		public static final int ratio_1284px = 0x7f060503;

		public static final int ratio_1285px = 0x7f060504;

		public static final int ratio_1286px = 0x7f060505;

		public static final int ratio_1287px = 0x7f060506;

		public static final int ratio_1288px = 0x7f060507;

		public static final int ratio_1289px = 0x7f060508;

		public static final int ratio_1290px = 0x7f060509;

		public static final int ratio_1291px = 0x7f06050a;

		public static final int ratio_1292px = 0x7f06050b;

		public static final int ratio_1293px = 0x7f06050c;

		public static final int ratio_1294px = 0x7f06050d;

		public static final int ratio_1295px = 0x7f06050e;

		public static final int ratio_1296px = 0x7f06050f;

		public static final int ratio_1297px = 0x7f060510;

		public static final int ratio_1298px = 0x7f060511;

		public static final int ratio_1299px = 0x7f060512;

		public static final int ratio_1300px = 0x7f060513;

		public static final int ratio_1301px = 0x7f060514;

		public static final int ratio_1302px = 0x7f060515;

		public static final int ratio_1303px = 0x7f060516;

		public static final int ratio_1304px = 0x7f060517;

		public static final int ratio_1305px = 0x7f060518;

		public static final int ratio_1306px = 0x7f060519;

		public static final int ratio_1307px = 0x7f06051a;

		public static final int ratio_1308px = 0x7f06051b;

		public static final int ratio_1309px = 0x7f06051c;

		public static final int ratio_1310px = 0x7f06051d;

		public static final int ratio_1311px = 0x7f06051e;

		public static final int ratio_1312px = 0x7f06051f;

		public static final int ratio_1313px = 0x7f060520;

		public static final int ratio_1314px = 0x7f060521;

		public static final int ratio_1315px = 0x7f060522;

		public static final int ratio_1316px = 0x7f060523;

		public static final int ratio_1317px = 0x7f060524;

		public static final int ratio_1318px = 0x7f060525;

		public static final int ratio_1319px = 0x7f060526;

		public static final int ratio_1320px = 0x7f060527;

		public static final int ratio_1321px = 0x7f060528;

		public static final int ratio_1322px = 0x7f060529;

		public static final int ratio_1323px = 0x7f06052a;

		public static final int ratio_1324px = 0x7f06052b;

		public static final int ratio_1325px = 0x7f06052c;

		public static final int ratio_1326px = 0x7f06052d;

		public static final int ratio_1327px = 0x7f06052e;

		public static final int ratio_1328px = 0x7f06052f;

		public static final int ratio_1329px = 0x7f060530;

		public static final int ratio_1330px = 0x7f060531;

		public static final int ratio_1331px = 0x7f060532;

		public static final int ratio_1332px = 0x7f060533;

		public static final int ratio_1333px = 0x7f060534;

		public static final int ratio_1334px = 0x7f060535;

		public static final int ratio_1335px = 0x7f060536;

		public static final int ratio_1336px = 0x7f060537;

		public static final int ratio_1337px = 0x7f060538;

		public static final int ratio_1338px = 0x7f060539;

		public static final int ratio_1339px = 0x7f06053a;

		public static final int ratio_1340px = 0x7f06053b;

		public static final int ratio_1341px = 0x7f06053c;

		public static final int ratio_1342px = 0x7f06053d;

		public static final int ratio_1343px = 0x7f06053e;

		public static final int ratio_1344px = 0x7f06053f;

		public static final int ratio_1345px = 0x7f060540;

		public static final int ratio_1346px = 0x7f060541;

		public static final int ratio_1347px = 0x7f060542;

		public static final int ratio_1348px = 0x7f060543;

		public static final int ratio_1349px = 0x7f060544;

		public static final int ratio_1350px = 0x7f060545;

		public static final int ratio_1351px = 0x7f060546;

		public static final int ratio_1352px = 0x7f060547;

		public static final int ratio_1353px = 0x7f060548;

		public static final int ratio_1354px = 0x7f060549;

		public static final int ratio_1355px = 0x7f06054a;

		public static final int ratio_1356px = 0x7f06054b;

		public static final int ratio_1357px = 0x7f06054c;

		public static final int ratio_1358px = 0x7f06054d;

		public static final int ratio_1359px = 0x7f06054e;

		public static final int ratio_1360px = 0x7f06054f;

		public static final int ratio_1361px = 0x7f060550;

		public static final int ratio_1362px = 0x7f060551;

		public static final int ratio_1363px = 0x7f060552;

		public static final int ratio_1364px = 0x7f060553;

		public static final int ratio_1365px = 0x7f060554;

		public static final int ratio_1366px = 0x7f060555;

		public static final int ratio_1367px = 0x7f060556;

		public static final int ratio_1368px = 0x7f060557;

		public static final int ratio_1369px = 0x7f060558;

		public static final int ratio_1370px = 0x7f060559;

		public static final int ratio_1371px = 0x7f06055a;

		public static final int ratio_1372px = 0x7f06055b;

		public static final int ratio_1373px = 0x7f06055c;

		public static final int ratio_1374px = 0x7f06055d;

		public static final int ratio_1375px = 0x7f06055e;

		public static final int ratio_1376px = 0x7f06055f;

		public static final int ratio_1377px = 0x7f060560;

		public static final int ratio_1378px = 0x7f060561;

		public static final int ratio_1379px = 0x7f060562;

		public static final int ratio_1380px = 0x7f060563;

		public static final int ratio_1381px = 0x7f060564;

		public static final int ratio_1382px = 0x7f060565;

		public static final int ratio_1383px = 0x7f060566;

		public static final int ratio_1384px = 0x7f060567;

		public static final int ratio_1385px = 0x7f060568;

		public static final int ratio_1386px = 0x7f060569;

		public static final int ratio_1387px = 0x7f06056a;

		public static final int ratio_1388px = 0x7f06056b;

		public static final int ratio_1389px = 0x7f06056c;

		public static final int ratio_1390px = 0x7f06056d;

		public static final int ratio_1391px = 0x7f06056e;

		public static final int ratio_1392px = 0x7f06056f;

		public static final int ratio_1393px = 0x7f060570;

		public static final int ratio_1394px = 0x7f060571;

		public static final int ratio_1395px = 0x7f060572;

		public static final int ratio_1396px = 0x7f060573;

		public static final int ratio_1397px = 0x7f060574;

		public static final int ratio_1398px = 0x7f060575;

		public static final int ratio_1399px = 0x7f060576;

		public static final int ratio_1400px = 0x7f060577;

		public static final int ratio_1401px = 0x7f060578;

		public static final int ratio_1402px = 0x7f060579;

		public static final int ratio_1403px = 0x7f06057a;

		public static final int ratio_1404px = 0x7f06057b;

		public static final int ratio_1405px = 0x7f06057c;

		public static final int ratio_1406px = 0x7f06057d;

		public static final int ratio_1407px = 0x7f06057e;

		public static final int ratio_1408px = 0x7f06057f;

		public static final int ratio_1409px = 0x7f060580;

		public static final int ratio_1410px = 0x7f060581;

		public static final int ratio_1411px = 0x7f060582;

		public static final int ratio_1412px = 0x7f060583;

		public static final int ratio_1413px = 0x7f060584;

		public static final int ratio_1414px = 0x7f060585;

		public static final int ratio_1415px = 0x7f060586;

		public static final int ratio_1416px = 0x7f060587;

		public static final int ratio_1417px = 0x7f060588;

		public static final int ratio_1418px = 0x7f060589;

		public static final int ratio_1419px = 0x7f06058a;

		public static final int ratio_1420px = 0x7f06058b;

		public static final int ratio_1421px = 0x7f06058c;

		public static final int ratio_1422px = 0x7f06058d;

		public static final int ratio_1423px = 0x7f06058e;

		public static final int ratio_1424px = 0x7f06058f;

		public static final int ratio_1425px = 0x7f060590;

		public static final int ratio_1426px = 0x7f060591;

		public static final int ratio_1427px = 0x7f060592;

		public static final int ratio_1428px = 0x7f060593;

		public static final int ratio_1429px = 0x7f060594;

		public static final int ratio_1430px = 0x7f060595;

		public static final int ratio_1431px = 0x7f060596;

		public static final int ratio_1432px = 0x7f060597;

		public static final int ratio_1433px = 0x7f060598;

		public static final int ratio_1434px = 0x7f060599;

		public static final int ratio_1435px = 0x7f06059a;

		public static final int ratio_1436px = 0x7f06059b;

		public static final int ratio_1437px = 0x7f06059c;

		public static final int ratio_1438px = 0x7f06059d;

		public static final int ratio_1439px = 0x7f06059e;

		public static final int ratio_1440px = 0x7f06059f;

		public static final int ratio_1441px = 0x7f0605a0;

		public static final int ratio_1442px = 0x7f0605a1;

		public static final int ratio_1443px = 0x7f0605a2;

		public static final int ratio_1444px = 0x7f0605a3;

		public static final int ratio_1445px = 0x7f0605a4;

		public static final int ratio_1446px = 0x7f0605a5;

		public static final int ratio_1447px = 0x7f0605a6;

		public static final int ratio_1448px = 0x7f0605a7;

		public static final int ratio_1449px = 0x7f0605a8;

		public static final int ratio_1450px = 0x7f0605a9;

		public static final int ratio_1451px = 0x7f0605aa;

		public static final int ratio_1452px = 0x7f0605ab;

		public static final int ratio_1453px = 0x7f0605ac;

		public static final int ratio_1454px = 0x7f0605ad;

		public static final int ratio_1455px = 0x7f0605ae;

		public static final int ratio_1456px = 0x7f0605af;

		public static final int ratio_1457px = 0x7f0605b0;

		public static final int ratio_1458px = 0x7f0605b1;

		public static final int ratio_1459px = 0x7f0605b2;

		public static final int ratio_1460px = 0x7f0605b3;

		public static final int ratio_1461px = 0x7f0605b4;

		public static final int ratio_1462px = 0x7f0605b5;

		public static final int ratio_1463px = 0x7f0605b6;

		public static final int ratio_1464px = 0x7f0605b7;

		public static final int ratio_1465px = 0x7f0605b8;

		public static final int ratio_1466px = 0x7f0605b9;

		public static final int ratio_1467px = 0x7f0605ba;

		public static final int ratio_1468px = 0x7f0605bb;

		public static final int ratio_1469px = 0x7f0605bc;

		public static final int ratio_1470px = 0x7f0605bd;

		public static final int ratio_1471px = 0x7f0605be;

		public static final int ratio_1472px = 0x7f0605bf;

		public static final int ratio_1473px = 0x7f0605c0;

		public static final int ratio_1474px = 0x7f0605c1;

		public static final int ratio_1475px = 0x7f0605c2;

		public static final int ratio_1476px = 0x7f0605c3;

		public static final int ratio_1477px = 0x7f0605c4;

		public static final int ratio_1478px = 0x7f0605c5;

		public static final int ratio_1479px = 0x7f0605c6;

		public static final int ratio_1480px = 0x7f0605c7;

		public static final int ratio_1481px = 0x7f0605c8;

		public static final int ratio_1482px = 0x7f0605c9;

		public static final int ratio_1483px = 0x7f0605ca;

		public static final int ratio_1484px = 0x7f0605cb;

		public static final int ratio_1485px = 0x7f0605cc;

		public static final int ratio_1486px = 0x7f0605cd;

		public static final int ratio_1487px = 0x7f0605ce;

		public static final int ratio_1488px = 0x7f0605cf;

		public static final int ratio_1489px = 0x7f0605d0;

		public static final int ratio_1490px = 0x7f0605d1;

		public static final int ratio_1491px = 0x7f0605d2;

		public static final int ratio_1492px = 0x7f0605d3;

		public static final int ratio_1493px = 0x7f0605d4;

		public static final int ratio_1494px = 0x7f0605d5;

		public static final int ratio_1495px = 0x7f0605d6;

		public static final int ratio_1496px = 0x7f0605d7;

		public static final int ratio_1497px = 0x7f0605d8;

		public static final int ratio_1498px = 0x7f0605d9;

		public static final int ratio_1499px = 0x7f0605da;

		public static final int ratio_1500px = 0x7f0605db;

		public static final int ratio_1501px = 0x7f0605dc;

		public static final int ratio_1502px = 0x7f0605dd;

		public static final int ratio_1503px = 0x7f0605de;

		public static final int ratio_1504px = 0x7f0605df;

		public static final int ratio_1505px = 0x7f0605e0;

		public static final int ratio_1506px = 0x7f0605e1;

		public static final int ratio_1507px = 0x7f0605e2;

		public static final int ratio_1508px = 0x7f0605e3;

		public static final int ratio_1509px = 0x7f0605e4;

		public static final int ratio_1510px = 0x7f0605e5;

		public static final int ratio_1511px = 0x7f0605e6;

		public static final int ratio_1512px = 0x7f0605e7;

		public static final int ratio_1513px = 0x7f0605e8;

		public static final int ratio_1514px = 0x7f0605e9;

		public static final int ratio_1515px = 0x7f0605ea;

		public static final int ratio_1516px = 0x7f0605eb;

		public static final int ratio_1517px = 0x7f0605ec;

		public static final int ratio_1518px = 0x7f0605ed;

		public static final int ratio_1519px = 0x7f0605ee;

		public static final int ratio_1520px = 0x7f0605ef;

		public static final int ratio_1521px = 0x7f0605f0;

		public static final int ratio_1522px = 0x7f0605f1;

		public static final int ratio_1523px = 0x7f0605f2;

		public static final int ratio_1524px = 0x7f0605f3;

		public static final int ratio_1525px = 0x7f0605f4;

		public static final int ratio_1526px = 0x7f0605f5;

		public static final int ratio_1527px = 0x7f0605f6;

		public static final int ratio_1528px = 0x7f0605f7;

		public static final int ratio_1529px = 0x7f0605f8;

		public static final int ratio_1530px = 0x7f0605f9;

		public static final int ratio_1531px = 0x7f0605fa;

		public static final int ratio_1532px = 0x7f0605fb;

		public static final int ratio_1533px = 0x7f0605fc;

		public static final int ratio_1534px = 0x7f0605fd;

		public static final int ratio_1535px = 0x7f0605fe;

		public static final int ratio_1536px = 0x7f0605ff;

		public static final int ratio_1537px = 0x7f060600;

		public static final int ratio_1538px = 0x7f060601;

		public static final int ratio_1539px = 0x7f060602;

		public static final int ratio_1540px = 0x7f060603;

		public static final int ratio_1541px = 0x7f060604;

		public static final int ratio_1542px = 0x7f060605;

		public static final int ratio_1543px = 0x7f060606;

		public static final int ratio_1544px = 0x7f060607;

		public static final int ratio_1545px = 0x7f060608;

		public static final int ratio_1546px = 0x7f060609;

		public static final int ratio_1547px = 0x7f06060a;

		public static final int ratio_1548px = 0x7f06060b;

		public static final int ratio_1549px = 0x7f06060c;

		public static final int ratio_1550px = 0x7f06060d;

		public static final int ratio_1551px = 0x7f06060e;

		public static final int ratio_1552px = 0x7f06060f;

		public static final int ratio_1553px = 0x7f060610;

		public static final int ratio_1554px = 0x7f060611;

		public static final int ratio_1555px = 0x7f060612;

		public static final int ratio_1556px = 0x7f060613;

		public static final int ratio_1557px = 0x7f060614;

		public static final int ratio_1558px = 0x7f060615;

		public static final int ratio_1559px = 0x7f060616;

		public static final int ratio_1560px = 0x7f060617;

		public static final int ratio_1561px = 0x7f060618;

		public static final int ratio_1562px = 0x7f060619;

		public static final int ratio_1563px = 0x7f06061a;

		public static final int ratio_1564px = 0x7f06061b;

		public static final int ratio_1565px = 0x7f06061c;

		public static final int ratio_1566px = 0x7f06061d;

		public static final int ratio_1567px = 0x7f06061e;

		public static final int ratio_1568px = 0x7f06061f;

		public static final int ratio_1569px = 0x7f060620;

		public static final int ratio_1570px = 0x7f060621;

		public static final int ratio_1571px = 0x7f060622;

		public static final int ratio_1572px = 0x7f060623;

		public static final int ratio_1573px = 0x7f060624;

		public static final int ratio_1574px = 0x7f060625;

		public static final int ratio_1575px = 0x7f060626;

		public static final int ratio_1576px = 0x7f060627;

		public static final int ratio_1577px = 0x7f060628;

		public static final int ratio_1578px = 0x7f060629;

		public static final int ratio_1579px = 0x7f06062a;

		public static final int ratio_1580px = 0x7f06062b;

		public static final int ratio_1581px = 0x7f06062c;

		public static final int ratio_1582px = 0x7f06062d;

		public static final int ratio_1583px = 0x7f06062e;

		public static final int ratio_1584px = 0x7f06062f;

		public static final int ratio_1585px = 0x7f060630;

		public static final int ratio_1586px = 0x7f060631;

		public static final int ratio_1587px = 0x7f060632;

		public static final int ratio_1588px = 0x7f060633;

		public static final int ratio_1589px = 0x7f060634;

		public static final int ratio_1590px = 0x7f060635;

		public static final int ratio_1591px = 0x7f060636;

		public static final int ratio_1592px = 0x7f060637;

		public static final int ratio_1593px = 0x7f060638;

		public static final int ratio_1594px = 0x7f060639;

		public static final int ratio_1595px = 0x7f06063a;

		public static final int ratio_1596px = 0x7f06063b;

		public static final int ratio_1597px = 0x7f06063c;

		public static final int ratio_1598px = 0x7f06063d;

		public static final int ratio_1599px = 0x7f06063e;

		public static final int ratio_1600px = 0x7f06063f;

		public static final int ratio_1601px = 0x7f060640;

		public static final int ratio_1602px = 0x7f060641;

		public static final int ratio_1603px = 0x7f060642;

		public static final int ratio_1604px = 0x7f060643;

		public static final int ratio_1605px = 0x7f060644;

		public static final int ratio_1606px = 0x7f060645;

		public static final int ratio_1607px = 0x7f060646;

		public static final int ratio_1608px = 0x7f060647;

		public static final int ratio_1609px = 0x7f060648;

		public static final int ratio_1610px = 0x7f060649;

		public static final int ratio_1611px = 0x7f06064a;

		public static final int ratio_1612px = 0x7f06064b;

		public static final int ratio_1613px = 0x7f06064c;

		public static final int ratio_1614px = 0x7f06064d;

		public static final int ratio_1615px = 0x7f06064e;

		public static final int ratio_1616px = 0x7f06064f;

		public static final int ratio_1617px = 0x7f060650;

		public static final int ratio_1618px = 0x7f060651;

		public static final int ratio_1619px = 0x7f060652;

		public static final int ratio_1620px = 0x7f060653;

		public static final int ratio_1621px = 0x7f060654;

		public static final int ratio_1622px = 0x7f060655;

		public static final int ratio_1623px = 0x7f060656;

		public static final int ratio_1624px = 0x7f060657;

		public static final int ratio_1625px = 0x7f060658;

		public static final int ratio_1626px = 0x7f060659;

		public static final int ratio_1627px = 0x7f06065a;

		public static final int ratio_1628px = 0x7f06065b;

		public static final int ratio_1629px = 0x7f06065c;

		public static final int ratio_1630px = 0x7f06065d;

		public static final int ratio_1631px = 0x7f06065e;

		public static final int ratio_1632px = 0x7f06065f;

		public static final int ratio_1633px = 0x7f060660;

		public static final int ratio_1634px = 0x7f060661;

		public static final int ratio_1635px = 0x7f060662;

		public static final int ratio_1636px = 0x7f060663;

		public static final int ratio_1637px = 0x7f060664;

		public static final int ratio_1638px = 0x7f060665;

		public static final int ratio_1639px = 0x7f060666;

		public static final int ratio_1640px = 0x7f060667;

		public static final int ratio_1641px = 0x7f060668;

		public static final int ratio_1642px = 0x7f060669;

		public static final int ratio_1643px = 0x7f06066a;

		public static final int ratio_1644px = 0x7f06066b;

		public static final int ratio_1645px = 0x7f06066c;

		public static final int ratio_1646px = 0x7f06066d;

		public static final int ratio_1647px = 0x7f06066e;

		public static final int ratio_1648px = 0x7f06066f;

		public static final int ratio_1649px = 0x7f060670;

		public static final int ratio_1650px = 0x7f060671;

		public static final int ratio_1651px = 0x7f060672;

		public static final int ratio_1652px = 0x7f060673;

		public static final int ratio_1653px = 0x7f060674;

		public static final int ratio_1654px = 0x7f060675;

		public static final int ratio_1655px = 0x7f060676;

		public static final int ratio_1656px = 0x7f060677;

		public static final int ratio_1657px = 0x7f060678;

		public static final int ratio_1658px = 0x7f060679;

		public static final int ratio_1659px = 0x7f06067a;

		public static final int ratio_1660px = 0x7f06067b;

		public static final int ratio_1661px = 0x7f06067c;

		public static final int ratio_1662px = 0x7f06067d;

		public static final int ratio_1663px = 0x7f06067e;

		public static final int ratio_1664px = 0x7f06067f;

		public static final int ratio_1665px = 0x7f060680;

		public static final int ratio_1666px = 0x7f060681;

		public static final int ratio_1667px = 0x7f060682;

		public static final int ratio_1668px = 0x7f060683;

		public static final int ratio_1669px = 0x7f060684;

		public static final int ratio_1670px = 0x7f060685;

		public static final int ratio_1671px = 0x7f060686;

		public static final int ratio_1672px = 0x7f060687;

		public static final int ratio_1673px = 0x7f060688;

		public static final int ratio_1674px = 0x7f060689;

		public static final int ratio_1675px = 0x7f06068a;

		public static final int ratio_1676px = 0x7f06068b;

		public static final int ratio_1677px = 0x7f06068c;

		public static final int ratio_1678px = 0x7f06068d;

		public static final int ratio_1679px = 0x7f06068e;

		public static final int ratio_1680px = 0x7f06068f;

		public static final int ratio_1681px = 0x7f060690;

		public static final int ratio_1682px = 0x7f060691;

		public static final int ratio_1683px = 0x7f060692;

		public static final int ratio_1684px = 0x7f060693;

		public static final int ratio_1685px = 0x7f060694;

		public static final int ratio_1686px = 0x7f060695;

		public static final int ratio_1687px = 0x7f060696;

		public static final int ratio_1688px = 0x7f060697;

		public static final int ratio_1689px = 0x7f060698;

		public static final int ratio_1690px = 0x7f060699;

		public static final int ratio_1691px = 0x7f06069a;

		public static final int ratio_1692px = 0x7f06069b;

		public static final int ratio_1693px = 0x7f06069c;

		public static final int ratio_1694px = 0x7f06069d;

		public static final int ratio_1695px = 0x7f06069e;

		public static final int ratio_1696px = 0x7f06069f;

		public static final int ratio_1697px = 0x7f0606a0;

		public static final int ratio_1698px = 0x7f0606a1;

		public static final int ratio_1699px = 0x7f0606a2;

		public static final int ratio_1700px = 0x7f0606a3;

		public static final int ratio_1701px = 0x7f0606a4;

		public static final int ratio_1702px = 0x7f0606a5;

		public static final int ratio_1703px = 0x7f0606a6;

		public static final int ratio_1704px = 0x7f0606a7;

		public static final int ratio_1705px = 0x7f0606a8;

		public static final int ratio_1706px = 0x7f0606a9;

		public static final int ratio_1707px = 0x7f0606aa;

		public static final int ratio_1708px = 0x7f0606ab;

		public static final int ratio_1709px = 0x7f0606ac;

		public static final int ratio_1710px = 0x7f0606ad;

		public static final int ratio_1711px = 0x7f0606ae;

		public static final int ratio_1712px = 0x7f0606af;

		public static final int ratio_1713px = 0x7f0606b0;

		public static final int ratio_1714px = 0x7f0606b1;

		public static final int ratio_1715px = 0x7f0606b2;

		public static final int ratio_1716px = 0x7f0606b3;

		public static final int ratio_1717px = 0x7f0606b4;

		public static final int ratio_1718px = 0x7f0606b5;

		public static final int ratio_1719px = 0x7f0606b6;

		public static final int ratio_1720px = 0x7f0606b7;

		public static final int ratio_1721px = 0x7f0606b8;

		public static final int ratio_1722px = 0x7f0606b9;

		public static final int ratio_1723px = 0x7f0606ba;

		public static final int ratio_1724px = 0x7f0606bb;

		public static final int ratio_1725px = 0x7f0606bc;

		public static final int ratio_1726px = 0x7f0606bd;

		public static final int ratio_1727px = 0x7f0606be;

		public static final int ratio_1728px = 0x7f0606bf;

		public static final int ratio_1729px = 0x7f0606c0;

		public static final int ratio_1730px = 0x7f0606c1;

		public static final int ratio_1731px = 0x7f0606c2;

		public static final int ratio_1732px = 0x7f0606c3;

		public static final int ratio_1733px = 0x7f0606c4;

		public static final int ratio_1734px = 0x7f0606c5;

		public static final int ratio_1735px = 0x7f0606c6;

		public static final int ratio_1736px = 0x7f0606c7;

		public static final int ratio_1737px = 0x7f0606c8;

		public static final int ratio_1738px = 0x7f0606c9;

		public static final int ratio_1739px = 0x7f0606ca;

		public static final int ratio_1740px = 0x7f0606cb;

		public static final int ratio_1741px = 0x7f0606cc;

		public static final int ratio_1742px = 0x7f0606cd;

		public static final int ratio_1743px = 0x7f0606ce;

		public static final int ratio_1744px = 0x7f0606cf;

		public static final int ratio_1745px = 0x7f0606d0;

		public static final int ratio_1746px = 0x7f0606d1;

		public static final int ratio_1747px = 0x7f0606d2;

		public static final int ratio_1748px = 0x7f0606d3;

		public static final int ratio_1749px = 0x7f0606d4;

		public static final int ratio_1750px = 0x7f0606d5;

		public static final int ratio_1751px = 0x7f0606d6;

		public static final int ratio_1752px = 0x7f0606d7;

		public static final int ratio_1753px = 0x7f0606d8;

		public static final int ratio_1754px = 0x7f0606d9;

		public static final int ratio_1755px = 0x7f0606da;

		public static final int ratio_1756px = 0x7f0606db;

		public static final int ratio_1757px = 0x7f0606dc;

		public static final int ratio_1758px = 0x7f0606dd;

		public static final int ratio_1759px = 0x7f0606de;

		public static final int ratio_1760px = 0x7f0606df;

		public static final int ratio_1761px = 0x7f0606e0;

		public static final int ratio_1762px = 0x7f0606e1;

		public static final int ratio_1763px = 0x7f0606e2;

		public static final int ratio_1764px = 0x7f0606e3;

		public static final int ratio_1765px = 0x7f0606e4;

		public static final int ratio_1766px = 0x7f0606e5;

		public static final int ratio_1767px = 0x7f0606e6;

		public static final int ratio_1768px = 0x7f0606e7;

		public static final int ratio_1769px = 0x7f0606e8;

		public static final int ratio_1770px = 0x7f0606e9;

		public static final int ratio_1771px = 0x7f0606ea;

		public static final int ratio_1772px = 0x7f0606eb;

		public static final int ratio_1773px = 0x7f0606ec;

		public static final int ratio_1774px = 0x7f0606ed;

		public static final int ratio_1775px = 0x7f0606ee;

		public static final int ratio_1776px = 0x7f0606ef;

		public static final int ratio_1777px = 0x7f0606f0;

		public static final int ratio_1778px = 0x7f0606f1;

		public static final int ratio_1779px = 0x7f0606f2;

		public static final int ratio_1780px = 0x7f0606f3;

		public static final int ratio_1781px = 0x7f0606f4;

		public static final int ratio_1782px = 0x7f0606f5;

		public static final int ratio_1783px = 0x7f0606f6;

		public static final int ratio_1784px = 0x7f0606f7;

		public static final int ratio_1785px = 0x7f0606f8;

		public static final int ratio_1786px = 0x7f0606f9;

		public static final int ratio_1787px = 0x7f0606fa;

		public static final int ratio_1788px = 0x7f0606fb;

		public static final int ratio_1789px = 0x7f0606fc;

		public static final int ratio_1790px = 0x7f0606fd;

		public static final int ratio_1791px = 0x7f0606fe;

		public static final int ratio_1792px = 0x7f0606ff;

		public static final int ratio_1793px = 0x7f060700;

		public static final int ratio_1794px = 0x7f060701;

		public static final int ratio_1795px = 0x7f060702;

		public static final int ratio_1796px = 0x7f060703;

		public static final int ratio_1797px = 0x7f060704;

		public static final int ratio_1798px = 0x7f060705;

		public static final int ratio_1799px = 0x7f060706;

		public static final int ratio_1800px = 0x7f060707;

		public static final int ratio_1801px = 0x7f060708;

		public static final int ratio_1802px = 0x7f060709;

		public static final int ratio_1803px = 0x7f06070a;

		public static final int ratio_1804px = 0x7f06070b;

		public static final int ratio_1805px = 0x7f06070c;

		public static final int ratio_1806px = 0x7f06070d;

		public static final int ratio_1807px = 0x7f06070e;

		public static final int ratio_1808px = 0x7f06070f;

		public static final int ratio_1809px = 0x7f060710;

		public static final int ratio_1810px = 0x7f060711;

		public static final int ratio_1811px = 0x7f060712;

		public static final int ratio_1812px = 0x7f060713;

		public static final int ratio_1813px = 0x7f060714;

		public static final int ratio_1814px = 0x7f060715;

		public static final int ratio_1815px = 0x7f060716;

		public static final int ratio_1816px = 0x7f060717;

		public static final int ratio_1817px = 0x7f060718;

		public static final int ratio_1818px = 0x7f060719;

		public static final int ratio_1819px = 0x7f06071a;

		public static final int ratio_1820px = 0x7f06071b;

		public static final int ratio_1821px = 0x7f06071c;

		public static final int ratio_1822px = 0x7f06071d;

		public static final int ratio_1823px = 0x7f06071e;

		public static final int ratio_1824px = 0x7f06071f;

		public static final int ratio_1825px = 0x7f060720;

		public static final int ratio_1826px = 0x7f060721;

		public static final int ratio_1827px = 0x7f060722;

		public static final int ratio_1828px = 0x7f060723;

		public static final int ratio_1829px = 0x7f060724;

		public static final int ratio_1830px = 0x7f060725;

		public static final int ratio_1831px = 0x7f060726;

		public static final int ratio_1832px = 0x7f060727;

		public static final int ratio_1833px = 0x7f060728;

		public static final int ratio_1834px = 0x7f060729;

		public static final int ratio_1835px = 0x7f06072a;

		public static final int ratio_1836px = 0x7f06072b;

		public static final int ratio_1837px = 0x7f06072c;

		public static final int ratio_1838px = 0x7f06072d;

		public static final int ratio_1839px = 0x7f06072e;

		public static final int ratio_1840px = 0x7f06072f;

		public static final int ratio_1841px = 0x7f060730;

		public static final int ratio_1842px = 0x7f060731;

		public static final int ratio_1843px = 0x7f060732;

		public static final int ratio_1844px = 0x7f060733;

		public static final int ratio_1845px = 0x7f060734;

		public static final int ratio_1846px = 0x7f060735;

		public static final int ratio_1847px = 0x7f060736;

		public static final int ratio_1848px = 0x7f060737;

		public static final int ratio_1849px = 0x7f060738;

		public static final int ratio_1850px = 0x7f060739;

		public static final int ratio_1851px = 0x7f06073a;

		public static final int ratio_1852px = 0x7f06073b;

		public static final int ratio_1853px = 0x7f06073c;

		public static final int ratio_1854px = 0x7f06073d;

		public static final int ratio_1855px = 0x7f06073e;

		public static final int ratio_1856px = 0x7f06073f;

		public static final int ratio_1857px = 0x7f060740;

		public static final int ratio_1858px = 0x7f060741;

		public static final int ratio_1859px = 0x7f060742;

		public static final int ratio_1860px = 0x7f060743;

		public static final int ratio_1861px = 0x7f060744;

		public static final int ratio_1862px = 0x7f060745;

		public static final int ratio_1863px = 0x7f060746;

		public static final int ratio_1864px = 0x7f060747;

		public static final int ratio_1865px = 0x7f060748;

		public static final int ratio_1866px = 0x7f060749;

		public static final int ratio_1867px = 0x7f06074a;

		public static final int ratio_1868px = 0x7f06074b;

		public static final int ratio_1869px = 0x7f06074c;

		public static final int ratio_1870px = 0x7f06074d;

		public static final int ratio_1871px = 0x7f06074e;

		public static final int ratio_1872px = 0x7f06074f;

		public static final int ratio_1873px = 0x7f060750;

		public static final int ratio_1874px = 0x7f060751;

		public static final int ratio_1875px = 0x7f060752;

		public static final int ratio_1876px = 0x7f060753;

		public static final int ratio_1877px = 0x7f060754;

		public static final int ratio_1878px = 0x7f060755;

		public static final int ratio_1879px = 0x7f060756;

		public static final int ratio_1880px = 0x7f060757;

		public static final int ratio_1881px = 0x7f060758;

		public static final int ratio_1882px = 0x7f060759;

		public static final int ratio_1883px = 0x7f06075a;

		public static final int ratio_1884px = 0x7f06075b;

		public static final int ratio_1885px = 0x7f06075c;

		public static final int ratio_1886px = 0x7f06075d;

		public static final int ratio_1887px = 0x7f06075e;

		public static final int ratio_1888px = 0x7f06075f;

		public static final int ratio_1889px = 0x7f060760;

		public static final int ratio_1890px = 0x7f060761;

		public static final int ratio_1891px = 0x7f060762;

		public static final int ratio_1892px = 0x7f060763;

		public static final int ratio_1893px = 0x7f060764;

		public static final int ratio_1894px = 0x7f060765;

		public static final int ratio_1895px = 0x7f060766;

		public static final int ratio_1896px = 0x7f060767;

		public static final int ratio_1897px = 0x7f060768;

		public static final int ratio_1898px = 0x7f060769;

		public static final int ratio_1899px = 0x7f06076a;

		public static final int ratio_1900px = 0x7f06076b;

		public static final int ratio_1901px = 0x7f06076c;

		public static final int ratio_1902px = 0x7f06076d;

		public static final int ratio_1903px = 0x7f06076e;

		public static final int ratio_1904px = 0x7f06076f;

		public static final int ratio_1905px = 0x7f060770;

		public static final int ratio_1906px = 0x7f060771;

		public static final int ratio_1907px = 0x7f060772;

		public static final int ratio_1908px = 0x7f060773;

		public static final int ratio_1909px = 0x7f060774;

		public static final int ratio_1910px = 0x7f060775;

		public static final int ratio_1911px = 0x7f060776;

		public static final int ratio_1912px = 0x7f060777;

		public static final int ratio_1913px = 0x7f060778;

		public static final int ratio_1914px = 0x7f060779;

		public static final int ratio_1915px = 0x7f06077a;

		public static final int ratio_1916px = 0x7f06077b;

		public static final int ratio_1917px = 0x7f06077c;

		public static final int ratio_1918px = 0x7f06077d;

		public static final int ratio_1919px = 0x7f06077e;

		public static final int ratio_1920px = 0x7f06077f;

		public static final int ratio_1921px = 0x7f060780;

		public static final int ratio_1922px = 0x7f060781;

		public static final int ratio_1923px = 0x7f060782;

		public static final int ratio_1924px = 0x7f060783;

		public static final int ratio_1925px = 0x7f060784;

		public static final int ratio_1926px = 0x7f060785;

		public static final int ratio_1927px = 0x7f060786;

		public static final int ratio_1928px = 0x7f060787;

		public static final int ratio_1929px = 0x7f060788;

		public static final int ratio_1930px = 0x7f060789;

		public static final int ratio_1931px = 0x7f06078a;

		public static final int ratio_1932px = 0x7f06078b;

		public static final int ratio_1933px = 0x7f06078c;

		public static final int ratio_1934px = 0x7f06078d;

		public static final int ratio_1935px = 0x7f06078e;

		public static final int ratio_1936px = 0x7f06078f;

		public static final int ratio_1937px = 0x7f060790;

		public static final int ratio_1938px = 0x7f060791;

		public static final int ratio_1939px = 0x7f060792;

		public static final int ratio_1940px = 0x7f060793;

		public static final int ratio_1941px = 0x7f060794;

		public static final int ratio_1942px = 0x7f060795;

		public static final int ratio_1943px = 0x7f060796;

		public static final int ratio_1944px = 0x7f060797;

		public static final int ratio_1945px = 0x7f060798;

		public static final int ratio_1946px = 0x7f060799;

		public static final int ratio_1947px = 0x7f06079a;

		public static final int ratio_1948px = 0x7f06079b;

		public static final int ratio_1949px = 0x7f06079c;

		public static final int ratio_1950px = 0x7f06079d;

		public static final int ratio_1951px = 0x7f06079e;

		public static final int ratio_1952px = 0x7f06079f;

		public static final int ratio_1953px = 0x7f0607a0;

		public static final int ratio_1954px = 0x7f0607a1;

		public static final int ratio_1955px = 0x7f0607a2;

		public static final int ratio_1956px = 0x7f0607a3;

		public static final int ratio_1957px = 0x7f0607a4;

		public static final int ratio_1958px = 0x7f0607a5;

		public static final int ratio_1959px = 0x7f0607a6;

		public static final int ratio_1960px = 0x7f0607a7;

		public static final int ratio_1961px = 0x7f0607a8;

		public static final int ratio_1962px = 0x7f0607a9;

		public static final int ratio_1963px = 0x7f0607aa;

		public static final int ratio_1964px = 0x7f0607ab;

		public static final int ratio_1965px = 0x7f0607ac;

		public static final int ratio_1966px = 0x7f0607ad;

		public static final int ratio_1967px = 0x7f0607ae;

		public static final int ratio_1968px = 0x7f0607af;

		public static final int ratio_1969px = 0x7f0607b0;

		public static final int ratio_1970px = 0x7f0607b1;

		public static final int ratio_1971px = 0x7f0607b2;

		public static final int ratio_1972px = 0x7f0607b3;

		public static final int ratio_1973px = 0x7f0607b4;

		public static final int ratio_1974px = 0x7f0607b5;

		public static final int ratio_1975px = 0x7f0607b6;

		public static final int ratio_1976px = 0x7f0607b7;

		public static final int ratio_1977px = 0x7f0607b8;

		public static final int ratio_1978px = 0x7f0607b9;

		public static final int ratio_1979px = 0x7f0607ba;

		public static final int ratio_1980px = 0x7f0607bb;

		public static final int ratio_1981px = 0x7f0607bc;

		public static final int ratio_1982px = 0x7f0607bd;

		public static final int ratio_1983px = 0x7f0607be;

		public static final int ratio_1984px = 0x7f0607bf;

		public static final int ratio_1985px = 0x7f0607c0;

		public static final int ratio_1986px = 0x7f0607c1;

		public static final int ratio_1987px = 0x7f0607c2;

		public static final int ratio_1988px = 0x7f0607c3;

		public static final int ratio_1989px = 0x7f0607c4;

		public static final int ratio_1990px = 0x7f0607c5;

		public static final int ratio_1991px = 0x7f0607c6;

		public static final int ratio_1992px = 0x7f0607c7;

		public static final int ratio_1993px = 0x7f0607c8;

		public static final int ratio_1994px = 0x7f0607c9;

		public static final int ratio_1995px = 0x7f0607ca;

		public static final int ratio_1996px = 0x7f0607cb;

		public static final int ratio_1997px = 0x7f0607cc;

		public static final int ratio_1998px = 0x7f0607cd;

		public static final int ratio_1999px = 0x7f0607ce;

		public static final int ratio_2000px = 0x7f0607cf;
	}
}
