package app.resources;

/**
 * Holds only int constants. Each is named ID_ plus its own value in eight hex digits, and is
 * assigned that same value in decimal. The name and the literal must change together, or searching
 * for either form stops finding the other. Entries are kept in ascending order of value and no
 * value repeats, so two names never map to the same number. Because the values are distinct
 * compile-time constants, any of them can share one switch as case labels. A duplicated value
 * would make such a switch fail to compile. The 378 entries are spread over the low halves 0x0030
 * to 0x05CB, a span of 1436 values, so most numbers in that span are not declared here.
 */
public final class ResourceIds {
    /**
     * Worked example: 0x7F0A0030 is 0x7F0A0000 (2131361792) plus 0x30 (48), giving 2131361840.
     * Every value here shares the upper half 0x7F0A. So all of them lie between 2131361792 and
     * 2131427327 and differ only in the low 16 bits. As static final ints these are inlined by
     * javac into every class that reads them. Changing a value here leaves code compiled against
     * the old number unchanged until that code is rebuilt.
     */
    public static final int ID_7F0A0030 = 2131361840;
    public static final int ID_7F0A0031 = 2131361841;
    public static final int ID_7F0A003D = 2131361853;
    public static final int ID_7F0A0042 = 2131361858;
    public static final int ID_7F0A0048 = 2131361864;
    public static final int ID_7F0A0049 = 2131361865;
    public static final int ID_7F0A004D = 2131361869;
    public static final int ID_7F0A0052 = 2131361874;
    public static final int ID_7F0A0054 = 2131361876;
    public static final int ID_7F0A0077 = 2131361911;
    public static final int ID_7F0A0082 = 2131361922;
    public static final int ID_7F0A0088 = 2131361928;
    public static final int ID_7F0A008E = 2131361934;
    public static final int ID_7F0A0093 = 2131361939;
    public static final int ID_7F0A0094 = 2131361940;
    public static final int ID_7F0A0095 = 2131361941;
    public static final int ID_7F0A0097 = 2131361943;
    public static final int ID_7F0A0098 = 2131361944;
    public static final int ID_7F0A009B = 2131361947;
    public static final int ID_7F0A00AC = 2131361964;
    public static final int ID_7F0A00B1 = 2131361969;
    public static final int ID_7F0A00B3 = 2131361971;
    public static final int ID_7F0A00B4 = 2131361972;
    public static final int ID_7F0A00B5 = 2131361973;
    public static final int ID_7F0A00B7 = 2131361975;
    public static final int ID_7F0A00B8 = 2131361976;
    public static final int ID_7F0A00C2 = 2131361986;
    public static final int ID_7F0A00C4 = 2131361988;
    public static final int ID_7F0A00C5 = 2131361989;
    public static final int ID_7F0A00C6 = 2131361990;
    public static final int ID_7F0A00C7 = 2131361991;
    public static final int ID_7F0A00C8 = 2131361992;
    public static final int ID_7F0A00C9 = 2131361993;
    public static final int ID_7F0A00CB = 2131361995;
    public static final int ID_7F0A00D3 = 2131362003;
    public static final int ID_7F0A00D5 = 2131362005;
    public static final int ID_7F0A00D6 = 2131362006;
    public static final int ID_7F0A00D7 = 2131362007;
    public static final int ID_7F0A00D8 = 2131362008;
    /**
     * 0x00D5 through 0x00DD run unbroken. These nine entries hold 2131362005 to 2131362013, each
     * one more than the line before.
     */
    public static final int ID_7F0A00D9 = 2131362009;
    public static final int ID_7F0A00DA = 2131362010;
    public static final int ID_7F0A00DB = 2131362011;
    public static final int ID_7F0A00DC = 2131362012;
    public static final int ID_7F0A00DD = 2131362013;
    public static final int ID_7F0A00E0 = 2131362016;
    public static final int ID_7F0A00E1 = 2131362017;
    public static final int ID_7F0A00E4 = 2131362020;
    public static final int ID_7F0A00E5 = 2131362021;
    public static final int ID_7F0A00E9 = 2131362025;
    public static final int ID_7F0A00EE = 2131362030;
    public static final int ID_7F0A00EF = 2131362031;
    public static final int ID_7F0A00F6 = 2131362038;
    public static final int ID_7F0A00FA = 2131362042;
    public static final int ID_7F0A00FF = 2131362047;
    /**
     * 0x0107 through 0x010E form a run of eight consecutive values, 2131362055 to 2131362062.
     * 0x010F is not declared, so the run ends before the 0x0110 entry.
     */
    public static final int ID_7F0A0107 = 2131362055;
    public static final int ID_7F0A0108 = 2131362056;
    public static final int ID_7F0A0109 = 2131362057;
    public static final int ID_7F0A010A = 2131362058;
    public static final int ID_7F0A010B = 2131362059;
    public static final int ID_7F0A010C = 2131362060;
    public static final int ID_7F0A010D = 2131362061;
    public static final int ID_7F0A010E = 2131362062;
    public static final int ID_7F0A0110 = 2131362064;
    /**
     * The low half jumps from 0x0110 to 0x017F here. That is a step of 0x6F, or 111 (2131362064 to
     * 2131362175). No value in that range is declared in this class. A new one belongs between
     * these two lines to keep the ordering.
     */
    public static final int ID_7F0A017F = 2131362175;
    public static final int ID_7F0A0181 = 2131362177;
    public static final int ID_7F0A0182 = 2131362178;
    public static final int ID_7F0A0183 = 2131362179;
    public static final int ID_7F0A0184 = 2131362180;
    public static final int ID_7F0A0189 = 2131362185;
    public static final int ID_7F0A018B = 2131362187;
    public static final int ID_7F0A018D = 2131362189;
    public static final int ID_7F0A018F = 2131362191;
    public static final int ID_7F0A0190 = 2131362192;
    public static final int ID_7F0A0194 = 2131362196;
    public static final int ID_7F0A019C = 2131362204;
    public static final int ID_7F0A019F = 2131362207;
    public static final int ID_7F0A01A0 = 2131362208;
    public static final int ID_7F0A01A1 = 2131362209;
    public static final int ID_7F0A01A2 = 2131362210;
    public static final int ID_7F0A01A3 = 2131362211;
    public static final int ID_7F0A01A9 = 2131362217;
    public static final int ID_7F0A01AA = 2131362218;
    public static final int ID_7F0A01AF = 2131362223;
    public static final int ID_7F0A01B0 = 2131362224;
    public static final int ID_7F0A01B2 = 2131362226;
    public static final int ID_7F0A01B4 = 2131362228;
    public static final int ID_7F0A01BA = 2131362234;
    public static final int ID_7F0A01BB = 2131362235;
    public static final int ID_7F0A01BC = 2131362236;
    public static final int ID_7F0A01BD = 2131362237;
    public static final int ID_7F0A01C2 = 2131362242;
    public static final int ID_7F0A01C3 = 2131362243;
    public static final int ID_7F0A01C4 = 2131362244;
    public static final int ID_7F0A01C6 = 2131362246;
    public static final int ID_7F0A01C7 = 2131362247;
    public static final int ID_7F0A01D1 = 2131362257;
    public static final int ID_7F0A01D2 = 2131362258;
    public static final int ID_7F0A01D3 = 2131362259;
    public static final int ID_7F0A01D4 = 2131362260;
    public static final int ID_7F0A01D5 = 2131362261;
    public static final int ID_7F0A01E0 = 2131362272;
    public static final int ID_7F0A01E1 = 2131362273;
    public static final int ID_7F0A01E2 = 2131362274;
    public static final int ID_7F0A01EF = 2131362287;
    public static final int ID_7F0A01F0 = 2131362288;
    public static final int ID_7F0A01F1 = 2131362289;
    public static final int ID_7F0A01F4 = 2131362292;
    public static final int ID_7F0A01F5 = 2131362293;
    public static final int ID_7F0A01F6 = 2131362294;
    public static final int ID_7F0A01F7 = 2131362295;
    public static final int ID_7F0A01F8 = 2131362296;
    public static final int ID_7F0A01FE = 2131362302;
    public static final int ID_7F0A01FF = 2131362303;
    public static final int ID_7F0A0201 = 2131362305;
    public static final int ID_7F0A0202 = 2131362306;
    public static final int ID_7F0A0203 = 2131362307;
    public static final int ID_7F0A0204 = 2131362308;
    public static final int ID_7F0A020A = 2131362314;
    public static final int ID_7F0A020B = 2131362315;
    public static final int ID_7F0A020C = 2131362316;
    public static final int ID_7F0A020D = 2131362317;
    public static final int ID_7F0A0211 = 2131362321;
    public static final int ID_7F0A0212 = 2131362322;
    public static final int ID_7F0A0213 = 2131362323;
    public static final int ID_7F0A0214 = 2131362324;
    public static final int ID_7F0A0215 = 2131362325;
    public static final int ID_7F0A0225 = 2131362341;
    public static final int ID_7F0A0237 = 2131362359;
    public static final int ID_7F0A0238 = 2131362360;
    public static final int ID_7F0A023E = 2131362366;
    public static final int ID_7F0A024C = 2131362380;
    public static final int ID_7F0A0254 = 2131362388;
    public static final int ID_7F0A0255 = 2131362389;
    public static final int ID_7F0A0256 = 2131362390;
    public static final int ID_7F0A0258 = 2131362392;
    public static final int ID_7F0A0259 = 2131362393;
    public static final int ID_7F0A025B = 2131362395;
    public static final int ID_7F0A025C = 2131362396;
    public static final int ID_7F0A025D = 2131362397;
    public static final int ID_7F0A025E = 2131362398;
    public static final int ID_7F0A025F = 2131362399;
    public static final int ID_7F0A0260 = 2131362400;
    public static final int ID_7F0A0269 = 2131362409;
    public static final int ID_7F0A026A = 2131362410;
    public static final int ID_7F0A027D = 2131362429;
    public static final int ID_7F0A0282 = 2131362434;
    public static final int ID_7F0A0287 = 2131362439;
    public static final int ID_7F0A028B = 2131362443;
    public static final int ID_7F0A028D = 2131362445;
    public static final int ID_7F0A0294 = 2131362452;
    public static final int ID_7F0A0298 = 2131362456;
    public static final int ID_7F0A02A7 = 2131362471;
    public static final int ID_7F0A02A9 = 2131362473;
    public static final int ID_7F0A02AE = 2131362478;
    public static final int ID_7F0A02AF = 2131362479;
    public static final int ID_7F0A02B1 = 2131362481;
    public static final int ID_7F0A02B5 = 2131362485;
    public static final int ID_7F0A02B7 = 2131362487;
    public static final int ID_7F0A02BD = 2131362493;
    public static final int ID_7F0A02BE = 2131362494;
    public static final int ID_7F0A02C0 = 2131362496;
    public static final int ID_7F0A02C1 = 2131362497;
    public static final int ID_7F0A02C2 = 2131362498;
    public static final int ID_7F0A02C3 = 2131362499;
    public static final int ID_7F0A02C4 = 2131362500;
    public static final int ID_7F0A02C6 = 2131362502;
    public static final int ID_7F0A02CA = 2131362506;
    public static final int ID_7F0A02CD = 2131362509;
    public static final int ID_7F0A02D6 = 2131362518;
    public static final int ID_7F0A02D7 = 2131362519;
    public static final int ID_7F0A02DB = 2131362523;
    public static final int ID_7F0A02DC = 2131362524;
    public static final int ID_7F0A02DD = 2131362525;
    public static final int ID_7F0A02DE = 2131362526;
    public static final int ID_7F0A02E0 = 2131362528;
    public static final int ID_7F0A02E1 = 2131362529;
    public static final int ID_7F0A02E8 = 2131362536;
    public static final int ID_7F0A02F1 = 2131362545;
    public static final int ID_7F0A02F3 = 2131362547;
    public static final int ID_7F0A02F5 = 2131362549;
    public static final int ID_7F0A02F6 = 2131362550;
    public static final int ID_7F0A02F7 = 2131362551;
    public static final int ID_7F0A02F9 = 2131362553;
    public static final int ID_7F0A02FA = 2131362554;
    public static final int ID_7F0A02FE = 2131362558;
    public static final int ID_7F0A0300 = 2131362560;
    public static final int ID_7F0A0306 = 2131362566;
    public static final int ID_7F0A0308 = 2131362568;
    public static final int ID_7F0A0309 = 2131362569;
    public static final int ID_7F0A031D = 2131362589;
    public static final int ID_7F0A031F = 2131362591;
    public static final int ID_7F0A0320 = 2131362592;
    public static final int ID_7F0A0323 = 2131362595;
    public static final int ID_7F0A0325 = 2131362597;
    public static final int ID_7F0A0327 = 2131362599;
    public static final int ID_7F0A0328 = 2131362600;
    public static final int ID_7F0A0329 = 2131362601;
    public static final int ID_7F0A032C = 2131362604;
    public static final int ID_7F0A032D = 2131362605;
    /**
     * Step from 0x032D to 0x0347 is 0x1A, or 26: 2131362605 to 2131362631.
     */
    public static final int ID_7F0A0347 = 2131362631;
    public static final int ID_7F0A034A = 2131362634;
    public static final int ID_7F0A034C = 2131362636;
    public static final int ID_7F0A035A = 2131362650;
    public static final int ID_7F0A035B = 2131362651;
    public static final int ID_7F0A035D = 2131362653;
    public static final int ID_7F0A0360 = 2131362656;
    public static final int ID_7F0A0364 = 2131362660;
    public static final int ID_7F0A0365 = 2131362661;
    public static final int ID_7F0A0367 = 2131362663;
    public static final int ID_7F0A0369 = 2131362665;
    public static final int ID_7F0A036C = 2131362668;
    public static final int ID_7F0A0376 = 2131362678;
    public static final int ID_7F0A038F = 2131362703;
    public static final int ID_7F0A0390 = 2131362704;
    public static final int ID_7F0A0392 = 2131362706;
    public static final int ID_7F0A03A0 = 2131362720;
    public static final int ID_7F0A03A3 = 2131362723;
    public static final int ID_7F0A03A8 = 2131362728;
    public static final int ID_7F0A03AC = 2131362732;
    public static final int ID_7F0A03AD = 2131362733;
    public static final int ID_7F0A03B0 = 2131362736;
    public static final int ID_7F0A03B7 = 2131362743;
    public static final int ID_7F0A03B8 = 2131362744;
    public static final int ID_7F0A03BA = 2131362746;
    public static final int ID_7F0A03BD = 2131362749;
    public static final int ID_7F0A03BE = 2131362750;
    public static final int ID_7F0A03BF = 2131362751;
    public static final int ID_7F0A03C3 = 2131362755;
    public static final int ID_7F0A03C4 = 2131362756;
    public static final int ID_7F0A03C5 = 2131362757;
    public static final int ID_7F0A03C6 = 2131362758;
    public static final int ID_7F0A03CC = 2131362764;
    public static final int ID_7F0A03CD = 2131362765;
    public static final int ID_7F0A03CE = 2131362766;
    public static final int ID_7F0A03CF = 2131362767;
    public static final int ID_7F0A03D7 = 2131362775;
    public static final int ID_7F0A03D8 = 2131362776;
    public static final int ID_7F0A03D9 = 2131362777;
    public static final int ID_7F0A03DA = 2131362778;
    public static final int ID_7F0A03DB = 2131362779;
    public static final int ID_7F0A03DC = 2131362780;
    public static final int ID_7F0A03DF = 2131362783;
    public static final int ID_7F0A03E0 = 2131362784;
    public static final int ID_7F0A03E1 = 2131362785;
    public static final int ID_7F0A03E2 = 2131362786;
    public static final int ID_7F0A03E3 = 2131362787;
    public static final int ID_7F0A03E4 = 2131362788;
    public static final int ID_7F0A03E5 = 2131362789;
    public static final int ID_7F0A03E8 = 2131362792;
    public static final int ID_7F0A03E9 = 2131362793;
    public static final int ID_7F0A03EC = 2131362796;
    public static final int ID_7F0A03EF = 2131362799;
    public static final int ID_7F0A03F0 = 2131362800;
    public static final int ID_7F0A03F1 = 2131362801;
    public static final int ID_7F0A03F2 = 2131362802;
    public static final int ID_7F0A03F3 = 2131362803;
    public static final int ID_7F0A03F5 = 2131362805;
    public static final int ID_7F0A03F9 = 2131362809;
    public static final int ID_7F0A03FB = 2131362811;
    public static final int ID_7F0A03FC = 2131362812;
    public static final int ID_7F0A03FD = 2131362813;
    public static final int ID_7F0A03FE = 2131362814;
    public static final int ID_7F0A0401 = 2131362817;
    public static final int ID_7F0A0402 = 2131362818;
    public static final int ID_7F0A0403 = 2131362819;
    public static final int ID_7F0A0404 = 2131362820;
    public static final int ID_7F0A0405 = 2131362821;
    public static final int ID_7F0A0408 = 2131362824;
    public static final int ID_7F0A040B = 2131362827;
    public static final int ID_7F0A040D = 2131362829;
    public static final int ID_7F0A040F = 2131362831;
    public static final int ID_7F0A0419 = 2131362841;
    public static final int ID_7F0A041B = 2131362843;
    public static final int ID_7F0A041E = 2131362846;
    public static final int ID_7F0A0421 = 2131362849;
    public static final int ID_7F0A0423 = 2131362851;
    public static final int ID_7F0A0425 = 2131362853;
    /**
     * Step from 0x0425 to 0x0472 is 0x4D, or 77: 2131362853 to 2131362930. It is the widest jump
     * after the one at 0x0110.
     */
    public static final int ID_7F0A0472 = 2131362930;
    public static final int ID_7F0A0473 = 2131362931;
    public static final int ID_7F0A0474 = 2131362932;
    public static final int ID_7F0A0479 = 2131362937;
    public static final int ID_7F0A047B = 2131362939;
    public static final int ID_7F0A0485 = 2131362949;
    public static final int ID_7F0A0489 = 2131362953;
    public static final int ID_7F0A048A = 2131362954;
    public static final int ID_7F0A048E = 2131362958;
    public static final int ID_7F0A0496 = 2131362966;
    public static final int ID_7F0A0498 = 2131362968;
    public static final int ID_7F0A049F = 2131362975;
    public static final int ID_7F0A04AC = 2131362988;
    public static final int ID_7F0A04AD = 2131362989;
    public static final int ID_7F0A04AE = 2131362990;
    public static final int ID_7F0A04AF = 2131362991;
    public static final int ID_7F0A04B3 = 2131362995;
    public static final int ID_7F0A04B4 = 2131362996;
    public static final int ID_7F0A04B5 = 2131362997;
    public static final int ID_7F0A04B6 = 2131362998;
    public static final int ID_7F0A04BA = 2131363002;
    public static final int ID_7F0A04BB = 2131363003;
    public static final int ID_7F0A04BC = 2131363004;
    public static final int ID_7F0A04BD = 2131363005;
    public static final int ID_7F0A04C0 = 2131363008;
    public static final int ID_7F0A04C1 = 2131363009;
    public static final int ID_7F0A04C2 = 2131363010;
    public static final int ID_7F0A04C8 = 2131363016;
    public static final int ID_7F0A04CD = 2131363021;
    public static final int ID_7F0A04CE = 2131363022;
    public static final int ID_7F0A04D1 = 2131363025;
    public static final int ID_7F0A04D2 = 2131363026;
    public static final int ID_7F0A04D9 = 2131363033;
    public static final int ID_7F0A04DA = 2131363034;
    public static final int ID_7F0A04DB = 2131363035;
    public static final int ID_7F0A04DC = 2131363036;
    public static final int ID_7F0A04DD = 2131363037;
    public static final int ID_7F0A04E6 = 2131363046;
    public static final int ID_7F0A04E9 = 2131363049;
    public static final int ID_7F0A04EA = 2131363050;
    /**
     * Step from 0x04EA to 0x050E is 0x24, or 36: 2131363050 to 2131363086.
     */
    public static final int ID_7F0A050E = 2131363086;
    public static final int ID_7F0A0512 = 2131363090;
    public static final int ID_7F0A0514 = 2131363092;
    public static final int ID_7F0A0515 = 2131363093;
    public static final int ID_7F0A0516 = 2131363094;
    public static final int ID_7F0A0517 = 2131363095;
    public static final int ID_7F0A0518 = 2131363096;
    public static final int ID_7F0A0519 = 2131363097;
    public static final int ID_7F0A051B = 2131363099;
    public static final int ID_7F0A051C = 2131363100;
    public static final int ID_7F0A051E = 2131363102;
    public static final int ID_7F0A051F = 2131363103;
    public static final int ID_7F0A0520 = 2131363104;
    public static final int ID_7F0A0521 = 2131363105;
    public static final int ID_7F0A0522 = 2131363106;
    public static final int ID_7F0A0529 = 2131363113;
    public static final int ID_7F0A052A = 2131363114;
    public static final int ID_7F0A052D = 2131363117;
    public static final int ID_7F0A052F = 2131363119;
    public static final int ID_7F0A0532 = 2131363122;
    public static final int ID_7F0A0539 = 2131363129;
    public static final int ID_7F0A053A = 2131363130;
    public static final int ID_7F0A053B = 2131363131;
    public static final int ID_7F0A053C = 2131363132;
    public static final int ID_7F0A054C = 2131363148;
    public static final int ID_7F0A054E = 2131363150;
    public static final int ID_7F0A054F = 2131363151;
    public static final int ID_7F0A0554 = 2131363156;
    public static final int ID_7F0A055F = 2131363167;
    public static final int ID_7F0A0567 = 2131363175;
    public static final int ID_7F0A0568 = 2131363176;
    public static final int ID_7F0A0569 = 2131363177;
    public static final int ID_7F0A056D = 2131363181;
    public static final int ID_7F0A056E = 2131363182;
    public static final int ID_7F0A0573 = 2131363187;
    public static final int ID_7F0A0574 = 2131363188;
    public static final int ID_7F0A0576 = 2131363190;
    public static final int ID_7F0A0577 = 2131363191;
    public static final int ID_7F0A0579 = 2131363193;
    public static final int ID_7F0A057C = 2131363196;
    public static final int ID_7F0A057F = 2131363199;
    public static final int ID_7F0A0580 = 2131363200;
    public static final int ID_7F0A0581 = 2131363201;
    public static final int ID_7F0A0584 = 2131363204;
    public static final int ID_7F0A0585 = 2131363205;
    public static final int ID_7F0A0587 = 2131363207;
    public static final int ID_7F0A0588 = 2131363208;
    public static final int ID_7F0A0589 = 2131363209;
    public static final int ID_7F0A058A = 2131363210;
    public static final int ID_7F0A058D = 2131363213;
    public static final int ID_7F0A059B = 2131363227;
    public static final int ID_7F0A059C = 2131363228;
    public static final int ID_7F0A059D = 2131363229;
    public static final int ID_7F0A05A3 = 2131363235;
    public static final int ID_7F0A05A5 = 2131363237;
    public static final int ID_7F0A05A9 = 2131363241;
    public static final int ID_7F0A05AC = 2131363244;
    public static final int ID_7F0A05BC = 2131363260;
    public static final int ID_7F0A05C1 = 2131363265;
    public static final int ID_7F0A05C9 = 2131363273;
    /**
     * Largest value in the class: 0x05CB is 1483, and 2131361792 + 1483 = 2131363275. The low half
     * is still far below 0xFFFF. Anything past 0x7F0AFFFF would change the shared upper half. All
     * values also stay below Integer.MAX_VALUE (2147483647). A hex form at 0x80000000 or above
     * would read as a negative int.
     */
    public static final int ID_7F0A05CB = 2131363275;
}
