/*
 * Adds no members; every field and method comes from TrususerexperienceImpl.
 */
package com.torbelor.registeruser;

public class Trususerexperience extends TrususerexperienceImpl{
    
}
