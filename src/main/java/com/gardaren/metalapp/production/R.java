package com.gardaren.metalapp.production;

public final class R {
  private R() {}

  public static final class bool {
    private bool() {}

    public static int BRANCH_TEST=0x7f050000;
  }

  public static final class color {
    private color() {}

    public static int background_color=0x7f06001d;

    public static int button_background_color_default=0x7f06002d;

    public static int button_background_color_disabled=0x7f06002e;

    public static int colorPrimary=0x7f060039;

    public static int colorPrimaryDark=0x7f06003a;

    public static int danger=0x7f060046;

    public static int iconBackground=0x7f0600c1;

    public static int onboard_sdk_BackgroundWindow=0x7f0602f5;

    public static int onboard_sdk_ButtonPrimary_TextColor=0x7f0602fc;

    public static int onboard_sdk_ExitDialog_TextColor=0x7f060301;

    public static int onboard_sdk_TextColorDefault=0x7f06031b;

    public static int onboard_sdk_TextColorDisabled=0x7f06031c;

    public static int onboard_sdk_TextColorInverted=0x7f06031d;

    public static int onboard_sdk_TextColorLabel=0x7f06031e;

    public static int onboard_sdk_TextColorPlaceholder=0x7f06031f;

    public static int onboard_sdk_btn_primary_background_color_pressed=0x7f06032e;

    public static int onboard_sdk_btn_primary_border_color_pressed=0x7f060331;

    public static int onboard_sdk_colorAccent=0x7f060338;

    public static int onboard_sdk_colorPrimary=0x7f060339;

    public static int onboard_sdk_dark=0x7f06033b;

    public static int onboard_sdk_darkGray=0x7f06033c;

    public static int onboard_sdk_darkIndigo=0x7f06033d;

    public static int onboard_sdk_darkest=0x7f06033e;

    public static int onboard_sdk_gray=0x7f060341;

    public static int onboard_sdk_indigo=0x7f060345;

    public static int onboard_sdk_lightGray=0x7f060346;

    public static int onboard_sdk_offWhite=0x7f060347;

    public static int onboard_sdk_state_destructive=0x7f060349;

    public static int onboard_sdk_state_success=0x7f06034a;

    public static int onboard_sdk_state_warn=0x7f06034c;

    public static int onboard_sdk_white=0x7f060351;

    public static int separator_color=0x7f060391;

    public static int splashscreen_background=0x7f060392;

    public static int success=0x7f060393;

    public static int text_color_default=0x7f0603ab;

    public static int text_color_light=0x7f0603ac;

    public static int text_color_secondary=0x7f0603ad;

    public static int warning=0x7f0603cb;
  }

  public static final class dimen {
    private dimen() {}

    public static int onboard_sdk_ButtonBig_PaddingBottom=0x7f070320;

    public static int onboard_sdk_ButtonBig_PaddingEnd=0x7f070321;

    public static int onboard_sdk_ButtonBig_PaddingStart=0x7f070322;

    public static int onboard_sdk_ButtonBig_PaddingTop=0x7f070323;

    public static int onboard_sdk_ButtonBig_TextSize=0x7f070324;

    public static int onboard_sdk_Headline1_TextSize=0x7f070333;

    public static int onboard_sdk_Headline2_TextSize=0x7f070335;
  }

  public static final class drawable {
    private drawable() {}

    public static int assets_card_amex_dark=0x7f08012d;

    public static int assets_card_amex_light=0x7f08012e;

    public static int assets_card_default_dark=0x7f08012f;

    public static int assets_card_default_light=0x7f080130;

    public static int assets_card_discover_dark=0x7f080131;

    public static int assets_card_discover_light=0x7f080132;

    public static int assets_card_maestro_dark=0x7f080133;

    public static int assets_card_maestro_light=0x7f080134;

    public static int assets_card_mastercard_dark=0x7f080135;

    public static int assets_card_mastercard_light=0x7f080136;

    public static int assets_card_visa_dark=0x7f080137;

