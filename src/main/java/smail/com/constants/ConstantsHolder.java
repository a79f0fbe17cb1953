/*
 * Holds ten mutable static int values written in mixed literal bases, plus an instance method that
 * prints zero.
 */
package smail.com.constants;

public class ConstantsHolder {

    /**
     * Not final, so any code may reassign these shared values.
     */
    public static int firstValue = 0b110000;
    public static int secondValue = 0x10;
    public static int thirdValue = 073;
    public static int fourthValue = 10;

    public static int fifthValue = 0x0E;
    public static int sixthValue = 0b11100;
    public static int seventhValue = 25 - 4;
    public static int eighthValue = 0b101010;
    public static int ninthValue = 10;
    public static int tenthValue = 46;

    public void printZero() {
        System.out.println(0);
    }
}
