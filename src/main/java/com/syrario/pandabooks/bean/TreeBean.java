/*
 * Parses a nested category tree. Each node holds an id, a name, a count, question ids and child
 * nodes of the same type. level, isopen and f_postion are never filled from the JSON: they start
 * at 0 and false and change only through their setters.
 */
package com.syrario.pandabooks.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tree. The caller renames every "data" key of the body to "children" before parsing.
 */
public class TreeBean {

    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() { return children; }

    public static class ChildrenBean {

        private String id;
        private String name;
        private int num;
        private List<Integer> quest_id;
        /** Never null: the adapters read its size directly. */
        private List<ChildrenBean> children = new ArrayList<>();
        // 本地状态，不来自JSON
        private int level;
        private boolean isopen;
        private int f_postion;

        public String getId() { return id; }

        public String getName() { return name; }

        public int getNum() { return num; }

        public List<Integer> getQuest_id() { return quest_id; }

        public List<ChildrenBean> getChildren() { return children; }

        public int getLevel() { return level; }

        public void setLevel(int level) { this.level = level; }

        public boolean isIsopen() { return isopen; }

        public void setIsopen(boolean isopen) { this.isopen = isopen; }

        /**
         * f_postion has a setter but no getter, so this class offers no way to read the stored
         * value back.
         */
        public void setF_postion(int f_postion) { this.f_postion = f_postion; }
    }
}