    public static int assets_card_visa_light=0x7f080138;

    public static int assets_cash_card_gradient=0x7f080139;

    public static int assets_cash_card_small_gradient=0x7f08013a;

    public static int assets_countries_ac=0x7f08013b;

    public static int assets_countries_ad=0x7f08013c;

    public static int assets_countries_ae=0x7f08013d;

    public static int assets_countries_af=0x7f08013e;

    public static int assets_countries_ag=0x7f08013f;

    public static int assets_countries_ai=0x7f080140;

    public static int assets_countries_al=0x7f080141;

    public static int assets_countries_am=0x7f080142;

    public static int assets_countries_an=0x7f080143;

    public static int assets_countries_ao=0x7f080144;

    public static int assets_countries_aq=0x7f080145;

    public static int assets_countries_ar=0x7f080146;

    public static int assets_countries_as=0x7f080147;

    public static int assets_countries_at=0x7f080148;

    public static int assets_countries_au=0x7f080149;

    public static int assets_countries_aw=0x7f08014a;

    public static int assets_countries_ax=0x7f08014b;

    public static int assets_countries_az=0x7f08014c;

    public static int assets_countries_ba=0x7f08014d;

    public static int assets_countries_bb=0x7f08014e;

    public static int assets_countries_bd=0x7f08014f;

    public static int assets_countries_be=0x7f080150;

    public static int assets_countries_bf=0x7f080151;

    public static int assets_countries_bg=0x7f080152;

    public static int assets_countries_bh=0x7f080153;

    public static int assets_countries_bi=0x7f080154;

    public static int assets_countries_bj=0x7f080155;

    public static int assets_countries_bl=0x7f080156;

    public static int assets_countries_bm=0x7f080157;

    public static int assets_countries_bn=0x7f080158;

    public static int assets_countries_bo=0x7f080159;

    public static int assets_countries_bq=0x7f08015a;

    public static int assets_countries_br=0x7f08015b;

    public static int assets_countries_bs=0x7f08015c;

    public static int assets_countries_bt=0x7f08015d;

    public static int assets_countries_bv=0x7f08015e;

    public static int assets_countries_bw=0x7f08015f;

    public static int assets_countries_by=0x7f080160;

    public static int assets_countries_bz=0x7f080161;

    public static int assets_countries_ca=0x7f080162;

    public static int assets_countries_cc=0x7f080163;

    public static int assets_countries_cd=0x7f080164;

    public static int assets_countries_cf=0x7f080165;

    public static int assets_countries_cg=0x7f080166;

    public static int assets_countries_ch=0x7f080167;

    public static int assets_countries_ci=0x7f080168;

    public static int assets_countries_ck=0x7f080169;

    public static int assets_countries_cl=0x7f08016a;

    public static int assets_countries_cm=0x7f08016b;

    public static int assets_countries_cn=0x7f08016c;

    public static int assets_countries_co=0x7f08016d;

    public static int assets_countries_cr=0x7f08016e;

    public static int assets_countries_cs=0x7f08016f;

    public static int assets_countries_cu=0x7f080170;

    public static int assets_countries_cv=0x7f080171;

    public static int assets_countries_cw=0x7f080172;

    public static int assets_countries_cx=0x7f080173;

    public static int assets_countries_cy=0x7f080174;

    public static int assets_countries_cz=0x7f080175;

    public static int assets_countries_de=0x7f080176;

    public static int assets_countries_dj=0x7f080177;

    public static int assets_countries_dk=0x7f080178;

    public static int assets_countries_dm=0x7f080179;

    public static int assets_countries_do=0x7f08017a;

    public static int assets_countries_dz=0x7f08017b;

    public static int assets_countries_ec=0x7f08017c;

    public static int assets_countries_ee=0x7f08017d;

    public static int assets_countries_eg=0x7f08017e;

    public static int assets_countries_eh=0x7f08017f;

    public static int assets_countries_er=0x7f080180;

    public static int assets_countries_es=0x7f080181;

