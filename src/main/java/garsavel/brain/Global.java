/*
 * Static fields shared across activities: level count, current level index and progress.
 */
package garsavel.brain;

public class Global {
   public static int number_of_levels = 26;
   public static boolean level11 = false;
   public static int current_level = 0;
   public static int progress = 0;
}
