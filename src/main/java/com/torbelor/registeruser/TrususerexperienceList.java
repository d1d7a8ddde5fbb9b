/*
 * Adds no members, so all it offers is inherited from TrususerexperienceListImpl.
 */
package com.torbelor.registeruser;

public class TrususerexperienceList extends TrususerexperienceListImpl {
    
}
