/*
 * Compares two strings in natural order. Each string is split into runs of ASCII digits and runs
 * of non-digits. Digit runs are compared as numbers, other runs by String.compareTo, so "file9"
 * sorts before "file10". compare takes Objects and casts them, so both must be Strings.
 */
package org.fenmevex.moml.core.framework;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator
{

    public NaturalOrderComparator(){};

    /**
     * The byte argument is ignored; this behaves like the no-argument constructor.
     */
    public NaturalOrderComparator(byte unused)
    {
        this();
    }

    private static int compareNatural(String thisvalue, String thatvalue)
    {
        int thisLength = thisvalue.length();
        int thatLength = thatvalue.length();
        int thisMarker = 0, thatMarker = 0;

        // Walks both strings chunk by chunk until either one runs out. The loop condition also
        // guarantees readChunk never starts past the end.
        while(thisMarker < thisLength && thatMarker < thatLength)
        {
            String thisChunk = readChunk(thisvalue, thisLength, thisMarker);
            thisMarker += thisChunk.length();

            String thatChunk = readChunk(thatvalue, thatLength, thatMarker);
            thatMarker += thatChunk.length();

            int value = 0;
            // If both chunks contain numeric characters, sort them numerically
            if(isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0)))
            {
                // A longer digit run is the larger number. "10" against "9" gives 2 - 1 = 1.
                // Leading zeros count toward length, so "007" sorts after "7".
                int cvalue = thisChunk.length() - thatChunk.length();

                if(cvalue == 0)
                {
                    // Runs of equal length are compared digit by digit from the left. "42" against
                    // "45" stops at the second digit with 2 - 5 = -3.
                    for(int i = 0; i < thisChunk.length(); i++)
                    {
                        if((value = (thisChunk.charAt(i) - thatChunk.charAt(i))) != 0)
                        {
                            break;
                        }
                    }
                }
                else
                {
                    value = cvalue;
                }
            }
            else
            {
                // A letter run against a digit run also lands here, so a digit chunk sorts before
                // a letter chunk by character code.
                value = thisChunk.compareTo(thatChunk);
            }

            if(value != 0)
            {
                return value;
            }
        }
        // When every chunk compared equal, the shorter string comes first. "a1" against "a1b"
        // gives 2 - 3 = -1.
        return thisLength - thatLength;
    }

    /**
     * Returns the longest run starting at initialMarker whose characters are all digits or all
     * non-digits, decided by the first character. "ab12" read from 0 gives "ab", and from 2 gives
     * "12".
     */
    private static String readChunk(String value, int datalength, int initialMarker)
    {
        StringBuilder chunk = new StringBuilder();
        int marker = initialMarker;

        char c = value.charAt(marker);

        chunk.append(c);
        marker++;

        if(isDigit(c))
        {

            while(marker < datalength)
            {
                c = value.charAt(marker);
                if(!isDigit(c))
                {
                    break;
                }
                chunk.append(c);
                marker++;
            }
        }
        else
        {

            while(marker < datalength)
            {
                c = value.charAt(marker);

                if(isDigit(c))
                {
                    break;
                }
                chunk.append(c);
                marker++;
            }
        }

        return chunk.toString();
    }

    /**
     * Only ASCII 0-9 count, so other Unicode digits are treated as text.
     */
    private static boolean isDigit(char c)
    {
        return (c >= '0' && c <= '9');
    }

    @Override
    public final int compare(Object o1, Object o2)
    {
        return compareNatural((String)o1, (String)o2);
    }
}
