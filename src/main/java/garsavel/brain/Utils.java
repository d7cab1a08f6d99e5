package garsavel.brain;

/**
 * Maps a level number to its activity class and to its title, subtitle and icon resources. A new
 * level needs a case in all four methods, or it silently gets the fallback values.
 */
public class Utils {
	
	/**
	 * A number without a case, such as 0, a negative number or 27, yields GameEnd. Launching the
	 * number after the last level therefore opens the end screen. 444 has no case here either.
	 */
	public static Class getClass(int nb) {
		Class mClass = GameEnd.class;
		
		switch (nb) {
		case 1: 
			mClass = Level1.class;;
			break;
		case 2: 
			mClass = Level2.class;;
			break;
		case 3: 
			mClass = Level3.class;;
			break;
		case 4: 
			mClass = Level4.class;;
			break;
		case 5: 
			mClass = Level5.class;;
			break;
		case 6: 
			mClass = Level6.class;;
			break;
		case 7: 
			mClass = Level7.class;;
			break;
		case 8: 
			mClass = Level8.class;;
			break;
		case 9: 
			mClass = Level9.class;;
			break;
		case 10: 
			mClass = Level10.class;;
			break;
		case 11: 
			mClass = Level11.class;;
			break;
		case 12: 
			mClass = Level12.class;;
			break;
		case 13: 
			mClass = Level13.class;;
			break;
		case 14: 
			mClass = Level14.class;;
			break;
		case 15: 
			mClass = Level15.class;;
			break;
		case 16: 
			mClass = Level16.class;;
			break;
		case 17: 
			mClass = Level17.class;;
			break;
		case 18: 
			mClass = Level18.class;;
			break;
		case 19: 
			mClass = Level19.class;;
			break;
		case 20: 
			mClass = Level20.class;;
			break;
		case 21: 
			mClass = Level21.class;;
			break;
		case 22: 
			mClass = Level22.class;;
			break;
		case 23: 
			mClass = Level23.class;;
			break;
		case 24: 
			mClass = Level24.class;;
			break;
		case 25: 
			mClass = Level25.class;;
			break;
		case 26: 
			mClass = Level26.class;;
			break;
		}
		
		return mClass;
	} 

	/**
	 * Unknown numbers fall back to the gameEnd string.
	 */
	public static int getLevelTitle(int nb) {
		int title = R.string.gameEnd;
		
		switch (nb) {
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
		// 444 is an extra key for the alternative level 4 title, not a level number. getClass maps
		// it to GameEnd.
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
	 * Subtitle values come from each level class's own fields. Unknown numbers fall back to the
	 * gameEnd string, the same as for the title.
	 */
	public static int getLevelSubTitle(int nb) {
		int title = R.string.gameEnd;
		
		switch (nb) {
		case 1: 
			title = Level1.subTitle;;
			break;
		case 2: 
			title = Level2.subTitle;;
			break;
		case 3: 
			title = Level3.subTitle;;
			break;
		case 4: 
			title = Level4.subTitle;;
			break;
		// This must stay in step with the 444 key in getLevelTitle.
		case 444: 
			title = Level4.subTitleBis;;
			break;
		case 5: 
			title = Level5.subTitle;;
			break;
		case 6: 
			title = Level6.subTitle;;
			break;
		case 7: 
			title = Level7.subTitle;;
			break;
		case 8: 
			title = Level8.subTitle;;
			break;
		case 9: 
			title = Level9.subTitle;;
			break;
		case 10: 
			title = Level10.subTitle;;
			break;
		case 11: 
			title = Level11.subTitle;;
			break;
		case 12: 
			title = Level12.subTitle;;
			break;
		case 13: 
			title = Level13.subTitle;;
			break;
		case 14: 
			title = Level14.subTitle;;
			break;
		case 15: 
			title = Level15.subTitle;;
			break;
		case 16: 
			title = Level16.subTitle;;
			break;
		case 17: 
			title = Level17.subTitle;;
			break;
		case 18: 
			title = Level18.subTitle;;
			break;
		case 19: 
			title = Level19.subTitle;;
			break;
		case 20: 
			title = Level20.subTitle;;
			break;
		case 21: 
			title = Level21.subTitle;;
			break;
		case 22: 
			title = Level22.subTitle;;
			break;
		case 23: 
			title = Level23.subTitle;;
			break;
		case 24: 
			title = Level24.subTitle;;
			break;
		case 25: 
			title = Level25.subTitle;;
			break;
		case 26: 
			title = Level26.subTitle;;
			break;
		}
		
		return title;
	}
	
	/**
	 * Unknown numbers, including 444, fall back to R.drawable.icon.
	 */
	public static int getLevelIcon(int nb) {
		int title = R.drawable.icon;
		switch (nb) {
		case 1: 
			title = R.drawable.level1_icon;
			break;
		case 2: 
			title = R.drawable.level2_icon;
			break;
		case 3: 
			title = R.drawable.level3_icon;
			break;
		case 4: 
			title = R.drawable.level4_icon;
			break;
		case 5: 
			title = R.drawable.level5_icon;
			break;
		case 6: 
			title = R.drawable.level6_icon;
			break;
		case 7: 
			title = R.drawable.level7_icon;
			break;
		case 8: 
			title = R.drawable.level8_icon;
			break;
		case 9: 
			title = R.drawable.level9_icon;
			break;
		case 10: 
			title = R.drawable.level10_icon;
			break;
		case 11: 
			title = R.drawable.level11_icon;
			break;
		case 12: 
			title = R.drawable.level12_icon;
			break;
		case 13: 
			title = R.drawable.level13_icon;
			break;
		case 14: 
			title = R.drawable.level14_icon;
			break;
		case 15: 
			title = R.drawable.level15_icon;
			break;
		case 16: 
			title = R.drawable.level16_icon;
			break;
		case 17: 
			title = R.drawable.level17_icon;
			break;
		case 18: 
			title = R.drawable.level18_icon;
			break;
		case 19: 
			title = R.drawable.level19_icon;
			break;
		case 20: 
			title = R.drawable.level20_icon;
			break;
		case 21: 
			title = R.drawable.level21_icon;
			break;
		case 22: 
			title = R.drawable.level22_icon;
			break;
		case 23: 
			title = R.drawable.level23_icon;
			break;
		case 24: 
			title = R.drawable.level24_icon;
			break;
		case 25: 
			title = R.drawable.level25_icon;
			break;
		case 26: 
			title = R.drawable.level26_icon;
			break;
		}
		
		return title;
	}
}
