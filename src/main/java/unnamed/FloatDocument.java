/*
 * Builds a fixed document of 166 parts on top of PanelContext and exposes each part through a
 * getter. The constructor only hands an identifier and a number to the superclass, so every part
 * field stays null until populate or populateDefault runs. populate first lets the superclass
 * populate. It then handles each part in turn, from 1 to 166: it calls the part's protected
 * factory, stores the result in the matching field, registers it against the shared registrations
 * list and makes one no-argument call on it. After the last part, ProjectClasses.declareDocument
 * receives this document and the same list, and createCoreBinding supplies a new Project built by
 * createPanelModel.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

/**
 * A PanelContext whose content is a closed set of parts, one field per part. Each part has a final
 * getter and a protected factory. A subclass can change which object fills a slot by overriding
 * the factory. It cannot change what the getter returns, and it cannot change the order in which
 * populate creates, registers and calls the parts.
 */
public class FloatDocument extends PanelContext {
  /**
   * Each of these fields holds one part and is written only by populate, once per call. Each field
   * is null from construction until the first populate reaches it. A second populate call
   * overwrites every field with the new instance from its factory, and this class keeps no
   * reference to the earlier instances. Field types match the factory return types exactly, so a
   * factory override has to return the same type or a subtype.
   */
  private vZJ part1;
  private Vb part2;
  private Pn part3;
  private mAX part4;
  private qJQ part5;
  private rLW part6;
  private GUI part7;
  private Kr part8;
  private Exy part9;
  private VqM part10;
  private GKM part11;
  private BbD part12;
  private kuC part13;
  private Tbe part14;
  private uZt part15;
  private DQL part16;
  private YVm part17;
  private g3V part18;
  private QF1 part19;
  private PwO part20;
  private pJd part21;
  private Qho part22;
  private xr2 part23;
  private Rjz part24;
  private wtx part25;
  private Dxh part26;
  private T1l part27;
  private sAk part28;
  private tNs part29;
  private Jfs part30;
  private m2F part31;
  private zOq part32;
  private uF part33;
  private Wms part34;
  private aKI part35;
  private Xxz part36;
  private c2a part37;
  private WGs part38;
  private i1E part39;
  private NU3 part40;
  private Wvz part41;
  private vnQ part42;
  private pUL part43;
  private Tdu part44;
  private zOG part45;
  private bcV part46;
  private ExA part47;
  private Z1h part48;
  private cUN part49;
  private AoJ part50;
  private heA part51;
  private UJh part52;
  private ouy part53;
  private fua part54;
  private aBh part55;
  private RTN part56;
  private DUC part57;
  private cgk part58;
  private SFU part59;
  private Hao part60;
  private DFl part61;
  private PDT part62;
  private U1c part63;
  private lyt part64;
  private nSf part65;
  private PWc part66;
  private Qfj part67;
  private hNO part68;
  private vzx part69;
  private INM part70;
  private stQ part71;
  private eVh part72;
  private eAf part73;
  private DrR part74;
  private Ego part75;
  private Clc part76;
  private yFe part77;
  private RgQ part78;
  private wdI part79;
  private thZ part80;
  private Ydz part81;
  private Yy part82;
  private GQi part83;
  private cQL part84;
  private Rup part85;
  private qjA part86;
  private gWP part87;
  private JU1 part88;
  private zEr part89;
  private wsZ part90;
  private Aim part91;
  private cjV part92;
  private cOB part93;
  private y1 part94;
  private MrH part95;
  private aTz part96;
  private dO part97;
  private AQC part98;
  private eEk part99;
  private uXA part100;
  private ONN part101;
  private CjY part102;
  private Bzs part103;
  private FZG part104;
  private lkK part105;
  private GEZ part106;
  private sDH part107;
  private HmN part108;
  private UeT part109;
  private knM part110;
  private Vrs part111;
  private yKs part112;
  private exp part113;
  private mSI part114;
  private AjS part115;
  private yYJ part116;
  private yLf part117;
  private LUu part118;
  private Alh part119;
  private jiL part120;
  private uGM part121;
  private xLP part122;
  private BrR part123;
  private PCT part124;
  private cIW part125;
  private gZ1 part126;
  private BNk part127;
  private mMr part128;
  private GEG part129;
  private VkK part130;
  private TVg part131;
  private tfo part132;
  private lCi part133;
  private KuW part134;
  private Nb1 part135;
  private ngU part136;
  private VWs part137;
  private XBy part138;
  private SNV part139;
  private UPr part140;
  private oYC part141;
  private zLD part142;
  private BUp part143;
  private cwA part144;
  private XyO part145;
  private vnH part146;
  private MZX part147;
  private jce part148;
  private bUV part149;
  private RDN part150;
  private Puy part151;
  private qw part152;
  private ZJV part153;
  private BNH part154;
  private Xqd part155;
  private Zys part156;
  private xZo part157;
  private JvI part158;
  private CIf part159;
  private PmY part160;
  private Mb part161;
  private qiW part162;
  private WlS part163;
  private Rlb part164;
  private j1j part165;
  private BGg part166;

  /**
   * Package-private, so only code in package unnamed can construct a FloatDocument or declare a
   * subclass of it. The string and the number go straight to the PanelContext constructor
   * unchanged. Nothing here creates parts, so a freshly built document has every getter returning
   * null until populate or populateDefault is called.
   */
  FloatDocument() {
    super("float_document", 46);
  }

