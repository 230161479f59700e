/*
 * A read-only bean filled by the Gson converter from getRushRounds; both strings stay null when
 * the answer omits them.
 */
package com.mimedex.shoppingguide.model;

import java.io.Serializable;

/**
 * A round of the daily rush: its code (the goods list's parameter) and the text its indicator shows.
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }
}
