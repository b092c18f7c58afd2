package com.syrario.pandabooks.utlis;

import com.syrario.pandabooks.activity.Pratice.AnswerActivity;
import com.syrario.pandabooks.bean.AnswerBean;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grades the running practice: AnswerActivity.beans (questions in page order, right answer in
 * quest_answer as letters joined by "-") against AnswerActivity.card_answer (chosen option
 * positions per page). A question is right (2) when the chosen set equals the right set, wrong (1)
 * when something else was chosen, unanswered (0) when nothing was. Score is out of 100, every
 * question counting the same.
 */
public class AnswerUtils {
    public int score;
    public int correct_number;
    // 已作答的题数
    public int finish_number;
    // 答错的题id（未作答的不算）
    public List<Integer> errs = new ArrayList<>();
    // 所有题id，按顺序
    public List<Integer> answer_ids = new ArrayList<>();
    private List<AnswerBean.DataBean> cards = new ArrayList<>();

    public AnswerUtils() {
        List<AnswerAllModel.DataBean> beans = AnswerActivity.beans;
        for (int i = 0; i < beans.size(); i++) {
            AnswerAllModel.DataBean bean = beans.get(i);
            List<Integer> chosen = i < AnswerActivity.card_answer.size() ? AnswerActivity.card_answer.get(i) : new ArrayList<Integer>();
            int staute = 0;
            if (chosen.size() > 0) {
                finish_number++;
                if (new HashSet<>(chosen).equals(rightAnswer(bean))) {
                    staute = 2;
                    correct_number++;
                } else {
                    staute = 1;
                    errs.add(bean.getQuest_id());
                }
            }
            answer_ids.add(bean.getQuest_id());
            AnswerBean.DataBean card = new AnswerBean.DataBean();
            card.setQuest_id(bean.getQuest_id());
            card.setQuestStaute(staute);
            cards.add(card);
        }
        score = beans.size() == 0 ? 0 : correct_number * 100 / beans.size();
    }

    private static Set<Integer> rightAnswer(AnswerAllModel.DataBean bean) {
        Set<Integer> set = new HashSet<>();
        if (bean.getQuest_answer() == null) return set;
        for (String s : bean.getQuest_answer().toUpperCase().split("-")) {
            if (s.trim().length() > 0) set.add(getAnswer(s.trim()));
        }
        return set;
    }

    /**
     * The card as a JSON array: [{"quest_id":12,"questStaute":2},...] in page order.
     */
    public String getBean() {
        return MapperUtil.TToJson(cards);
    }

    /**
     * The wrong question ids as a JSON array.
     */
    public String getErrs() {
        return MapperUtil.TToJson(errs);
    }

    /**
     * Option letter to its position: "A" gives 0, "B" 1 ...; -1 for an empty letter.
     */
    public static int getAnswer(String letter) {
        if (letter == null || letter.length() == 0) return -1;
        return Character.toUpperCase(letter.charAt(0)) - 'A';
    }
}