  /**
   * Runs the full populate sequence against the list returned by ServiceRegistry.defaults(). That
   * same list object is what every part is registered against, and it is what declareDocument
   * finally receives. A caller that needs a different registration list calls populate directly
   * instead.
   */
  @Override
  public void populateDefault() {
    populate(ServiceRegistry.defaults());
  }

  /**
   * Takes a raw List that is passed along untouched: to super.populate, to every register call and
   * to declareDocument. This method never reads from the list or changes it itself. An exception
   * thrown by any step stops the sequence at that part. Fields after that point then keep their
   * previous values, which is null on a first run, and declareDocument is not reached.
   */
  @Override
  protected void populate(List registrations) {
    // The superclass populates first, against the same list, so whatever PanelContext sets up from
    // the registrations is already in place before the first part is created and registered here.
    super.populate(registrations);
    // Each part follows the same three steps: build it through the overridable factory and store
    // it, register it against the list, then make one no-argument call on it. Part 1, for example,
    // gets a new vZJ from createPart1, which goes into part1, is registered, and then receives
    // tbU(). Because the field is written before register runs, getPart1 already returns the new
    // instance while it is being registered.
    part1 = createPart1();
    register(part1, registrations);
    // The follow-up call always comes after register for the same part, and before the next part's
    // factory is called. If a factory override returns null, register receives null and this call
    // then throws NullPointerException. That stops populate with all later parts unassigned.
    part1.tbU();
    // Parts 2 to 25 repeat the pattern of part 1 exactly, each ending with tbU(). Reordering these
    // blocks changes the order in which parts reach the registrations list and the order in which
    // their follow-up calls run.
    part2 = createPart2();
    register(part2, registrations);
    part2.tbU();
    part3 = createPart3();
    register(part3, registrations);
    part3.tbU();
    part4 = createPart4();
    register(part4, registrations);
    part4.tbU();
    part5 = createPart5();
    register(part5, registrations);
    part5.tbU();
    part6 = createPart6();
    register(part6, registrations);
    part6.tbU();
    part7 = createPart7();
    register(part7, registrations);
    part7.tbU();
    part8 = createPart8();
    register(part8, registrations);
    part8.tbU();
    part9 = createPart9();
    register(part9, registrations);
    part9.tbU();
    part10 = createPart10();
    register(part10, registrations);
    part10.tbU();
    part11 = createPart11();
    register(part11, registrations);
    part11.tbU();
    part12 = createPart12();
    register(part12, registrations);
    part12.tbU();
    part13 = createPart13();
    register(part13, registrations);
    part13.tbU();
    part14 = createPart14();
    register(part14, registrations);
    part14.tbU();
    part15 = createPart15();
    register(part15, registrations);
    part15.tbU();
    part16 = createPart16();
    register(part16, registrations);
    part16.tbU();
    part17 = createPart17();
    register(part17, registrations);
    part17.tbU();
    part18 = createPart18();
    register(part18, registrations);
    part18.tbU();
    part19 = createPart19();
    register(part19, registrations);
    part19.tbU();
    part20 = createPart20();
    register(part20, registrations);
    part20.tbU();
    part21 = createPart21();
    register(part21, registrations);
    part21.tbU();
    part22 = createPart22();
    register(part22, registrations);
    part22.tbU();
    part23 = createPart23();
    register(part23, registrations);
    part23.tbU();
    part24 = createPart24();
    register(part24, registrations);
    part24.tbU();
    part25 = createPart25();
    register(part25, registrations);
    part25.tbU();
    // From part 26 the follow-up method varies with the part's type: cx_ here, then cn_, UaI and
    // co_ for parts 27 to 29. Changing a field's declared type therefore also means checking which
    // method its block calls.
    part26 = createPart26();
    register(part26, registrations);
    part26.cx_();
    part27 = createPart27();
    register(part27, registrations);
    part27.cn_();
    part28 = createPart28();
    register(part28, registrations);
    part28.UaI();
    part29 = createPart29();
    register(part29, registrations);
    part29.co_();
    // Parts 30 to 37 return to tbU(). Part 38 uses cf_, part 39 uses tbU again, and parts 40 and
    // 41 use cj_ and cl_.
    part30 = createPart30();
    register(part30, registrations);
    part30.tbU();
    part31 = createPart31();
    register(part31, registrations);
    part31.tbU();
    part32 = createPart32();
    register(part32, registrations);
    part32.tbU();
    part33 = createPart33();
    register(part33, registrations);
    part33.tbU();
    part34 = createPart34();
    register(part34, registrations);
    part34.tbU();
    part35 = createPart35();
    register(part35, registrations);
    part35.tbU();
    part36 = createPart36();
    register(part36, registrations);
    part36.tbU();
    part37 = createPart37();
    register(part37, registrations);
    part37.tbU();
    part38 = createPart38();
    register(part38, registrations);
    part38.cf_();
    part39 = createPart39();
    register(part39, registrations);
    part39.tbU();
    part40 = createPart40();
    register(part40, registrations);
    part40.cj_();
    part41 = createPart41();
    register(part41, registrations);
    part41.cl_();
    // Parts 42 to 45 each end with tbU(). The run that follows, parts 46 to 53, mixes seven
    // distinct method names with a single tbU at part 51.
    part42 = createPart42();
    register(part42, registrations);
    part42.tbU();
    part43 = createPart43();
    register(part43, registrations);
    part43.tbU();
    part44 = createPart44();
    register(part44, registrations);
    part44.tbU();
    part45 = createPart45();
    register(part45, registrations);
    part45.tbU();
    // Part 46 is followed by cm_, part 47 by cv_, part 48 by cc_, part 49 by cs_ and part 50 by
    // bY_. Each name is tied to that part's own type, so the block cannot be collapsed into a loop
    // over a shared method without changing what is called.
    part46 = createPart46();
    register(part46, registrations);
    part46.cm_();
    part47 = createPart47();
    register(part47, registrations);
    part47.cv_();
    part48 = createPart48();
    register(part48, registrations);
    part48.cc_();
    part49 = createPart49();
    register(part49, registrations);
    part49.cs_();
    part50 = createPart50();
    register(part50, registrations);
    part50.bY_();
    part51 = createPart51();
    register(part51, registrations);
    part51.tbU();
    part52 = createPart52();
    register(part52, registrations);
    part52.ct_();
    part53 = createPart53();
    register(part53, registrations);
    part53.cp_();
    // Parts 54 to 57 form a run that all end with UaI(), which was also used earlier for part 28.
    // Parts 58 to 61 then use ck_, bW_, cq_ and cw_.
    part54 = createPart54();
    register(part54, registrations);
    part54.UaI();
    part55 = createPart55();
    register(part55, registrations);
    part55.UaI();
    part56 = createPart56();
    register(part56, registrations);
    part56.UaI();
    part57 = createPart57();
    register(part57, registrations);
    part57.UaI();
    part58 = createPart58();
    register(part58, registrations);
    part58.ck_();
    part59 = createPart59();
    register(part59, registrations);
    part59.bW_();
    part60 = createPart60();
    register(part60, registrations);
    part60.cq_();
    part61 = createPart61();
    register(part61, registrations);
    part61.cw_();
    // Parts 62 to 64, 66 and 67 end with UaI(). Part 65 uses ca_ and part 68 uses bZ_.
    part62 = createPart62();
    register(part62, registrations);
    part62.UaI();
    part63 = createPart63();
    register(part63, registrations);
    part63.UaI();
    part64 = createPart64();
    register(part64, registrations);
    part64.UaI();
    part65 = createPart65();
    register(part65, registrations);
    part65.ca_();
    part66 = createPart66();
    register(part66, registrations);
    part66.UaI();
    part67 = createPart67();
    register(part67, registrations);
    part67.UaI();
    part68 = createPart68();
    register(part68, registrations);
    part68.bZ_();
    // Parts 69 to 76 all end with tbU(), the longest run of that call after parts 1 to 25.
    part69 = createPart69();
    register(part69, registrations);
    part69.tbU();
    part70 = createPart70();
    register(part70, registrations);
    part70.tbU();
    part71 = createPart71();
    register(part71, registrations);
    part71.tbU();
    part72 = createPart72();
    register(part72, registrations);
    part72.tbU();
    part73 = createPart73();
    register(part73, registrations);
    part73.tbU();
    part74 = createPart74();
    register(part74, registrations);
    part74.tbU();
    part75 = createPart75();
    register(part75, registrations);
    part75.tbU();
    part76 = createPart76();
    register(part76, registrations);
    part76.tbU();
    // Parts 77 to 86 alternate between individual calls (ch_, bV_, ce_, cb_, cu_, cd_, bX_) and
    // UaI() for parts 81 and 85. Part 78 keeps tbU().
    part77 = createPart77();
    register(part77, registrations);
    part77.ch_();
    part78 = createPart78();
    register(part78, registrations);
    part78.tbU();
    part79 = createPart79();
    register(part79, registrations);
    part79.bV_();
    part80 = createPart80();
    register(part80, registrations);
    part80.ce_();
    part81 = createPart81();
    register(part81, registrations);
    part81.UaI();
    part82 = createPart82();
    register(part82, registrations);
    part82.cb_();
    part83 = createPart83();
    register(part83, registrations);
    part83.cu_();
    part84 = createPart84();
    register(part84, registrations);
    part84.cd_();
    part85 = createPart85();
    register(part85, registrations);
    part85.UaI();
    part86 = createPart86();
    register(part86, registrations);
    part86.bX_();
    // Parts 87 to 96 again mix tbU() with single calls: cg_ for part 89, ci_ for part 90, UaI for
    // part 92 and cr_ for part 93.
    part87 = createPart87();
    register(part87, registrations);
    part87.tbU();
    part88 = createPart88();
    register(part88, registrations);
    part88.tbU();
    part89 = createPart89();
    register(part89, registrations);
    part89.cg_();
    part90 = createPart90();
    register(part90, registrations);
    part90.ci_();
    part91 = createPart91();
    register(part91, registrations);
    part91.tbU();
    part92 = createPart92();
    register(part92, registrations);
    part92.UaI();
    part93 = createPart93();
    register(part93, registrations);
    part93.cr_();
    part94 = createPart94();
    register(part94, registrations);
    part94.tbU();
    part95 = createPart95();
    register(part95, registrations);
    part95.tbU();
    part96 = createPart96();
    register(part96, registrations);
    part96.tbU();
    // From part 97 through part 165 every block ends with Qof(). That is sixty-nine consecutive
    // parts following the same create, register and Qof order.
    part97 = createPart97();
    register(part97, registrations);
    part97.Qof();
    part98 = createPart98();
    register(part98, registrations);
    part98.Qof();
    part99 = createPart99();
    register(part99, registrations);
    part99.Qof();
    part100 = createPart100();
    register(part100, registrations);
    part100.Qof();
    part101 = createPart101();
    register(part101, registrations);
    part101.Qof();
    part102 = createPart102();
    register(part102, registrations);
    part102.Qof();
    part103 = createPart103();
    register(part103, registrations);
    part103.Qof();
    part104 = createPart104();
    register(part104, registrations);
    part104.Qof();
    part105 = createPart105();
    register(part105, registrations);
    part105.Qof();
    part106 = createPart106();
    register(part106, registrations);
    part106.Qof();
    part107 = createPart107();
    register(part107, registrations);
    part107.Qof();
    part108 = createPart108();
    register(part108, registrations);
    part108.Qof();
    part109 = createPart109();
    register(part109, registrations);
    part109.Qof();
    part110 = createPart110();
    register(part110, registrations);
    part110.Qof();
    part111 = createPart111();
    register(part111, registrations);
    part111.Qof();
    // The Qof() run continues unchanged here. Each part is still registered before its own Qof
    // call and after the previous part's Qof call has returned.
    part112 = createPart112();
    register(part112, registrations);
    part112.Qof();
    part113 = createPart113();
    register(part113, registrations);
    part113.Qof();
    part114 = createPart114();
    register(part114, registrations);
    part114.Qof();
    part115 = createPart115();
    register(part115, registrations);
    part115.Qof();
    part116 = createPart116();
    register(part116, registrations);
    part116.Qof();
    part117 = createPart117();
    register(part117, registrations);
    part117.Qof();
    part118 = createPart118();
    register(part118, registrations);
    part118.Qof();
    part119 = createPart119();
    register(part119, registrations);
    part119.Qof();
    part120 = createPart120();
    register(part120, registrations);
    part120.Qof();
    part121 = createPart121();
    register(part121, registrations);
    part121.Qof();
    part122 = createPart122();
    register(part122, registrations);
    part122.Qof();
    part123 = createPart123();
    register(part123, registrations);
    part123.Qof();
    part124 = createPart124();
    register(part124, registrations);
    part124.Qof();
    part125 = createPart125();
    register(part125, registrations);
    part125.Qof();
    part126 = createPart126();
    register(part126, registrations);
    part126.Qof();
    part127 = createPart127();
    register(part127, registrations);
    part127.Qof();
    part128 = createPart128();
    register(part128, registrations);
    part128.Qof();
    part129 = createPart129();
    register(part129, registrations);
    part129.Qof();
    part130 = createPart130();
    register(part130, registrations);
    part130.Qof();
    part131 = createPart131();
    register(part131, registrations);
    part131.Qof();
    // Still within the Qof() run, parts 132 onward keep the strict one-at-a-time order. No part is
    // created until the one before it has finished its follow-up call.
    part132 = createPart132();
    register(part132, registrations);
    part132.Qof();
    part133 = createPart133();
    register(part133, registrations);
    part133.Qof();
    part134 = createPart134();
    register(part134, registrations);
    part134.Qof();
    part135 = createPart135();
    register(part135, registrations);
    part135.Qof();
    part136 = createPart136();
    register(part136, registrations);
    part136.Qof();
    part137 = createPart137();
    register(part137, registrations);
    part137.Qof();
    part138 = createPart138();
    register(part138, registrations);
    part138.Qof();
    part139 = createPart139();
    register(part139, registrations);
    part139.Qof();
    part140 = createPart140();
    register(part140, registrations);
    part140.Qof();
    part141 = createPart141();
    register(part141, registrations);
    part141.Qof();
    part142 = createPart142();
    register(part142, registrations);
    part142.Qof();
    part143 = createPart143();
    register(part143, registrations);
    part143.Qof();
    part144 = createPart144();
    register(part144, registrations);
    part144.Qof();
    part145 = createPart145();
    register(part145, registrations);
    part145.Qof();
    part146 = createPart146();
    register(part146, registrations);
    part146.Qof();
    part147 = createPart147();
    register(part147, registrations);
    part147.Qof();
    part148 = createPart148();
    register(part148, registrations);
    part148.Qof();
    part149 = createPart149();
    register(part149, registrations);
    part149.Qof();
    part150 = createPart150();
    register(part150, registrations);
    part150.Qof();
    part151 = createPart151();
    register(part151, registrations);
    part151.Qof();
    // The Qof() run carries on through part 165. An exception thrown in any of these calls leaves
    // the later parts in this run unassigned.
    part152 = createPart152();
    register(part152, registrations);
    part152.Qof();
    part153 = createPart153();
    register(part153, registrations);
    part153.Qof();
    part154 = createPart154();
    register(part154, registrations);
    part154.Qof();
    part155 = createPart155();
    register(part155, registrations);
    part155.Qof();
    part156 = createPart156();
    register(part156, registrations);
    part156.Qof();
    part157 = createPart157();
    register(part157, registrations);
    part157.Qof();
    part158 = createPart158();
    register(part158, registrations);
    part158.Qof();
    part159 = createPart159();
    register(part159, registrations);
    part159.Qof();
    part160 = createPart160();
    register(part160, registrations);
    part160.Qof();
    part161 = createPart161();
    register(part161, registrations);
    part161.Qof();
    part162 = createPart162();
    register(part162, registrations);
    part162.Qof();
    part163 = createPart163();
    register(part163, registrations);
    part163.Qof();
    part164 = createPart164();
    register(part164, registrations);
    part164.Qof();
    part165 = createPart165();
    register(part165, registrations);
    part165.Qof();
    // Part 166 is the last part built and the only one whose follow-up call is eFa(). By the time
    // it runs, parts 1 to 165 are all stored and registered.
    part166 = createPart166();
    register(part166, registrations);
    part166.eFa();
    // Runs only after all 166 parts have been stored and registered, and receives the same list
    // they were registered against. Moving it above any part block would hand over this document
    // while later fields still hold null on a first run, or stale instances on a repeat run.
    ProjectClasses.declareDocument(this, registrations);
  }