    public static int assets_countries_et=0x7f080182;

    public static int assets_countries_eu=0x7f080183;

    public static int assets_countries_fi=0x7f080184;

    public static int assets_countries_fj=0x7f080185;

    public static int assets_countries_fk=0x7f080186;

    public static int assets_countries_fm=0x7f080187;

    public static int assets_countries_fo=0x7f080188;

    public static int assets_countries_fr=0x7f080189;

    public static int assets_countries_ga=0x7f08018a;

    public static int assets_countries_gb=0x7f08018b;

    public static int assets_countries_gd=0x7f08018c;

    public static int assets_countries_ge=0x7f08018d;

    public static int assets_countries_geab=0x7f08018e;

    public static int assets_countries_geos=0x7f08018f;

    public static int assets_countries_gf=0x7f080190;

    public static int assets_countries_gg=0x7f080191;

    public static int assets_countries_gh=0x7f080192;

    public static int assets_countries_gi=0x7f080193;

    public static int assets_countries_gl=0x7f080194;

    public static int assets_countries_gm=0x7f080195;

    public static int assets_countries_gn=0x7f080196;

    public static int assets_countries_gp=0x7f080197;

    public static int assets_countries_gq=0x7f080198;

    public static int assets_countries_gr=0x7f080199;

    public static int assets_countries_gs=0x7f08019a;

    public static int assets_countries_gt=0x7f08019b;

    public static int assets_countries_gu=0x7f08019c;

    public static int assets_countries_gw=0x7f08019d;

    public static int assets_countries_gy=0x7f08019e;

    public static int assets_countries_hk=0x7f08019f;

    public static int assets_countries_hm=0x7f0801a0;

    public static int assets_countries_hn=0x7f0801a1;

    public static int assets_countries_hr=0x7f0801a2;

    public static int assets_countries_ht=0x7f0801a3;

    public static int assets_countries_hu=0x7f0801a4;

    public static int assets_countries_ic=0x7f0801a5;

    public static int assets_countries_id=0x7f0801a6;

    public static int assets_countries_ie=0x7f0801a7;

    public static int assets_countries_il=0x7f0801a8;

    public static int assets_countries_im=0x7f0801a9;

    public static int assets_countries_in=0x7f0801aa;

    public static int assets_countries_io=0x7f0801ab;

    public static int assets_countries_iq=0x7f0801ac;

    public static int assets_countries_ir=0x7f0801ad;

    public static int assets_countries_is=0x7f0801ae;

    public static int assets_countries_it=0x7f0801af;

    public static int assets_countries_je=0x7f0801b0;

    public static int assets_countries_jm=0x7f0801b1;

    public static int assets_countries_jo=0x7f0801b2;

    public static int assets_countries_jp=0x7f0801b3;

    public static int assets_countries_ke=0x7f0801b4;

    public static int assets_countries_kg=0x7f0801b5;

    public static int assets_countries_kh=0x7f0801b6;

    public static int assets_countries_ki=0x7f0801b7;

    public static int assets_countries_km=0x7f0801b8;

    public static int assets_countries_kn=0x7f0801b9;

    public static int assets_countries_kp=0x7f0801ba;

    public static int assets_countries_kr=0x7f0801bb;

    public static int assets_countries_kw=0x7f0801bc;

    public static int assets_countries_ky=0x7f0801bd;

    public static int assets_countries_kz=0x7f0801be;

    public static int assets_countries_la=0x7f0801bf;

    public static int assets_countries_lb=0x7f0801c0;

    public static int assets_countries_lc=0x7f0801c1;

    public static int assets_countries_li=0x7f0801c2;

    public static int assets_countries_lk=0x7f0801c3;

    public static int assets_countries_lr=0x7f0801c4;

    public static int assets_countries_ls=0x7f0801c5;

    public static int assets_countries_lt=0x7f0801c6;

    public static int assets_countries_lu=0x7f0801c7;

    public static int assets_countries_lv=0x7f0801c8;

