/*
 * Maps a level number to what belongs to that level: the activity class to launch, the title
 * string, the subtitle value and the icon drawable. Each method starts from a fallback, and a
 * switch over the numbers 1 to 26 overrides it, so any other number, including 0 and negatives,
 * gets the fallback. Menu calls getClass with the saved progress or with 1. Adding a level means
 * adding a case to each of the four switches.
 */
package garsavel.brain;

public class Utils {
	
	/**
	 * Returns the activity class for a level. Numbers outside 1..26, 444 included, give GameEnd,
	 * so a progress of 27 opens the end screen.
	 */
	public static Class getClass(int level) {
		// This is the fallback when no case matches.
		Class levelClass = GameEnd.class;
		
		switch (level) {
		case 1: 
			levelClass = Level1.class;;
			break;
		case 2: 
			levelClass = Level2.class;;
			break;
		case 3: 
			levelClass = Level3.class;;
			break;
		case 4: 
			levelClass = Level4.class;;
			break;
		case 5: 
			levelClass = Level5.class;;
			break;
		case 6: 
			levelClass = Level6.class;;
			break;
		case 7: 
			levelClass = Level7.class;;
			break;
		case 8: 
			levelClass = Level8.class;;
			break;
		case 9: 
			levelClass = Level9.class;;
			break;
		case 10: 
			levelClass = Level10.class;;
			break;
		case 11: 
			levelClass = Level11.class;;
			break;
		case 12: 
			levelClass = Level12.class;;
			break;
		case 13: 
			levelClass = Level13.class;;
			break;
		case 14: 
			levelClass = Level14.class;;
			break;
		case 15: 
			levelClass = Level15.class;;
			break;
		case 16: 
			levelClass = Level16.class;;
			break;
		case 17: 
			levelClass = Level17.class;;
			break;
		case 18: 
			levelClass = Level18.class;;
			break;
		case 19: 
			levelClass = Level19.class;;
			break;
		case 20: 
			levelClass = Level20.class;;
			break;
		case 21: 
			levelClass = Level21.class;;
			break;
		case 22: 
			levelClass = Level22.class;;
			break;
		case 23: 
			levelClass = Level23.class;;
			break;
		case 24: 
			levelClass = Level24.class;;
			break;
		case 25: 
			levelClass = Level25.class;;
			break;
		// 26 is the highest level in all four maps, and raising it needs a matching case in each.
		case 26: 
			levelClass = Level26.class;;
			break;
		}
		
		return levelClass;
	} 

	/**
	 * Returns a string resource id for the level's title. Unlike getClass, it also knows 444,
	 * which gives the level4bis title; any number outside 1..26 and 444 gives R.string.gameEnd.
	 */
	public static int getLevelTitle(int level) {
		int title = R.string.gameEnd;
		
		switch (level) {
		case 1: 
			title = R.string.level1;
			break;
		case 2: 
			title = R.string.level2;
			break;
		case 3: 
			title = R.string.level3;
			break;
		case 4: 
			title = R.string.level4;
			break;
		// 444 has a title and a subtitle but no activity class or icon of its own: getClass(444)
		// is GameEnd and getLevelIcon(444) is R.drawable.icon.
		case 444: 
			title = R.string.level4bis;
			break;
		case 5: 
			title = R.string.level5;
			break;
		case 6: 
			title = R.string.level6;
			break;
		case 7: 
			title = R.string.level7;
			break;
		case 8: 
			title = R.string.level8;
			break;
		case 9: 
			title = R.string.level9;
			break;
		case 10: 
			title = R.string.level10;
			break;
		case 11: 
			title = R.string.level11;
			break;
		case 12: 
			title = R.string.level12;
			break;
		case 13: 
			title = R.string.level13;
			break;
		case 14: 
			title = R.string.level14;
			break;
		case 15: 
			title = R.string.level15;
			break;
		case 16: 
			title = R.string.level16;
			break;
		case 17: 
			title = R.string.level17;
			break;
		case 18: 
			title = R.string.level18;
			break;
		case 19: 
			title = R.string.level19;
			break;
		case 20: 
			title = R.string.level20;
			break;
		case 21: 
			title = R.string.level21;
			break;
		case 22: 
			title = R.string.level22;
			break;
		case 23: 
			title = R.string.level23;
			break;
		case 24: 
			title = R.string.level24;
			break;
		case 25: 
			title = R.string.level25;
			break;
		case 26: 
			title = R.string.level26;
			break;
		}
		
		return title;
	}
	