  /**
   * Only delegates to PanelContext.refresh, so refreshing behaves exactly like the inherited
   * method. Nothing here touches the part fields or repeats the populate sequence.
   */
  @Override
  public void refresh() {
    super.refresh();
  }

  /**
   * Builds a new Project on every call and caches nothing. createCoreBinding calls this, so a
   * subclass that overrides it also changes the binding, provided the returned object is still a
   * CoreBinding, which Project must be for createCoreBinding to compile.
   */
  protected Project createPanelModel() {
    return new Project();
  }

  /**
   * Reports false unconditionally, whether or not populate has run and whatever the parts hold.
   * The method is not final, so a subclass can override it.
   */
  @Override
  public boolean isEnabled() {
    return false;
  }

  /**
   * Like every getter below it, this is final and returns the field as stored. It returns null
   * before populate, and after a repeat populate it returns the newest instance, not the one
   * returned earlier.
   */
  public final vZJ getPart1() {
    return part1;
  }

  public final Vb getPart2() {
    return part2;
  }

  public final Pn getPart3() {
    return part3;
  }

  public final mAX getPart4() {
    return part4;
  }

  public final qJQ getPart5() {
    return part5;
  }

  public final rLW getPart6() {
    return part6;
  }

  public final GUI getPart7() {
    return part7;
  }