    public static int assets_countries_ly=0x7f0801c9;

    public static int assets_countries_ma=0x7f0801ca;

    public static int assets_countries_mc=0x7f0801cb;

    public static int assets_countries_md=0x7f0801cc;

    public static int assets_countries_me=0x7f0801cd;

    public static int assets_countries_mf=0x7f0801ce;

    public static int assets_countries_mg=0x7f0801cf;

    public static int assets_countries_mh=0x7f0801d0;

    public static int assets_countries_mk=0x7f0801d1;

    public static int assets_countries_ml=0x7f0801d2;

    public static int assets_countries_mm=0x7f0801d3;

    public static int assets_countries_mn=0x7f0801d4;

    public static int assets_countries_mo=0x7f0801d5;

    public static int assets_countries_mp=0x7f0801d6;

    public static int assets_countries_mq=0x7f0801d7;

    public static int assets_countries_mr=0x7f0801d8;

    public static int assets_countries_ms=0x7f0801d9;

    public static int assets_countries_mt=0x7f0801da;

    public static int assets_countries_mu=0x7f0801db;

    public static int assets_countries_mv=0x7f0801dc;

    public static int assets_countries_mw=0x7f0801dd;

    public static int assets_countries_mx=0x7f0801de;

    public static int assets_countries_my=0x7f0801df;

    public static int assets_countries_mz=0x7f0801e0;

    public static int assets_countries_na=0x7f0801e1;

    public static int assets_countries_nc=0x7f0801e2;

    public static int assets_countries_ne=0x7f0801e3;

    public static int assets_countries_nf=0x7f0801e4;

    public static int assets_countries_ng=0x7f0801e5;

    public static int assets_countries_ni=0x7f0801e6;

    public static int assets_countries_nl=0x7f0801e7;

    public static int assets_countries_no=0x7f0801e8;

    public static int assets_countries_np=0x7f0801e9;

    public static int assets_countries_nr=0x7f0801ea;

    public static int assets_countries_nu=0x7f0801eb;

    public static int assets_countries_nz=0x7f0801ec;

    public static int assets_countries_om=0x7f0801ed;

    public static int assets_countries_pa=0x7f0801ee;

    public static int assets_countries_pe=0x7f0801ef;

    public static int assets_countries_pf=0x7f0801f0;

    public static int assets_countries_pg=0x7f0801f1;

    public static int assets_countries_ph=0x7f0801f2;

    public static int assets_countries_pk=0x7f0801f3;

    public static int assets_countries_pl=0x7f0801f4;

    public static int assets_countries_pm=0x7f0801f5;

    public static int assets_countries_pn=0x7f0801f6;

    public static int assets_countries_pr=0x7f0801f7;

    public static int assets_countries_ps=0x7f0801f8;

    public static int assets_countries_pt=0x7f0801f9;

    public static int assets_countries_pw=0x7f0801fa;

    public static int assets_countries_py=0x7f0801fb;

    public static int assets_countries_qa=0x7f0801fc;

    public static int assets_countries_re=0x7f0801fd;

    public static int assets_countries_ro=0x7f0801fe;

    public static int assets_countries_rs=0x7f0801ff;

    public static int assets_countries_ru=0x7f080200;

    public static int assets_countries_rw=0x7f080201;

    public static int assets_countries_sa=0x7f080202;

    public static int assets_countries_sb=0x7f080203;

    public static int assets_countries_sc=0x7f080204;

    public static int assets_countries_sd=0x7f080205;

    public static int assets_countries_se=0x7f080206;

    public static int assets_countries_sg=0x7f080207;

    public static int assets_countries_sh=0x7f080208;

    public static int assets_countries_si=0x7f080209;

    public static int assets_countries_sj=0x7f08020a;

    public static int assets_countries_sk=0x7f08020b;

    public static int assets_countries_sl=0x7f08020c;

    public static int assets_countries_sm=0x7f08020d;

    public static int assets_countries_sn=0x7f08020e;

    public static int assets_countries_so=0x7f08020f;

