package com.dtk.lib_base.entity;

/**
 * One question about a goods, with its first answer and the number of answers.
 */
public class GoodsQuestionBean {

    private String question;
    private String answer;
    private int answerCount;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getAnswerCount() {
        return answerCount;
    }
}