  public final Kr getPart8() {
    return part8;
  }

  public final Exy getPart9() {
    return part9;
  }

  public final VqM getPart10() {
    return part10;
  }

  public final GKM getPart11() {
    return part11;
  }

  public final BbD getPart12() {
    return part12;
  }

  public final kuC getPart13() {
    return part13;
  }

  public final Tbe getPart14() {
    return part14;
  }

  public final uZt getPart15() {
    return part15;
  }

  public final DQL getPart16() {
    return part16;
  }

  public final YVm getPart17() {
    return part17;
  }

  public final g3V getPart18() {
    return part18;
  }

  public final QF1 getPart19() {
    return part19;
  }

  public final PwO getPart20() {
    return part20;
  }

  public final pJd getPart21() {
    return part21;
  }

  public final Qho getPart22() {
    return part22;
  }

  public final xr2 getPart23() {
    return part23;
  }

  public final Rjz getPart24() {
    return part24;
  }

  public final wtx getPart25() {
    return part25;
  }

  /**
   * Returns the part whose follow-up call in populate is cx_() rather than tbU().
   */
  public final Dxh getPart26() {
    return part26;
  }

  public final T1l getPart27() {
    return part27;
  }

  public final sAk getPart28() {
    return part28;
  }

  public final tNs getPart29() {
    return part29;
  }