    public static int assets_countries_sr=0x7f080210;

    public static int assets_countries_ss=0x7f080211;

    public static int assets_countries_st=0x7f080212;

    public static int assets_countries_sv=0x7f080213;

    public static int assets_countries_sx=0x7f080214;

    public static int assets_countries_sy=0x7f080215;

    public static int assets_countries_sz=0x7f080216;

    public static int assets_countries_ta=0x7f080217;

    public static int assets_countries_tc=0x7f080218;

    public static int assets_countries_td=0x7f080219;

    public static int assets_countries_tf=0x7f08021a;

    public static int assets_countries_tg=0x7f08021b;

    public static int assets_countries_th=0x7f08021c;

    public static int assets_countries_tj=0x7f08021d;

    public static int assets_countries_tk=0x7f08021e;

    public static int assets_countries_tl=0x7f08021f;

    public static int assets_countries_tm=0x7f080220;

    public static int assets_countries_tn=0x7f080221;

    public static int assets_countries_to=0x7f080222;

    public static int assets_countries_tr=0x7f080223;

    public static int assets_countries_tt=0x7f080224;

    public static int assets_countries_tv=0x7f080225;

    public static int assets_countries_tw=0x7f080226;

    public static int assets_countries_tz=0x7f080227;

    public static int assets_countries_ua=0x7f080228;

    public static int assets_countries_ug=0x7f080229;

    public static int assets_countries_um=0x7f08022a;

    public static int assets_countries_us=0x7f08022b;

    public static int assets_countries_uy=0x7f08022c;

    public static int assets_countries_uz=0x7f08022d;

    public static int assets_countries_va=0x7f08022e;

    public static int assets_countries_vc=0x7f08022f;

    public static int assets_countries_ve=0x7f080230;

    public static int assets_countries_vg=0x7f080231;

    public static int assets_countries_vi=0x7f080232;

    public static int assets_countries_vn=0x7f080233;

    public static int assets_countries_vu=0x7f080234;

    public static int assets_countries_wf=0x7f080235;

    public static int assets_countries_ws=0x7f080236;

    public static int assets_countries_xk=0x7f080237;

    public static int assets_countries_ye=0x7f080238;

    public static int assets_countries_yt=0x7f080239;

    public static int assets_countries_za=0x7f08023a;

    public static int assets_countries_zm=0x7f08023b;

    public static int assets_countries_zw=0x7f08023c;

    public static int assets_crypto_card=0x7f08023d;

    public static int assets_default_avatar_1=0x7f08023e;

    public static int assets_default_avatar_2=0x7f08023f;

    public static int assets_default_avatar_3=0x7f080240;

    public static int assets_default_avatar_4=0x7f080241;

    public static int assets_default_avatar_5=0x7f080242;

    public static int assets_default_avatar_6=0x7f080243;

    public static int assets_default_avatar_7=0x7f080244;

    public static int assets_default_avatar_8=0x7f080245;

    public static int assets_favicon=0x7f080246;

    public static int assets_usd_usdc=0x7f080247;

    public static int assets_usdc_card=0x7f080248;

    public static int mp_loader=0x7f08033b;

    public static int node_modules_framesreactnative_dist_icons_amex=0x7f080362;

    public static int node_modules_framesreactnative_dist_icons_dinersclub=0x7f080363;

    public static int node_modules_framesreactnative_dist_icons_discover=0x7f080364;

    public static int node_modules_framesreactnative_dist_icons_jcb=0x7f080365;

    public static int node_modules_framesreactnative_dist_icons_mada=0x7f080366;

    public static int node_modules_framesreactnative_dist_icons_maestro=0x7f080367;

    public static int node_modules_framesreactnative_dist_icons_mastercard=0x7f080368;

    public static int node_modules_framesreactnative_dist_icons_visa=0x7f080369;

    public static int node_modules_reactnavigation_elements_src_assets_backicon=0x7f08036a;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask=0x7f08036b;

    public static int onboard_sdk_close_button=0x7f0803cc;

