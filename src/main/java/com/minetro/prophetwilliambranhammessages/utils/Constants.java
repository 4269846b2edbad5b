/*
 * No field is final, so any code can reassign these shared values at runtime.
 */
package com.minetro.prophetwilliambranhammessages.utils;

public class Constants {
    public static float size=18f;
    public static String spinnerName, spinnerName1;
    public static boolean flagChanged=false;
    /**
     * Each counter here has a twin ending in 1, and all of them start at 0.
     */
    public static int spinnerPosition=0,spinnerPosition1=0,yearPostition=0,yearPostition1=0,langposition=0,langposition1=0,currentbook=0,currentbook1=0,pageposition1=0,pageposition=0;
    public static boolean longpress=false,longpress1=false;

}
