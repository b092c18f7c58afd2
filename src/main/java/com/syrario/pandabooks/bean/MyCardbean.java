/*
 * Holds one card entry, pairing questStaute with quest_id; the no-arg constructor leaves both at
 * 0.
 */
package com.syrario.pandabooks.bean;

/**
 * content:答题（左侧）选项卡的对象
 */

public class MyCardbean {
    public MyCardbean(){};
    private int questStaute;
    private int quest_id;

    /**
     * The arguments are questStaute first and quest_id second, the reverse of the order in which
     * AnswerBean.DataBean declares these fields.
     */
    public MyCardbean(int questStaute, int quest_id) {
        this.questStaute = questStaute;
        this.quest_id = quest_id;
    }

    public int getQuestStaute() {
        return questStaute;
    }

    public void setQuestStaute(int questStaute) {
        this.questStaute = questStaute;
    }

    public int getQuest_id() {
        return quest_id;
    }

    public void setQuest_id(int quest_id) {
        this.quest_id = quest_id;
    }
}