    public static int rn_edit_text_material=0x7f080569;

    public static int splash_logo=0x7f08056c;

    public static int splashscreen=0x7f08056d;

    public static int splashscreen_image=0x7f08056e;
  }

  public static final class font {
    private font() {}

    public static int inter_black=0x7f090008;

    public static int inter_bold=0x7f090009;

    public static int inter_extra_bold=0x7f09000a;

    public static int inter_extra_light=0x7f09000b;

    public static int inter_light=0x7f09000c;

    public static int inter_medium=0x7f09000d;

    public static int inter_regular=0x7f09000e;

    public static int inter_semi_bold=0x7f09000f;

    public static int inter_thin=0x7f090010;

    public static int onboard_sdk_FontFamilyBold=0x7f090019;

    public static int onboard_sdk_FontFamilyRegular=0x7f09001a;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port=0x7f0b004f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f100000;

    public static int ic_launcher_foreground=0x7f100001;

    public static int ic_launcher_round=0x7f100002;
  }

  public static final class raw {
    private raw() {}

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign=0x7f120005;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo=0x7f120006;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons=0x7f120007;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather=0x7f120008;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome=0x7f120009;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands=0x7f12000a;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular=0x7f12000b;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid=0x7f12000c;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands=0x7f12000d;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular=0x7f12000e;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid=0x7f12000f;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto=0x7f120010;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation=0x7f120011;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons=0x7f120012;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons=0x7f120013;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons=0x7f120014;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons=0x7f120015;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons=0x7f120016;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial=0x7f120017;

    public static int node_modules_expogooglefonts_inter_inter_100thin=0x7f120018;

    public static int node_modules_expogooglefonts_inter_inter_200extralight=0x7f120019;

    public static int node_modules_expogooglefonts_inter_inter_300light=0x7f12001a;

    public static int node_modules_expogooglefonts_inter_inter_400regular=0x7f12001b;

    public static int node_modules_expogooglefonts_inter_inter_500medium=0x7f12001c;

    public static int node_modules_expogooglefonts_inter_inter_600semibold=0x7f12001d;

    public static int node_modules_expogooglefonts_inter_inter_700bold=0x7f12001e;

    public static int node_modules_expogooglefonts_inter_inter_800extrabold=0x7f12001f;

    public static int node_modules_expogooglefonts_inter_inter_900black=0x7f120020;

    public static int src_modules_funding_assets_risk=0x7f12003a;

    public static int src_modules_funding_assets_riskdev=0x7f12003b;
  }

  public static final class string {
    private string() {}

    public static int BRANCH_URI_SCHEME=0x7f130000;

    public static int app_name=0x7f13002e;

    public static int clevertap_account_id=0x7f130062;

    public static int clevertap_token=0x7f130063;

    public static int default_web_client_id=0x7f1300a5;

    public static int expo_runtime_version=0x7f1300b5;

    public static int expo_splash_screen_resize_mode=0x7f1300b6;

    public static int expo_splash_screen_status_bar_translucent=0x7f1300b7;

    public static int gcm_defaultSenderId=0x7f1300f2;

    public static int google_api_key=0x7f1300f6;

    public static int google_app_id=0x7f1300f7;

    public static int google_crash_reporting_api_key=0x7f1300f8;

    public static int google_storage_bucket=0x7f1300f9;

    public static int onboard_sdk_tutorial_selfie_subtitle=0x7f13049f;

    public static int onboard_sdk_tutorial_selfie_title=0x7f1304a0;

    public static int project_id=0x7f13058b;

    public static int server_client_id=0x7f130599;
  }

  public static final class style {
    private style() {}

    public static int AppTheme=0x7f14000b;

    public static int DatePickerTheme=0x7f140123;

    public static int ResetEditText=0x7f1401c6;

    public static int SpinnerDropDownItem=0x7f14020f;

    public static int Theme_App_SplashScreen=0x7f14028e;
  }
}
