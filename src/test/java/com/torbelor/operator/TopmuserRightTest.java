/*
 * Tests hasRight without a database. Each test fills categoryFunc directly with one function id
 * mapped to a decimal power string, then asks about "function,bit" or a bare function id. A right
 * is expected only when the whole id is a key and, if a bit is named, the power has that bit set.
 */
package com.torbelor.operator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

/** Topmuser.hasRight against the categoryFunc that getCategoryFunc fills at login. */
public class TopmuserRightTest
{
    /**
     * Builds a user with a single right entry, stored as a string the way the class comment says
     * login fills it.
     */
    private static Topmuser operatorHolding(String functionid, int power)
    {
        Topmuser user = new Topmuser();
        user.categoryFunc = new Hashtable<String, String>();
        user.categoryFunc.put(functionid, Integer.toString(power));
        return user;
    }

    @Test
    public void heldFunctionWithTheBit()
    {
        // 1 + 4 = 5 sets bits 1 and 4 and leaves bits 2 and 8 clear.
        Topmuser user = operatorHolding("AOPM6", 1 + 4);   // list + edit
        assertTrue(user.hasRight("AOPM6,4"));
        assertTrue(user.hasRight("AOPM6,1"));
    }

    @Test
    public void heldFunctionWithoutTheBit()
    {
        Topmuser user = operatorHolding("AOPM6", 1 + 4);
        assertFalse(user.hasRight("AOPM6,2"));
        assertFalse(user.hasRight("AOPM6,8"));
    }

    @Test
    public void functionNotHeld()
    {
        Topmuser user = operatorHolding("AOPM6", 15);
        assertFalse(user.hasRight("AOPM7,1"));
        // "AOPM" is a prefix of the held AOPM6 but must not match: the lookup is by whole id.
        assertFalse(user.hasRight("AOPM,1"));
        // A fresh Topmuser never had categoryFunc assigned here, and the check must still answer
        // false.
        assertFalse(new Topmuser().hasRight("AOPM6,1"));   // not logged in: no rights loaded
    }

    @Test
    public void rightWithNoCommaIsHeldWhenTheFunctionIs()
    {
        // Power 0 has no bits, yet a bare id with no comma passes as long as the id is a key.
        Topmuser user = operatorHolding("AOPM6", 0);
        assertTrue(user.hasRight("AOPM6"));
        assertFalse(user.hasRight("AOPM7"));
    }
}