  public final Jfs getPart30() {
    return part30;
  }

  public final m2F getPart31() {
    return part31;
  }

  public final zOq getPart32() {
    return part32;
  }

  public final uF getPart33() {
    return part33;
  }

  public final Wms getPart34() {
    return part34;
  }

  public final aKI getPart35() {
    return part35;
  }

  public final Xxz getPart36() {
    return part36;
  }

  public final c2a getPart37() {
    return part37;
  }

  public final WGs getPart38() {
    return part38;
  }

  public final i1E getPart39() {
    return part39;
  }

  public final NU3 getPart40() {
    return part40;
  }

  public final Wvz getPart41() {
    return part41;
  }

  public final vnQ getPart42() {
    return part42;
  }

  public final pUL getPart43() {
    return part43;
  }

  public final Tdu getPart44() {
    return part44;
  }

  public final zOG getPart45() {
    return part45;
  }

  public final bcV getPart46() {
    return part46;
  }

  public final ExA getPart47() {
    return part47;
  }

  public final Z1h getPart48() {
    return part48;
  }

  public final cUN getPart49() {
    return part49;
  }

  public final AoJ getPart50() {
    return part50;
  }

  public final heA getPart51() {
    return part51;
  }

  public final UJh getPart52() {
    return part52;
  }

  public final ouy getPart53() {
    return part53;
  }

  /**
   * Returns part 54, the first of the run of parts 54 to 57 whose follow-up call is UaI().
   */
  public final fua getPart54() {
    return part54;
  }

  public final aBh getPart55() {
    return part55;
  }

  public final RTN getPart56() {
    return part56;
  }

  public final DUC getPart57() {
    return part57;
  }

  public final cgk getPart58() {
    return part58;
  }

  public final SFU getPart59() {
    return part59;
  }

  public final Hao getPart60() {
    return part60;
  }

  public final DFl getPart61() {
    return part61;
  }

  public final PDT getPart62() {
    return part62;
  }

  public final U1c getPart63() {
    return part63;
  }

  public final lyt getPart64() {
    return part64;
  }

  public final nSf getPart65() {
    return part65;
  }

  public final PWc getPart66() {
    return part66;
  }

  public final Qfj getPart67() {
    return part67;
  }

  public final hNO getPart68() {
    return part68;
  }

  public final vzx getPart69() {
    return part69;
  }

  public final INM getPart70() {
    return part70;
  }

