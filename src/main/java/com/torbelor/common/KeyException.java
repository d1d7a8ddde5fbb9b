/*
 * Checked exception KeyContainer throws when reading or advancing a sequence fails.
 */
package com.torbelor.common;

public class KeyException extends Exception
{
    public KeyException()
    {
        super();
    }

    public KeyException(String message)
    {
        super(message);
    }
}