	/**
	 * Returns the int held by the matching LevelN.subTitle field. The fallback is the string id
	 * R.string.gameEnd, the same one getLevelTitle falls back to.
	 */
	public static int getLevelSubTitle(int level) {
		int subTitle = R.string.gameEnd;
		
		switch (level) {
		case 1: 
			subTitle = Level1.subTitle;;
			break;
		case 2: 
			subTitle = Level2.subTitle;;
			break;
		case 3: 
			subTitle = Level3.subTitle;;
			break;
		case 4: 
			subTitle = Level4.subTitle;;
			break;
		// Level4 keeps a second subtitle, subTitleBis, which is used only for the 444 key.
		case 444: 
			subTitle = Level4.subTitleBis;;
			break;
		case 5: 
			subTitle = Level5.subTitle;;
			break;
		case 6: 
			subTitle = Level6.subTitle;;
			break;
		case 7: 
			subTitle = Level7.subTitle;;
			break;
		case 8: 
			subTitle = Level8.subTitle;;
			break;
		case 9: 
			subTitle = Level9.subTitle;;
			break;
		case 10: 
			subTitle = Level10.subTitle;;
			break;
		case 11: 
			subTitle = Level11.subTitle;;
			break;
		case 12: 
			subTitle = Level12.subTitle;;
			break;
		case 13: 
			subTitle = Level13.subTitle;;
			break;
		case 14: 
			subTitle = Level14.subTitle;;
			break;
		case 15: 
			subTitle = Level15.subTitle;;
			break;
		case 16: 
			subTitle = Level16.subTitle;;
			break;
		case 17: 
			subTitle = Level17.subTitle;;
			break;
		case 18: 
			subTitle = Level18.subTitle;;
			break;
		case 19: 
			subTitle = Level19.subTitle;;
			break;
		case 20: 
			subTitle = Level20.subTitle;;
			break;
		case 21: 
			subTitle = Level21.subTitle;;
			break;
		case 22: 
			subTitle = Level22.subTitle;;
			break;
		case 23: 
			subTitle = Level23.subTitle;;
			break;
		case 24: 
			subTitle = Level24.subTitle;;
			break;
		case 25: 
			subTitle = Level25.subTitle;;
			break;
		case 26: 
			subTitle = Level26.subTitle;;
			break;
		}
		
		return subTitle;
	}
	
	/**
	 * Returns a drawable id; levels outside 1..26 get R.drawable.icon.
	 */
	public static int getLevelIcon(int level) {
		int icon = R.drawable.icon;
		switch (level) {
		case 1: 
			icon = R.drawable.level1_icon;
			break;
		case 2: 
			icon = R.drawable.level2_icon;
			break;
		case 3: 
			icon = R.drawable.level3_icon;
			break;
		case 4: 
			icon = R.drawable.level4_icon;
			break;
		case 5: 
			icon = R.drawable.level5_icon;
			break;
		case 6: 
			icon = R.drawable.level6_icon;
			break;
		case 7: 
			icon = R.drawable.level7_icon;
			break;
		case 8: 
			icon = R.drawable.level8_icon;
			break;
		case 9: 
			icon = R.drawable.level9_icon;
			break;
		case 10: 
			icon = R.drawable.level10_icon;
			break;
		case 11: 
			icon = R.drawable.level11_icon;
			break;
		case 12: 
			icon = R.drawable.level12_icon;
			break;
		case 13: 
			icon = R.drawable.level13_icon;
			break;
		case 14: 
			icon = R.drawable.level14_icon;
			break;
		case 15: 
			icon = R.drawable.level15_icon;
			break;
		case 16: 
			icon = R.drawable.level16_icon;
			break;
		case 17: 
			icon = R.drawable.level17_icon;
			break;
		case 18: 
			icon = R.drawable.level18_icon;
			break;
		case 19: 
			icon = R.drawable.level19_icon;
			break;
		case 20: 
			icon = R.drawable.level20_icon;
			break;
		case 21: 
			icon = R.drawable.level21_icon;
			break;
		case 22: 
			icon = R.drawable.level22_icon;
			break;
		case 23: 
			icon = R.drawable.level23_icon;
			break;
		case 24: 
			icon = R.drawable.level24_icon;
			break;
		case 25: 
			icon = R.drawable.level25_icon;
			break;
		case 26: 
			icon = R.drawable.level26_icon;
			break;
		}
		
		return icon;
	}
}
