// Stand-in for the core library's array helpers.
package su.jupiter44.jcore.utils;

public class ArrayUT {

    public static boolean contains(int[] array, int value) {
        for (int i : array) {
            if (i == value) return true;
        }
        return false;
    }
}
