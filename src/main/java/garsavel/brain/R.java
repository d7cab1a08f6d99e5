package garsavel.brain;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int opaque_red=0x7f050000;
        public static final int translucent_red=0x7f050001;
        public static final int transparent=0x7f050002;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int level10_icon=0x7f020001;
        public static final int level11_icon=0x7f020002;
        public static final int level12_icon=0x7f020003;
        public static final int level13_icon=0x7f020004;
        public static final int level14_icon=0x7f020005;
        public static final int level15_icon=0x7f020006;
        public static final int level16_icon=0x7f020007;
        public static final int level17_icon=0x7f020008;
        public static final int level18_icon=0x7f020009;
        public static final int level19_icon=0x7f02000a;
        public static final int level1_icon=0x7f02000b;
        public static final int level20_bg=0x7f02000c;
        public static final int level20_icon=0x7f02000d;
        public static final int level21_icon=0x7f02000e;
        public static final int level22_icon=0x7f02000f;
        public static final int level23_icon=0x7f020010;
        public static final int level24_icon=0x7f020011;
        public static final int level25_icon=0x7f020012;
        public static final int level26_icon=0x7f020013;
        public static final int level2_icon=0x7f020014;
        public static final int level3_icon=0x7f020015;
        public static final int level4_icon=0x7f020016;
        public static final int level5_icon=0x7f020017;
        public static final int level6_icon=0x7f020018;
        public static final int level7_icon=0x7f020019;
        public static final int level8_icon=0x7f02001a;
        public static final int level9_icon=0x7f02001b;
        public static final int menu_ok=0x7f02001c;
        public static final int menu_ok_tiled=0x7f02001d;
        public static final int popup=0x7f02001e;
    }
    public static final class id {
        public static final int RLayout=0x7f080003;
        public static final int VideoView=0x7f080007;
        public static final int btnSound=0x7f080009;
        public static final int buttonOk=0x7f080002;
        public static final int description=0x7f08000c;
        public static final int edittext=0x7f080008;
        public static final int frameTop=0x7f080004;
        public static final int img=0x7f08000a;
        public static final int layout_root=0x7f080000;
        public static final int level20_subtitle=0x7f080006;
        public static final int level20_title=0x7f080005;
        public static final int listviewperso=0x7f08000d;
        public static final int text=0x7f080001;
        public static final int titre=0x7f08000b;
    }
    public static final class layout {
        public static final int custom_dialog=0x7f030000;
        public static final int level20=0x7f030001;
        public static final int rowlayout=0x7f030002;
        public static final int score=0x7f030003;
    }
    public static final class raw {
        public static final int asakusa=0x7f040000;
        public static final int joke=0x7f040001;
        public static final int tea=0x7f040002;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int gameEnd=0x7f06001c;
        public static final int level1=0x7f060001;
        public static final int level10=0x7f06000b;
        public static final int level10sub=0x7f060027;
        public static final int level11=0x7f06000c;
        public static final int level11sub=0x7f060028;
        public static final int level12=0x7f06000d;
        public static final int level12sub=0x7f060029;
        public static final int level13=0x7f06000e;
        public static final int level13sub=0x7f06002a;
        public static final int level14=0x7f06000f;
        public static final int level14sub=0x7f06002b;
        public static final int level15=0x7f060010;
        public static final int level15sub=0x7f06002c;
        public static final int level16=0x7f060011;
        public static final int level16sub=0x7f06002d;
        public static final int level17=0x7f060012;
        public static final int level17sub=0x7f06002e;
        public static final int level18=0x7f060013;
        public static final int level18sub=0x7f06002f;
        public static final int level19=0x7f060014;
        public static final int level19sub=0x7f060030;
        public static final int level1sub=0x7f06001d;
        public static final int level2=0x7f060002;
        public static final int level20=0x7f060015;
        public static final int level20sub=0x7f060031;
        public static final int level21=0x7f060016;
        public static final int level21sub=0x7f060032;
        public static final int level22=0x7f060017;
        public static final int level22sub=0x7f060033;
        public static final int level23=0x7f060018;
        public static final int level23sub=0x7f060034;
        public static final int level24=0x7f060019;
        public static final int level24sub=0x7f060035;
        public static final int level25=0x7f06001a;
        public static final int level25sub=0x7f060036;
        public static final int level26=0x7f06001b;
        public static final int level26sub=0x7f060037;
        public static final int level2sub=0x7f06001e;
        public static final int level3=0x7f060003;
        public static final int level3sub=0x7f06001f;
        public static final int level4=0x7f060004;
        public static final int level4bis=0x7f060005;
        public static final int level4bissub=0x7f060021;
        public static final int level4sub=0x7f060020;
        public static final int level5=0x7f060006;
        public static final int level5sub=0x7f060022;
        public static final int level6=0x7f060007;
        public static final int level6next=0x7f06003b;
        public static final int level6sub=0x7f060023;
        public static final int level6txt1=0x7f060038;
        public static final int level6txt2=0x7f060039;
        public static final int level6txt3=0x7f06003a;
        public static final int level7=0x7f060008;
        public static final int level7sub=0x7f060024;
        public static final int level8=0x7f060009;
        public static final int level8sub=0x7f060025;
        public static final int level9=0x7f06000a;
        public static final int level9sub=0x7f060026;
        public static final int ok=0x7f06003d;
        public static final int wrong_answer=0x7f06003c;
    }
    public static final class style {
        public static final int MyTheme=0x7f070000;
        public static final int Transparent=0x7f070001;
    }
}