  public final stQ getPart71() {
    return part71;
  }

  public final eVh getPart72() {
    return part72;
  }

  public final eAf getPart73() {
    return part73;
  }

  public final DrR getPart74() {
    return part74;
  }

  public final Ego getPart75() {
    return part75;
  }

  public final Clc getPart76() {
    return part76;
  }

  public final yFe getPart77() {
    return part77;
  }

  public final RgQ getPart78() {
    return part78;
  }

  public final wdI getPart79() {
    return part79;
  }

  public final thZ getPart80() {
    return part80;
  }

  public final Ydz getPart81() {
    return part81;
  }

  public final Yy getPart82() {
    return part82;
  }

  public final GQi getPart83() {
    return part83;
  }

  public final cQL getPart84() {
    return part84;
  }

  public final Rup getPart85() {
    return part85;
  }

  public final qjA getPart86() {
    return part86;
  }

  public final gWP getPart87() {
    return part87;
  }

  public final JU1 getPart88() {
    return part88;
  }

  public final zEr getPart89() {
    return part89;
  }

  public final wsZ getPart90() {
    return part90;
  }

  public final Aim getPart91() {
    return part91;
  }

  public final cjV getPart92() {
    return part92;
  }

  public final cOB getPart93() {
    return part93;
  }

  public final y1 getPart94() {
    return part94;
  }

  public final MrH getPart95() {
    return part95;
  }

  public final aTz getPart96() {
    return part96;
  }

  /**
   * Returns part 98, one of the parts set up through Qof() in populate.
   */
  public final AQC getPart98() {
    return part98;
  }

  public final eEk getPart99() {
    return part99;
  }

  public final uXA getPart100() {
    return part100;
  }

  public final ONN getPart101() {
    return part101;
  }

  public final CjY getPart102() {
    return part102;
  }

  public final Bzs getPart103() {
    return part103;
  }

  public final FZG getPart104() {
    return part104;
  }

  public final lkK getPart105() {
    return part105;
  }

  public final GEZ getPart106() {
    return part106;
  }

  public final sDH getPart107() {
    return part107;
  }

  public final HmN getPart108() {
    return part108;
  }

  public final UeT getPart109() {
    return part109;
  }

  public final knM getPart110() {
    return part110;
  }

  public final Vrs getPart111() {
    return part111;
  }

  public final yKs getPart112() {
    return part112;
  }

  public final exp getPart113() {
    return part113;
  }

  public final mSI getPart114() {
    return part114;
  }

  public final AjS getPart115() {
    return part115;
  }

  public final yYJ getPart116() {
    return part116;
  }

  public final yLf getPart117() {
    return part117;
  }

  public final LUu getPart118() {
    return part118;
  }

  public final Alh getPart119() {
    return part119;
  }

  public final xLP getPart122() {
    return part122;
  }

  public final BrR getPart123() {
    return part123;
  }

  public final PCT getPart124() {
    return part124;
  }

  public final cIW getPart125() {
    return part125;
  }

  public final gZ1 getPart126() {
    return part126;
  }

  public final BNk getPart127() {
    return part127;
  }

  public final mMr getPart128() {
    return part128;
  }

  public final GEG getPart129() {
    return part129;
  }

  public final VkK getPart130() {
    return part130;
  }

  public final TVg getPart131() {
    return part131;
  }

  public final tfo getPart132() {
    return part132;
  }

  public final lCi getPart133() {
    return part133;
  }

  public final KuW getPart134() {
    return part134;
  }

  public final Nb1 getPart135() {
    return part135;
  }

  public final ngU getPart136() {
    return part136;
  }

  public final VWs getPart137() {
    return part137;
  }

  public final XBy getPart138() {
    return part138;
  }

  public final SNV getPart139() {
    return part139;
  }

  public final UPr getPart140() {
    return part140;
  }

  public final oYC getPart141() {
    return part141;
  }

  public final zLD getPart142() {
    return part142;
  }

  public final BUp getPart143() {
    return part143;
  }

  public final cwA getPart144() {
    return part144;
  }

  public final XyO getPart145() {
    return part145;
  }

  public final vnH getPart146() {
    return part146;
  }

  public final MZX getPart147() {
    return part147;
  }

  public final jce getPart148() {
    return part148;
  }

  public final bUV getPart149() {
    return part149;
  }

  public final RDN getPart150() {
    return part150;
  }

  public final Puy getPart151() {
    return part151;
  }

  public final qw getPart152() {
    return part152;
  }

  public final ZJV getPart153() {
    return part153;
  }

  public final BNH getPart154() {
    return part154;
  }

  public final Xqd getPart155() {
    return part155;
  }

  public final Zys getPart156() {
    return part156;
  }

  public final xZo getPart157() {
    return part157;
  }

  public final JvI getPart158() {
    return part158;
  }

  public final CIf getPart159() {
    return part159;
  }

  public final PmY getPart160() {
    return part160;
  }

  public final Mb getPart161() {
    return part161;
  }

  public final qiW getPart162() {
    return part162;
  }

  public final WlS getPart163() {
    return part163;
  }

  public final Rlb getPart164() {
    return part164;
  }

  public final j1j getPart165() {
    return part165;
  }

  /**
   * Returns the last part populate builds, the only one set up through eFa(). It is non-null only
   * if populate finished without an exception.
   */
  public final BGg getPart166() {
    return part166;
  }

