/*
 * Adds no members; it behaves exactly like TrususerpunishmentListImpl.
 */
package com.torbelor.registeruser;

public class TrususerpunishmentList extends TrususerpunishmentListImpl{
}
