/*
 * Wraps a list of ChallengingQuestion items behind the IResponse type.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;

import java.util.List;

public class ChallengeResponse implements IResponse {
    /**
     * The field is named questions, but the accessors expose the property as challengingQuestions,
     * so binding by field and binding by accessor see different names.
     */
    private List<ChallengingQuestion> questions;

    public List<ChallengingQuestion> getChallengingQuestions() {
        return questions;
    }

    public void setChallengingQuestions(List<ChallengingQuestion> questions) {
        this.questions = questions;
    }



}