  /**
   * Each factory returns a fresh instance of exactly the field's declared type, and populate calls
   * it once per populate run. Because the factories are protected and not final, a subclass can
   * return a subtype to change one part while keeping the same creation order and follow-up call.
   * The result must not be null, since populate calls a method on it right after register.
   */
  protected vZJ createPart1() {
    return new vZJ();
  }

  protected Vb createPart2() {
    return new Vb();
  }

  protected Pn createPart3() {
    return new Pn();
  }

  protected mAX createPart4() {
    return new mAX();
  }

  protected qJQ createPart5() {
    return new qJQ();
  }

  protected rLW createPart6() {
    return new rLW();
  }

  protected GUI createPart7() {
    return new GUI();
  }

  protected Kr createPart8() {
    return new Kr();
  }

  protected Exy createPart9() {
    return new Exy();
  }

  protected VqM createPart10() {
    return new VqM();
  }

  protected GKM createPart11() {
    return new GKM();
  }

  protected BbD createPart12() {
    return new BbD();
  }

  protected kuC createPart13() {
    return new kuC();
  }

  protected Tbe createPart14() {
    return new Tbe();
  }

  protected uZt createPart15() {
    return new uZt();
  }

  protected DQL createPart16() {
    return new DQL();
  }

  protected YVm createPart17() {
    return new YVm();
  }

  protected g3V createPart18() {
    return new g3V();
  }

  protected QF1 createPart19() {
    return new QF1();
  }

  protected PwO createPart20() {
    return new PwO();
  }

  protected pJd createPart21() {
    return new pJd();
  }

  protected Qho createPart22() {
    return new Qho();
  }

  protected xr2 createPart23() {
    return new xr2();
  }

  protected Rjz createPart24() {
    return new Rjz();
  }

  protected wtx createPart25() {
    return new wtx();
  }

  /**
   * Overriding this factory keeps the cx_() follow-up call in populate, so any replacement has to
   * be a Dxh or a subtype of it.
   */
  protected Dxh createPart26() {
    return new Dxh();
  }

  protected T1l createPart27() {
    return new T1l();
  }

  protected sAk createPart28() {
    return new sAk();
  }

  protected tNs createPart29() {
    return new tNs();
  }

  protected Jfs createPart30() {
    return new Jfs();
  }

  protected m2F createPart31() {
    return new m2F();
  }

  protected zOq createPart32() {
    return new zOq();
  }

  protected uF createPart33() {
    return new uF();
  }

  protected Wms createPart34() {
    return new Wms();
  }

  protected aKI createPart35() {
    return new aKI();
  }

  protected Xxz createPart36() {
    return new Xxz();
  }

  protected c2a createPart37() {
    return new c2a();
  }

  protected WGs createPart38() {
    return new WGs();
  }

  protected i1E createPart39() {
    return new i1E();
  }

  protected NU3 createPart40() {
    return new NU3();
  }

  protected Wvz createPart41() {
    return new Wvz();
  }

  protected vnQ createPart42() {
    return new vnQ();
  }

  protected pUL createPart43() {
    return new pUL();
  }

  protected Tdu createPart44() {
    return new Tdu();
  }

  protected zOG createPart45() {
    return new zOG();
  }

  protected bcV createPart46() {
    return new bcV();
  }

  protected ExA createPart47() {
    return new ExA();
  }

  protected Z1h createPart48() {
    return new Z1h();
  }

  protected cUN createPart49() {
    return new cUN();
  }

  protected AoJ createPart50() {
    return new AoJ();
  }

  protected heA createPart51() {
    return new heA();
  }

  protected UJh createPart52() {
    return new UJh();
  }

  protected ouy createPart53() {
    return new ouy();
  }

  protected fua createPart54() {
    return new fua();
  }

  protected aBh createPart55() {
    return new aBh();
  }

  protected RTN createPart56() {
    return new RTN();
  }

  protected DUC createPart57() {
    return new DUC();
  }

  protected cgk createPart58() {
    return new cgk();
  }

  protected SFU createPart59() {
    return new SFU();
  }

  protected Hao createPart60() {
    return new Hao();
  }

  protected DFl createPart61() {
    return new DFl();
  }

  protected PDT createPart62() {
    return new PDT();
  }

  protected U1c createPart63() {
    return new U1c();
  }

  protected lyt createPart64() {
    return new lyt();
  }

  protected nSf createPart65() {
    return new nSf();
  }

  protected PWc createPart66() {
    return new PWc();
  }

  protected Qfj createPart67() {
    return new Qfj();
  }

  protected hNO createPart68() {
    return new hNO();
  }

  protected vzx createPart69() {
    return new vzx();
  }

  protected INM createPart70() {
    return new INM();
  }

  protected stQ createPart71() {
    return new stQ();
  }

  protected eVh createPart72() {
    return new eVh();
  }

  protected eAf createPart73() {
    return new eAf();
  }

  protected DrR createPart74() {
    return new DrR();
  }

  protected Ego createPart75() {
    return new Ego();
  }

  protected Clc createPart76() {
    return new Clc();
  }

  protected yFe createPart77() {
    return new yFe();
  }

  protected RgQ createPart78() {
    return new RgQ();
  }

  protected wdI createPart79() {
    return new wdI();
  }

  protected thZ createPart80() {
    return new thZ();
  }

  protected Ydz createPart81() {
    return new Ydz();
  }

  protected Yy createPart82() {
    return new Yy();
  }

  protected GQi createPart83() {
    return new GQi();
  }

  protected cQL createPart84() {
    return new cQL();
  }

