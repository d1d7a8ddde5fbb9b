/*
 * Checks that each decoder restores the exact text its matching encoder was given, and that the
 * first encoder does not return its input unchanged.
 */
package com.torbelor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class Sxit3DESTest
{
    @Test
    public void decoderGivesBackWhatTheEncoderWasGiven() throws Exception
    {
        String secret = Sxit3DES.DESEncoder("pass word 123");
        assertNotEquals("pass word 123", secret);
        assertEquals("pass word 123", Sxit3DES.DESDecoder(secret));
        assertEquals("a+b/c", Sxit3DES.DESDecoder2(Sxit3DES.DESEncoder2("a+b/c")));
    }
}
