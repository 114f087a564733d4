package com.cydelix.barrage.model;

/**
 * One barrage line: who sent it and what it says. The content may carry emoji spans.
 */
public class LiveBarrageModel {
    public String userName;
    public CharSequence content;
}