  protected Rup createPart85() {
    return new Rup();
  }

  protected qjA createPart86() {
    return new qjA();
  }

  protected gWP createPart87() {
    return new gWP();
  }

  protected JU1 createPart88() {
    return new JU1();
  }

  protected zEr createPart89() {
    return new zEr();
  }

  protected wsZ createPart90() {
    return new wsZ();
  }

  protected Aim createPart91() {
    return new Aim();
  }

  protected cjV createPart92() {
    return new cjV();
  }

  protected cOB createPart93() {
    return new cOB();
  }

  protected y1 createPart94() {
    return new y1();
  }

  protected MrH createPart95() {
    return new MrH();
  }

  protected aTz createPart96() {
    return new aTz();
  }

  /**
   * Called by populate for part 97, whose block ends with Qof() like the rest of that run.
   */
  protected dO createPart97() {
    return new dO();
  }

  protected AQC createPart98() {
    return new AQC();
  }

  protected eEk createPart99() {
    return new eEk();
  }

  protected uXA createPart100() {
    return new uXA();
  }

  protected ONN createPart101() {
    return new ONN();
  }

  protected CjY createPart102() {
    return new CjY();
  }

  protected Bzs createPart103() {
    return new Bzs();
  }

  protected FZG createPart104() {
    return new FZG();
  }

  protected lkK createPart105() {
    return new lkK();
  }

  protected GEZ createPart106() {
    return new GEZ();
  }

  protected sDH createPart107() {
    return new sDH();
  }

  protected HmN createPart108() {
    return new HmN();
  }

  protected UeT createPart109() {
    return new UeT();
  }

  protected knM createPart110() {
    return new knM();
  }

  protected Vrs createPart111() {
    return new Vrs();
  }

  protected yKs createPart112() {
    return new yKs();
  }

  protected exp createPart113() {
    return new exp();
  }

  protected mSI createPart114() {
    return new mSI();
  }

  protected AjS createPart115() {
    return new AjS();
  }

  protected yYJ createPart116() {
    return new yYJ();
  }

  protected yLf createPart117() {
    return new yLf();
  }

  protected LUu createPart118() {
    return new LUu();
  }

  protected Alh createPart119() {
    return new Alh();
  }

  protected jiL createPart120() {
    return new jiL();
  }

  protected uGM createPart121() {
    return new uGM();
  }

  protected xLP createPart122() {
    return new xLP();
  }

  protected BrR createPart123() {
    return new BrR();
  }

  protected PCT createPart124() {
    return new PCT();
  }

  protected cIW createPart125() {
    return new cIW();
  }

  protected gZ1 createPart126() {
    return new gZ1();
  }

  protected BNk createPart127() {
    return new BNk();
  }

  protected mMr createPart128() {
    return new mMr();
  }

  protected GEG createPart129() {
    return new GEG();
  }

  protected VkK createPart130() {
    return new VkK();
  }

  protected TVg createPart131() {
    return new TVg();
  }

  protected tfo createPart132() {
    return new tfo();
  }

  protected lCi createPart133() {
    return new lCi();
  }

  protected KuW createPart134() {
    return new KuW();
  }

  protected Nb1 createPart135() {
    return new Nb1();
  }

  protected ngU createPart136() {
    return new ngU();
  }

  protected VWs createPart137() {
    return new VWs();
  }

  protected XBy createPart138() {
    return new XBy();
  }

  protected SNV createPart139() {
    return new SNV();
  }

  protected UPr createPart140() {
    return new UPr();
  }

  protected oYC createPart141() {
    return new oYC();
  }

  protected zLD createPart142() {
    return new zLD();
  }

  protected BUp createPart143() {
    return new BUp();
  }

  protected cwA createPart144() {
    return new cwA();
  }

  protected XyO createPart145() {
    return new XyO();
  }

  protected vnH createPart146() {
    return new vnH();
  }

  protected MZX createPart147() {
    return new MZX();
  }

  protected jce createPart148() {
    return new jce();
  }

  protected bUV createPart149() {
    return new bUV();
  }

  protected RDN createPart150() {
    return new RDN();
  }

  protected Puy createPart151() {
    return new Puy();
  }

  protected qw createPart152() {
    return new qw();
  }

  protected ZJV createPart153() {
    return new ZJV();
  }

  protected BNH createPart154() {
    return new BNH();
  }

  protected Xqd createPart155() {
    return new Xqd();
  }

  protected Zys createPart156() {
    return new Zys();
  }

  protected xZo createPart157() {
    return new xZo();
  }

  protected JvI createPart158() {
    return new JvI();
  }

  protected CIf createPart159() {
    return new CIf();
  }

  protected PmY createPart160() {
    return new PmY();
  }

  protected Mb createPart161() {
    return new Mb();
  }

  protected qiW createPart162() {
    return new qiW();
  }

  protected WlS createPart163() {
    return new WlS();
  }

  protected Rlb createPart164() {
    return new Rlb();
  }

  protected j1j createPart165() {
    return new j1j();
  }

  /**
   * The final factory populate calls. Its result is stored in part166 just before
   * ProjectClasses.declareDocument runs.
   */
  protected BGg createPart166() {
    return new BGg();
  }

  /**
   * Supplies the PanelContext binding by delegating to createPanelModel. That makes it a new
   * Project on each call unless a subclass overrides createPanelModel, and nothing in this class
   * reuses an earlier binding.
   */
  @Override
  protected CoreBinding createCoreBinding() {
    return createPanelModel();
  }
}
