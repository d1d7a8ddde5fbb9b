/*
 * Adds no members; it behaves exactly like TrususerpunishmentImpl.
 */
package com.torbelor.registeruser;

public class Trususerpunishment extends TrususerpunishmentImpl{
}
