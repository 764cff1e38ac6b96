/*
 * Checks a mobile number by a whole-string pattern, and a null number gives false.
 */
package com.example.dxmarketaide.custom;

public class ValidatorUtils {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    public static boolean isMobile(String phone) {
        // matches needs the whole string to fit, so "1361234567", which has ten digits, fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
