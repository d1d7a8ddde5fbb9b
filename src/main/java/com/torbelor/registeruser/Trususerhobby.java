package com.torbelor.registeruser;

/*
 * <p>注冊會員愛好表</p>
*/
public class Trususerhobby
    extends TrususerhobbyImpl {
}
