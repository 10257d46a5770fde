/*
 * Builds short string IDs from the current time in milliseconds, written with a 64-character digit
 * set. Calls that land in the same millisecond get a "." and a running counter appended. The last
 * key and the counter are static fields shared by every caller.
 */
package app.util.id;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class TimeIdGenerator {

    private static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    private static int base = alphabet.length;
    private static String lastTimestamp;
    private static int counter = 0;

    private static Map<Character, Integer> charIndex = new HashMap(base);

    static {
        for (int i = 0; i < base; i++) {
            charIndex.put(alphabet[i], i);
        }
    }

    /**
     * Writes num in base 64 by taking num % 64 as the lowest digit and prepending it, then
     * dividing. The do-while makes 0 give "0", and 64 gives "10". num must not be negative, or the
     * digit index goes below zero.
     */
    public static String encode(long num) {
        StringBuilder encoded = new StringBuilder();
        do {
            int digit = (int)(num % base);
            encoded.insert(0, alphabet[digit]);
            num = num / base;
        }
        while (num > 0);

        return encoded.toString();
    }

    public static String generate() {
        String timeKey = encode(new Date().getTime());
        // A new millisecond resets the counter, so one millisecond yields "K", then "K.0", "K.1"
        // and so on.
        if (!timeKey.equals(TimeIdGenerator.lastTimestamp)) {
            TimeIdGenerator.counter = 0;
            TimeIdGenerator.lastTimestamp = timeKey;
            return timeKey;
        } else {
            timeKey += "." + TimeIdGenerator.encode(TimeIdGenerator.counter++);
            return timeKey;
        }
    }
}
